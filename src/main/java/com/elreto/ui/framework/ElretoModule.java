/*
 * Defines how the app's shared objects are made: an event bus, the tracker singleton, a Jackson
 * ObjectMapper, a Retrofit builder built on that mapper, two Retrofit-backed services and
 * CleverTapService. The factories in this package call these methods. The mapper feeds the
 * builder, and the builder feeds both ElretoService and ElretoPaymentService.
 */
package com.elreto.ui.framework;

import com.elreto.core.Constants;
import com.elreto.service.impl.CleverTapService;
import com.elreto.service.impl.ElretoPaymentService;
import com.elreto.service.impl.ElretoService;
import com.elreto.util.ElretoTracker;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * App bindings. Both APIs use one base URL: the system property elreto.server.url when set, else
 * the production server.
 */
public class ElretoModule {

    Bus provideOttoBus() {
        // Pushes are posted from the GCM listener's thread, so the bus must accept any thread.
        return new Bus(ThreadEnforcer.ANY);
    }

    ElretoTracker getElretoTracker() {
        // Returns the tracker's own singleton rather than building one, so every caller gets the
        // same tracker.
        return ElretoTracker.getInstance();
    }

    ObjectMapper provideObjectMapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON properties are ignored, so a server reply with extra fields still maps onto
        // the pojo classes instead of failing.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper;
    }

    Retrofit.Builder provideRetrofitBuilder(ObjectMapper objectMapper) {
        // The system property is read each time a builder is made.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("elreto.server.url", Constants.Http.SERVER_URL_BASE_PROD))
                .addConverterFactory(JacksonConverterFactory.create(objectMapper));
    }

    ElretoService provideElretoService(Retrofit.Builder builder) {
        // build creates a new Retrofit on each call, so the two services never share one Retrofit
        // instance, though both use the same base URL and converter.
        return new ElretoService(builder.build());
    }

    CleverTapService cleverTapService() {
        return new CleverTapService();
    }

    ElretoPaymentService provideElretoPaymentService(Retrofit.Builder builder) {
        return new ElretoPaymentService(builder.build());
    }
}
