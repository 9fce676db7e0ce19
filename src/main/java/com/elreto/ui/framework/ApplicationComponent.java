/*
 * Declares one inject overload for each activity, service, fragment, adapter and view listed
 * below, each taking the object whose fields are to be filled. Java picks the overload from the
 * argument's compile-time type, not its runtime class. An object passed through a base-class
 * reference therefore reaches the base overload, whose signature knows only that base type. A
 * class with no overload here cannot be passed to inject at all, so a new injectable type needs
 * its own line.
 */
package com.elreto.ui.framework;

import com.elreto.service.impl.CleverTapService;
import com.elreto.service.impl.ElretoPaymentService;
import com.elreto.service.impl.ElretoService;
import com.elreto.service.impl.NotificationListenerService;
import com.elreto.service.impl.RegistrationService;
import com.elreto.ui.activity.ClosedOffersActivity;
import com.elreto.ui.activity.CouponDetailActivity;
import com.elreto.ui.activity.CouponVendorDetailActivity;
import com.elreto.ui.activity.CouponsActivity;
import com.elreto.ui.activity.CustomerDetailActivity;
import com.elreto.ui.activity.MainActivity;
import com.elreto.ui.activity.MobileNumberVerificationActivity;
import com.elreto.ui.activity.PaymentActivity;
import com.elreto.ui.activity.PostRequirementActivity;
import com.elreto.ui.activity.SellerSignUpActivity;
import com.elreto.ui.activity.UserPointsActivity;
import com.elreto.ui.activity.VendorDetailActivity;
import com.elreto.ui.activity.VendorListActivity;
import com.elreto.ui.adapter.CustomerDetailPagerAdapter;
import com.elreto.ui.adapter.CustomerRequirementAdapter;
import com.elreto.ui.adapter.RequirementDetailAdapter;
import com.elreto.ui.adapter.RequirementDetailPagerAdapter;
import com.elreto.ui.adapter.VendorDetailPagerAdapter;
import com.elreto.ui.adapter.VendorListAdapter;
import com.elreto.ui.adapter.VendorOfferAdapter;
import com.elreto.ui.adapter.WelcomeScreenHolderAdapter;
import com.elreto.ui.fragment.ChatFragment;
import com.elreto.ui.fragment.CustomerDetailFragment;
import com.elreto.ui.fragment.CustomerRequirementFragment;
import com.elreto.ui.fragment.VendorDetailFragment;
import com.elreto.ui.fragment.VendorLeadsOfferFragment;
import com.elreto.ui.fragment.VendorListFragment;
import com.elreto.ui.fragment.VendorOpenOfferFragment;
import com.elreto.ui.fragment.WelcomeScreenFragment;
import com.elreto.ui.fragment.WelcomeScreenHolderFragment;
import com.elreto.ui.view.NegotiationView;
import com.elreto.ui.view.PointEnCashView;

public interface ApplicationComponent {

  /**
   * This takes the shared activity base; a subclass passed as ElretoActivityBase is matched to
   * this overload, not its own.
   */
  void inject(ElretoActivityBase activity);
  void inject(CouponDetailActivity couponDetailActivity);
  void inject(SellerSignUpActivity sellerSignUpActivity);
  void inject(UserPointsActivity userPointsActivity);
  void inject(VendorDetailActivity vendorDetailActivity);
  void inject(VendorListActivity vendorListActivity);
  void inject(CustomerDetailActivity customerDetailActivity);
  void inject(ClosedOffersActivity closedOffersActivity);
  void inject(CouponVendorDetailActivity couponVendorDetailActivity);
  void inject(PostRequirementActivity postRequirementActivity);
  void inject(CouponsActivity couponsActivity);

  /**
   * Service classes are filled through the same interface as the screens.
   */
  void inject(ElretoService elretoService);
  void inject(NotificationListenerService notificationListenerService);

  void inject(ElretoPaymentService elretoPaymentService);

  void inject(RegistrationService registrationService);
  void inject(CleverTapService cleverTapService);
  void inject(MobileNumberVerificationActivity mobileNumberVerificationActivity);
  void inject(MainActivity mainActivity);
  void inject(PaymentActivity paymentActivity);
  /**
   * Call the concrete overload, such as the VendorOpenOfferFragment one, when a fragment declares
   * fields of its own, because this overload's signature only knows ElretoFragmentBase.
   */
  void inject(ElretoFragmentBase elretoFragmentBase);
  void inject(ChatFragment chatFragment);
  void inject(CustomerDetailFragment customerDetailFragment);
  void inject(CustomerRequirementFragment customerRequirementFragment);
  void inject(VendorDetailFragment vendorDetailFragment);
  void inject(VendorLeadsOfferFragment vendorLeadsOfferFragment);
  void inject(VendorListFragment vendorListFragment);
  void inject(VendorOpenOfferFragment vendorOpenOfferFragment);
  void inject(WelcomeScreenFragment welcomeScreenFragment);
  void inject(WelcomeScreenHolderFragment welcomeScreenHolderFragment);

  /**
   * Adapters and custom views are filled through the same interface, so dependency access is not
   * limited to activities, fragments and services.
   */
  void inject(VendorListAdapter vendorListAdapter);
  void inject(CustomerRequirementAdapter customerRequirementAdapter);
  void inject(CustomerDetailPagerAdapter customerDetailPagerAdapter);
  void inject(VendorDetailPagerAdapter vendorDetailPagerAdapter);
  void inject(VendorOfferAdapter vendorOfferAdapter);
  void inject(WelcomeScreenHolderAdapter welcomeScreenHolderAdapter);
  void inject(RequirementDetailAdapter requirementDetailAdapter);
  void inject(RequirementDetailPagerAdapter requirementDetailPagerAdapter);

  void inject(NegotiationView negotiationView);
  void inject(PointEnCashView pointEnCashView);

}
