package com.elreto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.elreto.R;

/**
 * First screen of a new install: sign up as a customer (phone verification) or as a vendor
 * (profile, then phone verification and the sign-up payment).
 */
public class RegistrationActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        findViewById(R.id.customer).setOnClickListener(this);
        findViewById(R.id.vendor).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean vendor = v.getId() == R.id.vendor;
        Intent intent = new Intent(this, vendor ? SellerSignUpActivity.class : MobileNumberVerificationActivity.class);
        intent.putExtra("route", vendor ? "Vendor" : "Customer");
        startActivity(intent);
    }
}
