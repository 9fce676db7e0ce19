package com.elreto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.elreto.R;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.adapter.CouponsAdapter;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.Coupon;

import java.util.List;

import javax.inject.Inject;

/**
 * All coupons on offer; a tap opens the coupon.
 */
public class CouponsActivity extends ToolbarActivity implements ElretoService.GetAllCouponsCallback,
        CouponsAdapter.CouponClickListener {

    @Inject
    protected ElretoService elretoService;

    private CouponsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        adapter = new CouponsAdapter(this, null);
        adapter.setOnCouponClickListener(this);
        showList(adapter);
        elretoService.getAllCoupons(this);
    }

    @Override
    public void successGetAllCoupons(List<Coupon> couponList) {
        adapter.setResult(couponList);
        showEmpty(adapter);
    }

    @Override
    public void failureGetAllCoupons(Throwable throwable) {
        Toast.makeText(context, R.string.load_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCouponClickListener(Coupon coupon) {
        Intent intent = new Intent(this, CouponDetailActivity.class);
        intent.putExtra("couponId", coupon.getCouponId());
        startActivity(intent);
    }
}
