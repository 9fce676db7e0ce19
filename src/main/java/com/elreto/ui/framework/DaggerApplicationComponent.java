/*
 * Builds the object graph for the app's screens, services and custom views, and fills their fields
 * on request. The Builder collects an AndroidModule and an ElretoModule. build() checks that both
 * are set and passes itself to the constructor, which calls initialize once to wire every provider
 * and members injector from the module factories. Bus, ObjectMapper, ElretoService,
 * ElretoPaymentService and CleverTapService are wrapped in ScopedProvider, so each consumer of one
 * component instance shares one object of each. Each inject overload hands its argument to the
 * matching members injector, or to a no-op injector for the adapters.
 */
package com.elreto.ui.framework;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.elreto.service.impl.CleverTapService;
import com.elreto.service.impl.CleverTapService_MembersInjector;
import com.elreto.service.impl.ElretoPaymentService;
import com.elreto.service.impl.ElretoPaymentService_MembersInjector;
import com.elreto.service.impl.ElretoService;
import com.elreto.service.impl.ElretoService_MembersInjector;
import com.elreto.service.impl.NotificationListenerService;
import com.elreto.service.impl.NotificationListenerService_MembersInjector;
import com.elreto.service.impl.RegistrationService;
import com.elreto.service.impl.RegistrationService_MembersInjector;
import com.elreto.ui.activity.ClosedOffersActivity;
import com.elreto.ui.activity.ClosedOffersActivity_MembersInjector;
import com.elreto.ui.activity.CouponDetailActivity;
import com.elreto.ui.activity.CouponDetailActivity_MembersInjector;
import com.elreto.ui.activity.CouponVendorDetailActivity;
import com.elreto.ui.activity.CouponVendorDetailActivity_MembersInjector;
import com.elreto.ui.activity.CouponsActivity;
import com.elreto.ui.activity.CouponsActivity_MembersInjector;
import com.elreto.ui.activity.CustomerDetailActivity;
import com.elreto.ui.activity.CustomerDetailActivity_MembersInjector;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.MainActivity_MembersInjector;
import com.elreto.ui.activity.MobileNumberVerificationActivity;
import com.elreto.ui.activity.MobileNumberVerificationActivity_MembersInjector;
import com.elreto.ui.activity.PaymentActivity;
import com.elreto.ui.activity.PaymentActivity_MembersInjector;
import com.elreto.ui.activity.PostRequirementActivity;
import com.elreto.ui.activity.PostRequirementActivity_MembersInjector;
import com.elreto.ui.activity.SellerSignUpActivity;
import com.elreto.ui.activity.SellerSignUpActivity_MembersInjector;
import com.elreto.ui.activity.UserPointsActivity;
import com.elreto.ui.activity.UserPointsActivity_MembersInjector;
import com.elreto.ui.activity.VendorDetailActivity;
import com.elreto.ui.activity.VendorDetailActivity_MembersInjector;
import com.elreto.ui.activity.VendorListActivity;
import com.elreto.ui.activity.VendorListActivity_MembersInjector;
import com.elreto.ui.adapter.CustomerDetailPagerAdapter;
import com.elreto.ui.adapter.CustomerRequirementAdapter;
import com.elreto.ui.adapter.RequirementDetailAdapter;
import com.elreto.ui.adapter.RequirementDetailPagerAdapter;
import com.elreto.ui.adapter.VendorDetailPagerAdapter;
import com.elreto.ui.adapter.VendorListAdapter;
import com.elreto.ui.adapter.VendorOfferAdapter;
import com.elreto.ui.adapter.WelcomeScreenHolderAdapter;
import com.elreto.ui.fragment.ChatFragment;
import com.elreto.ui.fragment.ChatFragment_MembersInjector;
import com.elreto.ui.fragment.CustomerDetailFragment;
import com.elreto.ui.fragment.CustomerDetailFragment_MembersInjector;
import com.elreto.ui.fragment.CustomerRequirementFragment;
import com.elreto.ui.fragment.CustomerRequirementFragment_MembersInjector;
import com.elreto.ui.fragment.VendorDetailFragment;
import com.elreto.ui.fragment.VendorDetailFragment_MembersInjector;
import com.elreto.ui.fragment.VendorLeadsOfferFragment;
import com.elreto.ui.fragment.VendorLeadsOfferFragment_MembersInjector;
import com.elreto.ui.fragment.VendorListFragment;
import com.elreto.ui.fragment.VendorListFragment_MembersInjector;
import com.elreto.ui.fragment.VendorOpenOfferFragment;
import com.elreto.ui.fragment.VendorOpenOfferFragment_MembersInjector;
import com.elreto.ui.fragment.WelcomeScreenFragment;
import com.elreto.ui.fragment.WelcomeScreenFragment_MembersInjector;
import com.elreto.ui.fragment.WelcomeScreenHolderFragment;
import com.elreto.ui.fragment.WelcomeScreenHolderFragment_MembersInjector;
import com.elreto.ui.view.NegotiationView;
import com.elreto.ui.view.NegotiationView_MembersInjector;
import com.elreto.ui.view.PointEnCashView;
import com.elreto.ui.view.PointEnCashView_MembersInjector;
import com.elreto.util.ElretoTracker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Holds one provider per dependency and one members injector per injectable type. All are assigned
 * in initialize and nothing in this class reassigns them later, so a component is fixed once
 * build() returns.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Not wrapped in ScopedProvider, so nothing is cached here and each get() goes back through the
   * AndroidModule factory.
   */
  private Provider<Context> provideAppContextProvider;

  private MembersInjector<CouponsActivity> couponsActivityMembersInjector;

  /**
   * Cached per component, so every activity, fragment and NotificationListenerService injected by
   * this component receives the same Bus instance.
   */
  private Provider<Bus> provideOttoBusProvider;

  /**
   * Not cached, so each injection asks the ElretoModule factory again and two screens are not
   * guaranteed the same tracker object from this provider.
   */
  private Provider<ElretoTracker> getElretoTrackerProvider;

  /**
   * Cached, so both REST services built from provideRetrofitBuilderProvider end up reading one
   * shared ObjectMapper.
   */
  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  /**
   * Cached. The first get() builds the service, and every later call returns that instance to
   * screens, fragments, NegotiationView and RegistrationService alike.
   */
  private Provider<ElretoService> provideElretoServiceProvider;

  private MembersInjector<CouponDetailActivity> couponDetailActivityMembersInjector;

  private MembersInjector<CouponVendorDetailActivity> couponVendorDetailActivityMembersInjector;

  private MembersInjector<ClosedOffersActivity> closedOffersActivityMembersInjector;

  private MembersInjector<CustomerDetailActivity> customerDetailActivityMembersInjector;

  private MembersInjector<ElretoActivityBase> elretoActivityBaseMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Cached, and passed only to the mobile number verification and seller sign-up screen injectors.
   */
  private Provider<CleverTapService> cleverTapServiceProvider;

  private MembersInjector<MobileNumberVerificationActivity>
      mobileNumberVerificationActivityMembersInjector;

  private Provider<ElretoPaymentService> provideElretoPaymentServiceProvider;

  private MembersInjector<PaymentActivity> paymentActivityMembersInjector;

  private MembersInjector<PostRequirementActivity> postRequirementActivityMembersInjector;

  private MembersInjector<SellerSignUpActivity> sellerSignUpActivityMembersInjector;

  private MembersInjector<UserPointsActivity> userPointsActivityMembersInjector;

  private MembersInjector<VendorDetailActivity> vendorDetailActivityMembersInjector;

  private MembersInjector<VendorListActivity> vendorListActivityMembersInjector;

  private MembersInjector<ChatFragment> chatFragmentMembersInjector;

  private MembersInjector<CustomerDetailFragment> customerDetailFragmentMembersInjector;

  private MembersInjector<CustomerRequirementFragment> customerRequirementFragmentMembersInjector;

  private MembersInjector<ElretoFragmentBase> elretoFragmentBaseMembersInjector;

  private MembersInjector<VendorDetailFragment> vendorDetailFragmentMembersInjector;

  private MembersInjector<VendorListFragment> vendorListFragmentMembersInjector;

  private MembersInjector<VendorLeadsOfferFragment> vendorLeadsOfferFragmentMembersInjector;

  private MembersInjector<VendorOpenOfferFragment> vendorOpenOfferFragmentMembersInjector;

  private MembersInjector<WelcomeScreenFragment> welcomeScreenFragmentMembersInjector;

  private MembersInjector<WelcomeScreenHolderFragment> welcomeScreenHolderFragmentMembersInjector;

  private MembersInjector<CleverTapService> cleverTapServiceMembersInjector;

  private MembersInjector<ElretoPaymentService> elretoPaymentServiceMembersInjector;

  private MembersInjector<ElretoService> elretoServiceMembersInjector;

  private MembersInjector<NotificationListenerService> notificationListenerServiceMembersInjector;

  private MembersInjector<RegistrationService> registrationServiceMembersInjector;

  private MembersInjector<NegotiationView> negotiationViewMembersInjector;

  private MembersInjector<PointEnCashView> pointEnCashViewMembersInjector;

  /**
   * Private, so the only way in is Builder.build(), which has already checked both modules. The
   * assert fires only when assertions are enabled; otherwise a null builder fails in initialize on
   * its first field read.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh Builder with no modules set. Both setters must be called before build() or it
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters throughout. Each create call receives the current value of a provider field, so
   * a provider used further down must be assigned above that use, or null is captured instead of
   * the provider.
   */
  private void initialize(final Builder builder) {
    // Reads builder.androidModule, which build() has already checked is non-null.
    this.provideAppContextProvider =
        AndroidModule_ProvideAppContextFactory.create(builder.androidModule);
    // ScopedProvider calls the wrapped factory on the first get() and returns that stored Bus on
    // every later get() from this component.
    this.provideOttoBusProvider =
        ScopedProvider.create(ElretoModule_ProvideOttoBusFactory.create(builder.elretoModule));
    // Left unwrapped, unlike the bus above, so tracker caching, if any, is up to ElretoModule.
    this.getElretoTrackerProvider = ElretoModule_GetElretoTrackerFactory.create(builder.elretoModule);
    // The Retrofit.Builder factory below is handed this scoped provider, not the raw factory, so
    // every builder it produces reads the one cached mapper.
    this.provideObjectMapperProvider =
        ScopedProvider.create(ElretoModule_ProvideObjectMapperFactory.create(builder.elretoModule));
    // Unscoped on purpose for the two services below: each scoped service calls this once, so
    // ElretoService and ElretoPaymentService each get their own Retrofit.Builder while sharing the
    // single ObjectMapper. Must stay after the mapper assignment.
    this.provideRetrofitBuilderProvider =
        ElretoModule_ProvideRetrofitBuilderFactory.create(
            builder.elretoModule, provideObjectMapperProvider);
    // The wrapped factory pulls a Retrofit.Builder from the unscoped provider. The ScopedProvider
    // around it makes that happen once per component, on the first get().
    this.provideElretoServiceProvider =
        ScopedProvider.create(
            ElretoModule_ProvideElretoServiceFactory.create(
                builder.elretoModule, provideRetrofitBuilderProvider));
    // Activities take context, bus and tracker. Those that call the backend also take the
    // ElretoService provider, which is why it is assigned before this block.
    this.couponsActivityMembersInjector =
        CouponsActivity_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider);
    // Same four providers as CouponsActivity, so both coupon screens read the same scoped
    // ElretoService and Bus.
    this.couponDetailActivityMembersInjector =
        CouponDetailActivity_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider);
    // Takes no ElretoService provider, so this screen gets no backend service field from here.
    this.couponVendorDetailActivityMembersInjector =
        CouponVendorDetailActivity_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider, getElretoTrackerProvider);
    this.closedOffersActivityMembersInjector =
        ClosedOffersActivity_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider);
    // Only context, bus and tracker reach this screen from the graph; ElretoService is not passed.
    this.customerDetailActivityMembersInjector =
        CustomerDetailActivity_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider, getElretoTrackerProvider);
    // Backs inject(ElretoActivityBase). It holds the same three providers, in the same order, that
    // every activity injector here starts with.
    this.elretoActivityBaseMembersInjector =
        ElretoActivityBase_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider, getElretoTrackerProvider);
    // MainActivity receives no service provider from this component, only the three shared ones.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider, getElretoTrackerProvider);
    // Must be assigned before the next injector, its first consumer, or that injector would
    // capture null.
    this.cleverTapServiceProvider =
        ScopedProvider.create(ElretoModule_CleverTapServiceFactory.create(builder.elretoModule));
    // Uses both ElretoService and CleverTapService, so both providers must already be set.
    this.mobileNumberVerificationActivityMembersInjector =
        MobileNumberVerificationActivity_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider,
            cleverTapServiceProvider);
    // Scoped like ElretoService and built from its own Retrofit.Builder. Must precede the payment
    // screen and ChatFragment, the only two consumers.
    this.provideElretoPaymentServiceProvider =
        ScopedProvider.create(
            ElretoModule_ProvideElretoPaymentServiceFactory.create(
                builder.elretoModule, provideRetrofitBuilderProvider));
    // Argument order must match PaymentActivity_MembersInjector.create. Here the payment service
    // comes before ElretoService, the reverse of the ChatFragment call below.
    this.paymentActivityMembersInjector =
        PaymentActivity_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoPaymentServiceProvider,
            provideElretoServiceProvider);
    // PostRequirementActivity, UserPointsActivity and VendorListActivity each take the standard
    // four providers ending in ElretoService.
    this.postRequirementActivityMembersInjector =
        PostRequirementActivity_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider);
    // Same five providers as MobileNumberVerificationActivity, so sign-up shares one
    // CleverTapService and one ElretoService with the verification screen.
    this.sellerSignUpActivityMembersInjector =
        SellerSignUpActivity_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider,
            cleverTapServiceProvider);
    this.userPointsActivityMembersInjector =
        UserPointsActivity_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider);
    this.vendorDetailActivityMembersInjector =
        VendorDetailActivity_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider, getElretoTrackerProvider);
    this.vendorListActivityMembersInjector =
        VendorListActivity_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider);
    // Both REST providers are scoped, so chat and the payment screen share one
    // ElretoPaymentService and one ElretoService.
    this.chatFragmentMembersInjector =
        ChatFragment_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider,
            provideElretoPaymentServiceProvider);
    this.customerDetailFragmentMembersInjector =
        CustomerDetailFragment_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider, getElretoTrackerProvider);
    // Besides ChatFragment, this and the two vendor offer fragments are the only fragments given
    // the ElretoService provider.
    this.customerRequirementFragmentMembersInjector =
        CustomerRequirementFragment_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider);
    // Covers only the three base fields. A subclass passed through inject(ElretoFragmentBase) gets
    // none of its own fields.
    this.elretoFragmentBaseMembersInjector =
        ElretoFragmentBase_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider, getElretoTrackerProvider);
    // VendorDetailFragment, VendorListFragment and the two welcome-screen fragments below take
    // only context, bus and tracker, the same set as the base fragment injector.
    this.vendorDetailFragmentMembersInjector =
        VendorDetailFragment_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider, getElretoTrackerProvider);
    this.vendorListFragmentMembersInjector =
        VendorListFragment_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider, getElretoTrackerProvider);
    // Both vendor offer fragments read the scoped ElretoService, so their calls go through the
    // same service object as the activities.
    this.vendorLeadsOfferFragmentMembersInjector =
        VendorLeadsOfferFragment_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider);
    this.vendorOpenOfferFragmentMembersInjector =
        VendorOpenOfferFragment_MembersInjector.create(
            provideAppContextProvider,
            provideOttoBusProvider,
            getElretoTrackerProvider,
            provideElretoServiceProvider);
    this.welcomeScreenFragmentMembersInjector =
        WelcomeScreenFragment_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider, getElretoTrackerProvider);
    this.welcomeScreenHolderFragmentMembersInjector =
        WelcomeScreenHolderFragment_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider, getElretoTrackerProvider);
    // The services are both provided by the graph and field-injected. Their injectors need only
    // the context, and RegistrationService also the ElretoService provider.
    this.cleverTapServiceMembersInjector =
        CleverTapService_MembersInjector.create(provideAppContextProvider);
    this.elretoPaymentServiceMembersInjector =
        ElretoPaymentService_MembersInjector.create(provideAppContextProvider);
    this.elretoServiceMembersInjector =
        ElretoService_MembersInjector.create(provideAppContextProvider);
    // NotificationListenerService is injected but never provided by this graph. It gets the same
    // scoped Bus instance the screens receive.
    this.notificationListenerServiceMembersInjector =
        NotificationListenerService_MembersInjector.create(
            provideAppContextProvider, provideOttoBusProvider);
    // RegistrationService and NegotiationView depend on the scoped ElretoService, so they share the
    // instance the screens use.
    this.registrationServiceMembersInjector =
        RegistrationService_MembersInjector.create(provideAppContextProvider, provideElretoServiceProvider);
    this.negotiationViewMembersInjector =
        NegotiationView_MembersInjector.create(provideAppContextProvider, provideElretoServiceProvider);
    // PointEnCashView gets only context, unlike NegotiationView, which also receives
    // ElretoService.
    this.pointEnCashViewMembersInjector =
        PointEnCashView_MembersInjector.create(provideAppContextProvider);
  }

  /**
   * Fills the fields of an already created activity. Call it with the concrete type so this
   * overload, and not inject(ElretoActivityBase), is chosen.
   */
  @Override
  public void inject(CouponsActivity couponsActivity) {
    couponsActivityMembersInjector.injectMembers(couponsActivity);
  }

  @Override
  public void inject(CouponDetailActivity couponDetailActivity) {
    couponDetailActivityMembersInjector.injectMembers(couponDetailActivity);
  }

  @Override
  public void inject(CouponVendorDetailActivity couponVendorDetailActivity) {
    couponVendorDetailActivityMembersInjector.injectMembers(couponVendorDetailActivity);
  }

  @Override
  public void inject(ClosedOffersActivity closedOffersActivity) {
    closedOffersActivityMembersInjector.injectMembers(closedOffersActivity);
  }

  @Override
  public void inject(CustomerDetailActivity customerDetailActivity) {
    customerDetailActivityMembersInjector.injectMembers(customerDetailActivity);
  }

  /**
   * Java picks the overload by the static type at the call site. An instance typed as
   * ElretoActivityBase gets only context, bus and tracker, even if it is a MainActivity or another
   * subclass with more fields.
   */
  @Override
  public void inject(ElretoActivityBase baseActivity) {
    elretoActivityBaseMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(MobileNumberVerificationActivity mobileNumberVerificationActivity) {
    mobileNumberVerificationActivityMembersInjector.injectMembers(mobileNumberVerificationActivity);
  }

  @Override
  public void inject(PaymentActivity paymentActivity) {
    paymentActivityMembersInjector.injectMembers(paymentActivity);
  }

  @Override
  public void inject(PostRequirementActivity postRequirementActivity) {
    postRequirementActivityMembersInjector.injectMembers(postRequirementActivity);
  }

  @Override
  public void inject(SellerSignUpActivity sellerSignUpActivity) {
    sellerSignUpActivityMembersInjector.injectMembers(sellerSignUpActivity);
  }

  @Override
  public void inject(UserPointsActivity userPointsActivity) {
    userPointsActivityMembersInjector.injectMembers(userPointsActivity);
  }

  @Override
  public void inject(VendorDetailActivity vendorDetailActivity) {
    vendorDetailActivityMembersInjector.injectMembers(vendorDetailActivity);
  }

  @Override
  public void inject(VendorListActivity vendorListActivity) {
    vendorListActivityMembersInjector.injectMembers(vendorListActivity);
  }

  @Override
  public void inject(ChatFragment chatFragment) {
    chatFragmentMembersInjector.injectMembers(chatFragment);
  }

  @Override
  public void inject(CustomerDetailFragment customerDetailFragment) {
    customerDetailFragmentMembersInjector.injectMembers(customerDetailFragment);
  }

  @Override
  public void inject(CustomerRequirementFragment customerRequirementFragment) {
    customerRequirementFragmentMembersInjector.injectMembers(customerRequirementFragment);
  }

  /**
   * Same overload rule as inject(ElretoActivityBase): a fragment typed as ElretoFragmentBase at
   * the call site lands here, whatever its runtime class.
   */
  @Override
  public void inject(ElretoFragmentBase baseFragment) {
    elretoFragmentBaseMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(VendorDetailFragment vendorDetailFragment) {
    vendorDetailFragmentMembersInjector.injectMembers(vendorDetailFragment);
  }

  @Override
  public void inject(VendorListFragment vendorListFragment) {
    vendorListFragmentMembersInjector.injectMembers(vendorListFragment);
  }

  @Override
  public void inject(VendorLeadsOfferFragment vendorLeadsOfferFragment) {
    vendorLeadsOfferFragmentMembersInjector.injectMembers(vendorLeadsOfferFragment);
  }

  @Override
  public void inject(VendorOpenOfferFragment vendorOpenOfferFragment) {
    vendorOpenOfferFragmentMembersInjector.injectMembers(vendorOpenOfferFragment);
  }

  @Override
  public void inject(WelcomeScreenFragment welcomeScreenFragment) {
    welcomeScreenFragmentMembersInjector.injectMembers(welcomeScreenFragment);
  }

  @Override
  public void inject(WelcomeScreenHolderFragment welcomeScreenHolderFragment) {
    welcomeScreenHolderFragmentMembersInjector.injectMembers(welcomeScreenHolderFragment);
  }

  /**
   * MembersInjectors.noOp() does nothing, so this call leaves the adapter unchanged. The method
   * exists because ApplicationComponent declares it, as the override shows. The other adapter
   * overloads behave the same way.
   */
  @Override
  public void inject(CustomerDetailPagerAdapter customerDetailPagerAdapter) {
    MembersInjectors.<CustomerDetailPagerAdapter>noOp().injectMembers(customerDetailPagerAdapter);
  }

  @Override
  public void inject(CustomerRequirementAdapter customerRequirementAdapter) {
    MembersInjectors.<CustomerRequirementAdapter>noOp().injectMembers(customerRequirementAdapter);
  }

  @Override
  public void inject(RequirementDetailAdapter requirementDetailAdapter) {
    MembersInjectors.<RequirementDetailAdapter>noOp().injectMembers(requirementDetailAdapter);
  }

  @Override
  public void inject(RequirementDetailPagerAdapter requirementDetailPagerAdapter) {
    MembersInjectors.<RequirementDetailPagerAdapter>noOp()
        .injectMembers(requirementDetailPagerAdapter);
  }

  @Override
  public void inject(VendorDetailPagerAdapter vendorDetailPagerAdapter) {
    MembersInjectors.<VendorDetailPagerAdapter>noOp().injectMembers(vendorDetailPagerAdapter);
  }

  @Override
  public void inject(VendorListAdapter vendorListAdapter) {
    MembersInjectors.<VendorListAdapter>noOp().injectMembers(vendorListAdapter);
  }

  @Override
  public void inject(VendorOfferAdapter vendorOfferAdapter) {
    MembersInjectors.<VendorOfferAdapter>noOp().injectMembers(vendorOfferAdapter);
  }

  @Override
  public void inject(WelcomeScreenHolderAdapter welcomeScreenHolderAdapter) {
    MembersInjectors.<WelcomeScreenHolderAdapter>noOp()
        .injectMembers(welcomeScreenHolderAdapter);
  }

  /**
   * Sets only what its injector holds, the app context. This class never passes the instance from
   * cleverTapServiceProvider through here; that one is built by the ElretoModule factory.
   */
  @Override
  public void inject(CleverTapService cleverTapService) {
    cleverTapServiceMembersInjector.injectMembers(cleverTapService);
  }

  @Override
  public void inject(ElretoPaymentService elretoPaymentService) {
    elretoPaymentServiceMembersInjector.injectMembers(elretoPaymentService);
  }

  /**
   * Same pattern as the other services: only the context is set, on whichever ElretoService object
   * the caller passes in.
   */
  @Override
  public void inject(ElretoService elretoService) {
    elretoServiceMembersInjector.injectMembers(elretoService);
  }

  @Override
  public void inject(NotificationListenerService service) {
    notificationListenerServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(RegistrationService object) {
    registrationServiceMembersInjector.injectMembers(object);
  }

  @Override
  public void inject(NegotiationView negotiationView) {
    negotiationViewMembersInjector.injectMembers(negotiationView);
  }

  @Override
  public void inject(PointEnCashView pointEnCashView) {
    pointEnCashViewMembersInjector.injectMembers(pointEnCashView);
  }

  /**
   * Collects the two modules the graph reads. Each setter replaces any earlier value. Each build()
   * call yields a separate component with its own scoped instances, so two components do not share
   * a Bus or services.
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private ElretoModule elretoModule;

    private Builder() {}

    /**
     * AndroidModule is checked first, so when neither module is set the exception names
     * AndroidModule. The message uses the canonical class name followed by " must be set".
     */
    public ApplicationComponent build() {
      if (androidModule == null) {
        throw new IllegalStateException(
            AndroidModule.class.getCanonicalName() + " must be set");
      }
      if (elretoModule == null) {
        throw new IllegalStateException(
            ElretoModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails at
     * this call rather than later in build(). Returns this for chaining.
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    /**
     * Same null check as androidModule. This module supplies the bus, mapper, tracker, Retrofit
     * builder and all three scoped services.
     */
    public Builder elretoModule(ElretoModule elretoModule) {
      this.elretoModule = Preconditions.checkNotNull(elretoModule);
      return this;
    }
  }
}
