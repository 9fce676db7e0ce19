/*
 * Keeps one provider per dependency of PaymentActivity and reads each provider only when an
 * activity is injected. Every call to injectMembers calls get() again, and whether that returns a
 * new object depends on the provider.
 */
package com.elreto.ui.activity;

import android.content.Context;

import com.elreto.service.impl.ElretoPaymentService;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.framework.ElretoActivityBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of PaymentActivity. Context, bus and tracker go through
 * ElretoActivityBase_MembersInjector, then the payment service and the general service are set
 * directly.
 */
public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
    /**
     * Final and held for the injector's lifetime; each is read only inside injectMembers.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Bus> busProvider;
    private final Provider<ElretoTracker> trackerProvider;
    private final Provider<ElretoPaymentService> elretoPaymentServiceProvider;
    private final Provider<ElretoService> elretoServiceProvider;

    public PaymentActivity_MembersInjector(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<ElretoTracker> trackerProvider, Provider<ElretoPaymentService> elretoPaymentServiceProvider, Provider<ElretoService> elretoServiceProvider) {
        // The null checks are assertions and have no effect unless assertions are enabled, so a
        // null provider would surface only when get() is called.
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert elretoPaymentServiceProvider != null;
        this.elretoPaymentServiceProvider = elretoPaymentServiceProvider;
        assert elretoServiceProvider != null;
        this.elretoServiceProvider = elretoServiceProvider;
    }

    /**
     * Same as calling the constructor with the providers in this order.
     */
    public static MembersInjector<PaymentActivity> create(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<ElretoTracker> trackerProvider, Provider<ElretoPaymentService> elretoPaymentServiceProvider, Provider<ElretoService> elretoServiceProvider) {

        return new PaymentActivity_MembersInjector(contextProvider, busProvider, trackerProvider, elretoPaymentServiceProvider, elretoServiceProvider);
    }

    @Override
    public void injectMembers(PaymentActivity instance) {
        // Passing null throws NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            ElretoActivityBase_MembersInjector.injectContext(instance, this.contextProvider);
            ElretoActivityBase_MembersInjector.injectBus(instance, this.busProvider);
            ElretoActivityBase_MembersInjector.injectTracker(instance, this.trackerProvider);
            // The payment service is set before the general service, but the two assignments do
            // not depend on each other.
            instance.elretoPaymentService = this.elretoPaymentServiceProvider.get();
            instance.elretoService = this.elretoServiceProvider.get();
        }
    }

    /**
     * Sets only elretoPaymentService from the given provider and leaves every other field as it
     * is. The instance must not be null.
     */
    public static void injectElretoPaymentService(PaymentActivity instance, Provider<ElretoPaymentService> elretoPaymentServiceProvider) {
        instance.elretoPaymentService = elretoPaymentServiceProvider.get();
    }

    /**
     * Does the same for elretoService alone.
     */
    public static void injectElretoService(PaymentActivity instance, Provider<ElretoService> elretoServiceProvider) {
        instance.elretoService = elretoServiceProvider.get();
    }
}
