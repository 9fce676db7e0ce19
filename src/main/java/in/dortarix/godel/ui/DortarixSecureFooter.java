/*
 * Fills a payment screen's footer view using data from a DortarixBrowserFragment: a secure-info
 * button, a help button with a full-screen help dialog, card brand and bank images, and status
 * text. The help dialog is created lazily and reused. Its show and cancel listeners hide and
 * reveal the help button, and setHelpDialogLayout makes the button visible again. Status strings
 * are stored per EventType by setFooterStatusTextOnEvent and read back by
 * getFooterStatusTextOnEvent when setFooterStatusText draws them. setFooter must run first,
 * because it assigns the help button that the later methods and listeners use.
 */
package in.dortarix.godel.ui;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import in.dortarix.godel.R;
import in.dortarix.godel.analytics.Event;
import in.dortarix.godel.analytics.GodelTracker;
import in.dortarix.godel.core.EventType;
import in.dortarix.godel.ui.dialog.DortarixSafeDialogManager;
import in.dortarix.godel.util.DortarixLogger;
import in.dortarix.godel.util.SessionInfo;

public class DortarixSecureFooter {

  /**
   * Created on first use by getHelpDialog and reused after that.
   */
  private Dialog helpDialog;

  private final String LOG_TAG = DortarixSecureFooter.class.getName();
  DortarixBrowserFragment browserFragment;

  private ImageButton dortarixHelpButton;

  /**
   * Only the waiting state has a default text. The other states stay null until they are set, and
   * null hides the status view.
   */
  private String waitingStateStatusText = "Waiting...";
  private String acsStateStatusText;
  private String sendSmsStateStatusText;
  private String otpStateStatusText;
  private String otpReceivedStatusText;
  private String manualOtpStateStatusText;

  public DortarixSecureFooter(DortarixBrowserFragment fragment) {
    browserFragment = fragment;
  }

  /**
   * When help is disabled, the button is hidden and no dialog or listeners are prepared here. A
   * later showHelpDialog still creates the dialog through getHelpDialog, but without the show and
   * cancel listeners.
   */
  public void setFooter(View v, boolean helpEnabled) {
    ImageButton dortarixSecureInfo = (ImageButton) v.findViewById(R.id.dortarix_secure_info);
    dortarixSecureInfo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DortarixSafeDialogManager.getInstance(browserFragment).showDortarixSecureDialog();
      }
    });

    dortarixHelpButton = (ImageButton) v.findViewById(R.id.dortarix_help);
    if(helpEnabled)
    {
      setUpHelpDialog();
    }
    else{
      dortarixHelpButton.setVisibility(View.GONE);
    }
    dortarixHelpButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showHelpDialog();
      }

    });
    // Card brand and bank images are filled in on every setFooter call, whatever the value of
    // helpEnabled.
    setFooterCardBrand(v);
    setFooterBank(v);
  }

  /**
   * getHelpDialog must run first, because setupHelpDialogListeners reads the helpDialog field
   * directly.
   */
  private void setUpHelpDialog() {
    getHelpDialog();
    setupHelpDialogListeners();
  }

  /**
   * Building the dialog requires the fragment's attached activity; it uses the FullScreenDialog
   * style.
   */
  public Dialog getHelpDialog() {
    if(helpDialog == null)
    {
      helpDialog = new Dialog(browserFragment.getAttachedActivity(), R.style.FullScreenDialog);
    }
    
    return helpDialog;
  }

  /**
   * The layout is chosen by a case-insensitive match on "acs" or "otp". Any other value leaves the
   * dialog content unchanged but still shows the help button. A null eventType throws.
   */
  public void setHelpDialogLayout(String eventType)
  {
    if(eventType.equalsIgnoreCase("acs"))
    {
      getHelpDialog().setContentView(R.layout.help_acs_fullscreen);
    }
    else if(eventType.equalsIgnoreCase("otp"))
    {
      getHelpDialog().setContentView(R.layout.help_otp_fullscreen);
    }
    dortarixHelpButton.setVisibility(View.VISIBLE);
  }
  
  /**
   * Records a "shown" event, then shows the dialog and widens it to full width. Any exception is
   * logged rather than thrown.
   */
  public void showHelpDialog() {
    try
    {
      Event shownTracker = new Event().setCategory(Event.Category.GODEL).setAction(Event.Action.CLICK)
          .setLabel("help_dialog").setValue("shown");
      GodelTracker.getInstance().trackEvent(shownTracker);
      DortarixLogger.d(LOG_TAG, "Showing help dialog");
      getHelpDialog().setCanceledOnTouchOutside(true);
      getHelpDialog().getWindow().setWindowAnimations(R.style.HelpDialogAnimation);

      getHelpDialog().show();
      
      // Copying the current window attributes keeps the dialog's height, while the width is forced
      // to match the parent.
      WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
      lp.copyFrom(getHelpDialog().getWindow().getAttributes());
      getHelpDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, lp.height);
      
      View helpLayout = getHelpDialog().findViewById(R.id.help_fullscreen_rootlayout);
      // Tapping anywhere on the help layout's root view closes the dialog through
      // dismissHelpDialog.
      helpLayout.setOnClickListener(new View.OnClickListener() {
  
        @Override
        public void onClick(View v) {
          dismissHelpDialog();
        }          
      });
      
    }
    catch(Exception e)
    {
      DortarixLogger.trackAndLogException(LOG_TAG, "Exceptions while showing help dialog", e);
    }
  }

  /**
   * setOnShowListener needs API level 8, which is what this annotation declares.
   */
  @TargetApi(Build.VERSION_CODES.FROYO)
  private void setupHelpDialogListeners() {

    helpDialog.setOnShowListener(new DialogInterface.OnShowListener() {
      public void onShow(DialogInterface dialogInterface) {
        dortarixHelpButton.setVisibility(View.GONE);
      }
    });

    helpDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      public void onCancel(DialogInterface dialogInterface) {
        dortarixHelpButton.setVisibility(View.VISIBLE);
      }
    });

  }

  /**
   * cancel is used so the cancel listener runs and restores the help button. If the dialog is not
   * showing, nothing is cancelled and no dismiss event is tracked.
   */
  public void dismissHelpDialog() {
    if (helpDialog != null && helpDialog.isShowing()) {
      helpDialog.cancel();
      
      DortarixLogger.d(LOG_TAG, "Dismissing help dialog");
      
      Event dismissTracker = new Event().setCategory(Event.Category.GODEL).setAction(Event.Action.CLICK)
          .setLabel("help_dialog").setValue("dismiss");
      GodelTracker.getInstance().trackEvent(dismissTracker);
    }
  }

  /**
   * Two leading spaces are prefixed to the text. An empty or null status makes the view INVISIBLE,
   * so it keeps its layout space.
   */
  public void setFooterStatusText(View v, EventType eventType) {
    TextView status = (TextView) v.findViewById(R.id.status);
    String statusText = getFooterStatusTextOnEvent(eventType);
    if (statusText != null && statusText.length() > 0) {
      status.setText("  " + statusText);
      status.setVisibility(View.VISIBLE);
    } else {
      status.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * The brand text must exactly match one of the names in resourceForBrand. For an unmatched
   * brand, resourceForBrand returns 0 and the image view is left as it was.
   */
  public void setFooterCardBrand(View v) {
    String cardBrand = String.valueOf(browserFragment.getPaymentDetails().getCardBrand());
    if (cardBrand != null) {
      ImageView cardBrandView = (ImageView) v.findViewById(R.id.card_brand);
      int brandImageResource = resourceForBrand(cardBrand);
      if (brandImageResource != 0) {
        cardBrandView.setImageResource(resourceForBrand(cardBrand));
        cardBrandView.setVisibility(View.VISIBLE);
      } else {
        DortarixLogger.d(LOG_TAG, "CardBrand image not found for " + cardBrand);
      }
    } else {
      DortarixLogger.d(LOG_TAG, "CardBrand is null");
    }
  }

  /**
   * Comparison is exact and case-sensitive: "visa" returns 0, while "VISA" returns the Visa
   * drawable.
   */
  private int resourceForBrand(String cardBrand) {
    int resourceId = 0;
    if (cardBrand.equals("VISA")) {
      resourceId = R.drawable.dortarix_vbv;
    } else if (cardBrand.equals("MASTERCARD")) {
      resourceId = R.drawable.dortarix_mastercard;
    } else if (cardBrand.equals("MAESTRO")) {
      resourceId = R.drawable.dortarix_maestro;
    } else if (cardBrand.equals("DINERSCLUB")) {
      resourceId = R.drawable.dortarix_diners_club;
    } else if (cardBrand.equals("DISCOVER")) {
      resourceId = R.drawable.dortarix_discover;
    } else if (cardBrand.equals("JCB")) {
      resourceId = R.drawable.dortarix_jcb;
    } else if (cardBrand.equals("AMEX")) {
      resourceId = R.drawable.dortarix_amex;
    }
    return resourceId;
  }

  /**
   * The null check is on the bank from the payment details, but the image name comes from the
   * session attribute bankImage.
   */
  public void setFooterBank(View v) {
    String bank = browserFragment.getPaymentDetails().getBank();
    String bankImage = SessionInfo.getInstance().getSessionAttribute("bankImage");
    DortarixLogger.d(LOG_TAG, "Bank Image - " + bankImage);
    if (bank != null) {
      ImageView bankView = (ImageView) v.findViewById(R.id.bank);
      // The drawable name is "dortarix_" plus the session's bankImage, lowercased; for example,
      // bankImage "ABC" looks up the drawable dortarix_abc.
      bankView.setImageResource(getImageResource("dortarix_" + bankImage));
      bankView.setVisibility(View.VISIBLE);
    } else {
      DortarixLogger.d(LOG_TAG, "Bank is null");
    }
  }

  /**
   * getIdentifier returns 0 when no drawable has the lowercased name.
   */
  private int getImageResource(String id) {
    Context context = browserFragment.getAttachedActivity();
    int resourceId = context.getResources().getIdentifier(id.toLowerCase(), "drawable", context.getPackageName());
    DortarixLogger.d(LOG_TAG, "Returning Image Source - " + resourceId);
    return resourceId;
  }

  /**
   * EventType.valueOf throws for a name that is not a constant. Constants outside these six cases
   * are accepted and ignored.
   */
  public void setFooterStatusTextOnEvent(String eventName, String footerStatus) {
    EventType eventType = EventType.valueOf(eventName);
    switch (eventType) {
      case WAITING_FRAGMENT:
        waitingStateStatusText = footerStatus;
        break;
      case REACHED_ACS_STATE:
        acsStateStatusText = footerStatus;
        break;
      case REACHED_SEND_SMS_STATE:
        sendSmsStateStatusText = footerStatus;
        break;
      case REACHED_OTP_STATE:
        otpStateStatusText = footerStatus;
        break;
      case RECEIVED_OTP:
        otpReceivedStatusText = footerStatus;
        break;
      case REACHED_MANUAL_OTP_STATE:
        manualOtpStateStatusText = footerStatus;
        break;
      default:
        break;
    }
  }

  /**
   * Any other constant returns "", which setFooterStatusText treats as hidden. A state that was
   * never set returns null, which is also hidden.
   */
  public String getFooterStatusTextOnEvent(EventType eventType) {
    String footerStatusText;
    switch (eventType) {
      case WAITING_FRAGMENT:
        footerStatusText = waitingStateStatusText;
        break;
      case REACHED_ACS_STATE:
        footerStatusText = acsStateStatusText;
        break;
      case REACHED_SEND_SMS_STATE:
        footerStatusText = sendSmsStateStatusText;
        break;
      case REACHED_OTP_STATE:
        footerStatusText = otpStateStatusText;
        break;
      case RECEIVED_OTP:
        footerStatusText = otpReceivedStatusText;
        break;
      case REACHED_MANUAL_OTP_STATE:
        footerStatusText = manualOtpStateStatusText;
        break;
      default:
        footerStatusText = "";
        break;
    }
    return footerStatusText;
  }
}
