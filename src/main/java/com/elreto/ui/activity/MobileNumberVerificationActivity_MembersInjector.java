/*
 * Supplies MobileNumberVerificationActivity with its five injected values. The constructor stores
 * one provider per value. injectMembers first passes context, bus and tracker to
 * ElretoActivityBase_MembersInjector for the base class fields. It then fetches elretoService and
 * cleverTapService from their providers and assigns them to the activity.
 */
package com.elreto.ui.activity;

import android.content.Context;

import com.elreto.service.impl.CleverTapService;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.framework.ElretoActivityBase_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileNumberVerificationActivity_MembersInjector implements MembersInjector<MobileNumberVerificationActivity> {
    private final Provider<Context> contextProvider;
    private final Provider<Bus> busProvider;
    private final Provider<ElretoTracker> trackerProvider;
    private final Provider<ElretoService> elretoServiceProvider;
    private final Provider<CleverTapService> cleverTapServiceProvider;

    public MobileNumberVerificationActivity_MembersInjector(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<ElretoTracker> trackerProvider, Provider<ElretoService> elretoServiceProvider, Provider<CleverTapService> cleverTapServiceProvider) {
        // These null checks are Java assertions, so they run only when assertions are enabled.
        // Otherwise a null provider is stored and fails later, at get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert busProvider != null;
        this.busProvider = busProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert elretoServiceProvider != null;
        this.elretoServiceProvider = elretoServiceProvider;
        assert cleverTapServiceProvider != null;
        this.cleverTapServiceProvider = cleverTapServiceProvider;
    }

    /**
     * Static factory that matches the constructor and takes the providers in the same order.
     */
    public static MembersInjector<MobileNumberVerificationActivity> create(Provider<Context> contextProvider, Provider<Bus> busProvider, Provider<ElretoTracker> trackerProvider, Provider<ElretoService> elretoServiceProvider, Provider<CleverTapService> cleverTapServiceProvider) {

        return new MobileNumberVerificationActivity_MembersInjector(contextProvider, busProvider, trackerProvider, elretoServiceProvider, cleverTapServiceProvider);
    }

    @Override
    public void injectMembers(MobileNumberVerificationActivity instance) {
        // A null activity is rejected up front instead of failing partway through the assignments.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base class fields are filled before this class's own fields. Each value comes from
            // calling get() on its provider at the moment of injection.
            ElretoActivityBase_MembersInjector.injectContext(instance, this.contextProvider);
            ElretoActivityBase_MembersInjector.injectBus(instance, this.busProvider);
            ElretoActivityBase_MembersInjector.injectTracker(instance, this.trackerProvider);
            instance.elretoService = this.elretoServiceProvider.get();
            instance.cleverTapService = this.cleverTapServiceProvider.get();
        }
    }

    /**
     * Each of these two helpers sets a single field from a provider, independent of injectMembers,
     * with no null check on the instance.
     */
    public static void injectElretoService(MobileNumberVerificationActivity instance, Provider<ElretoService> elretoServiceProvider) {
        instance.elretoService = elretoServiceProvider.get();
    }

    public static void injectCleverTapService(MobileNumberVerificationActivity instance, Provider<CleverTapService> cleverTapServiceProvider) {
        instance.cleverTapService = cleverTapServiceProvider.get();
    }
}
