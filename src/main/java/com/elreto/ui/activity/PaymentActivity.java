package com.elreto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elreto.R;
import com.elreto.service.impl.ElretoPaymentService;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.framework.ElretoActivityBase;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.CommonResponse;
import com.elreto.ui.pojo.Payment;
import com.elreto.ui.pojo.User;
import com.elreto.ui.view.ElretoProgressBar;
import com.elreto.util.LocalConfig;
import com.elreto.util.UIUtils;
import com.instamojo.android.activities.PaymentDetailsActivity;
import com.instamojo.android.callbacks.OrderRequestCallBack;
import com.instamojo.android.models.Order;
import com.instamojo.android.network.Request;

import javax.inject.Inject;

/**
 * The vendor sign-up fee. The server is asked first whether this user has paid (no requirement
 * id); otherwise "pay" runs the same steps as a chat payment: start on the server, an Instamojo
 * order, the payment screen, and done on the server. Only a status 200 admits the vendor.
 */
public class PaymentActivity extends ElretoActivityBase implements View.OnClickListener,
        ElretoPaymentService.CheckPaymentCallback,
        ElretoPaymentService.PaymentStartCallback,
        ElretoPaymentService.PaymentDoneCallback {

    private static final String SCREEN_NAME = "Payment";

    @Inject
    protected ElretoPaymentService elretoPaymentService;
    @Inject
    protected ElretoService elretoService;

    private ElretoProgressBar progressBar;
    private TextView paymentText;
    private EditText email;
    private String userId;
    /**
     * The server's payment from startPayment; its amount goes back with donePayment.
     */
    private Payment payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        Injector.getComponent().inject(this);
        progressBar = (ElretoProgressBar) findViewById(R.id.elreto_progress_bar);
        paymentText = (TextView) findViewById(R.id.payment_text);
        email = (EditText) findViewById(R.id.email);
        email.setText(LocalConfig.getStringValue(context, "user_email_id"));
        findViewById(R.id.pay).setOnClickListener(this);
        userId = LocalConfig.getStringValue(context, "user_id");

        progressBar.show();
        elretoPaymentService.checkPayment(userId, null, this);
    }

    @Override
    public void onClick(View v) {
        // The billing order needs the payer's email, as the offer's payment summary asks for it.
        if (!UIUtils.isValidEmail(email.getText().toString().trim())) {
            email.setError(getString(R.string.payment_email_invalid));
            email.requestFocus();
            return;
        }
        LocalConfig.putStringValue(context, "user_email_id", email.getText().toString().trim());
        User user = User.getCurrentUser(context);
        Payment request = new Payment();
        request.userId = userId;
        request.payerName = user.getUserName();
        request.payerPhone = LocalConfig.getStringValue(context, "user_mobile_no");
        request.payerEmail = LocalConfig.getStringValue(context, "user_email_id");
        request.purpose = getString(R.string.sign_up_fee);
        request.transactionStatus = "pending";

        progressBar.setMessage("Creating payment request...");
        progressBar.show();
        elretoPaymentService.startPayment(userId, request, this);
    }

    @Override
    public void onCheckPaymentSuccess(CommonResponse response) {
        progressBar.hide();
        if (response != null && response.statusCode == 200) {
            paid();
        }
    }

    @Override
    public void onCheckPaymentFailure(Throwable t) {
        progressBar.hide();
    }

    @Override
    public void onStartPaymentSuccess(Payment response) {
        progressBar.hide();
        if (response == null || response.transactionId == null || response.transactionId.isEmpty()) {
            failed();
            return;
        }
        payment = response;
        Order order = new Order(response.accessToken, response.transactionId, response.payerName,
                response.payerEmail, response.payerPhone, String.valueOf(response.paymentAmount),
                response.purpose);
        new Request(order, new OrderRequestCallBack() {
            @Override
            public void onFinish(Order order, Exception error) {
                if (error != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            failed();
                        }
                    });
                } else {
                    Intent intent = new Intent(context, PaymentDetailsActivity.class);
                    intent.putExtra("order", order);
                    startActivityForResult(intent, 9);
                }
            }
        }).execute();
    }

    @Override
    public void failurePaymentInitiate(Throwable t) {
        failed();
    }

    /**
     * Paid only when the payment screen hands back all three ids.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 9) {
            return;
        }
        if (data == null || data.getStringExtra("orderId") == null
                || data.getStringExtra("transactionID") == null || data.getStringExtra("paymentID") == null) {
            failed();
            return;
        }
        Payment done = new Payment();
        done.userId = userId;
        done.orderId = data.getStringExtra("orderId");
        done.transactionId = data.getStringExtra("transactionID");
        done.paymentId = data.getStringExtra("paymentID");
        done.paymentAmount = payment.paymentAmount;
        done.quotedAmount = payment.paymentAmount;

        progressBar.setMessage("Updating payment...");
        progressBar.show();
        elretoPaymentService.donePayment(userId, done, this);
    }

    @Override
    public void onDonePaymentSuccess(CommonResponse response) {
        progressBar.hide();
        if (response != null && response.statusCode == 200) {
            paid();
        } else {
            failed();
        }
    }

    @Override
    public void failurePaymentComplete(Throwable t) {
        failed();
    }

    private void failed() {
        progressBar.hide();
        paymentText.setText(R.string.payment_failed);
        tracker.logHit(SCREEN_NAME, "Payment", "Sign-up", "Failed");
    }

    private void paid() {
        tracker.logHit(SCREEN_NAME, "Payment", "Sign-up", "Success");
        LocalConfig.putBooleanValue(context, "vendor_payment_success", true);
        LocalConfig.putStringValue(context, "vendor_or_customer", "Vendor");
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
