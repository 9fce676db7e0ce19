// Stand-in for the Instamojo SDK's payment screen: no payment can be made, so it always answers unpaid.
package com.instamojo.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Finishes at once with RESULT_CANCELED and a result holding none of the orderId, transactionID
 * and paymentID extras.
 */
public class PaymentDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("Instamojo", "payment not made: the billing stand-in answers unpaid");
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }
}
