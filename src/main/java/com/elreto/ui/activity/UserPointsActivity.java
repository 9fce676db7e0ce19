package com.elreto.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.elreto.R;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.adapter.UserPointsAdapter;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.CommonResponse;
import com.elreto.ui.pojo.Points;
import com.elreto.ui.pojo.PointsEncash;
import com.elreto.ui.view.PointEnCashView;
import com.elreto.util.LocalConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * The user's points history in ComparatorLatest's order (by date, latest first); the encash item
 * asks for points to be paid out.
 */
public class UserPointsActivity extends ToolbarActivity implements ElretoService.GetPointsCallback,
        ElretoService.EncashPointsRequestCallback, PointEnCashView.EncashCallback {

    @Inject
    protected ElretoService elretoService;

    private UserPointsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        adapter = new UserPointsAdapter(this, new ArrayList<Points>());
        showList(adapter);
        elretoService.getPoints(LocalConfig.getStringValue(context, "user_id"), this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_points, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_encash) {
            new PointEnCashView().show(getSupportFragmentManager(), "encash");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void success(List<Points> pointsList) {
        if (pointsList != null) {
            Collections.sort(pointsList, new UserPointsAdapter.ComparatorLatest());
        }
        adapter.setResult(pointsList);
        showEmpty(adapter);
    }

    @Override
    public void failure(Throwable throwable) {
        Toast.makeText(context, R.string.load_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onEncashRequest(PointsEncash pointsEncash) {
        elretoService.encashPointsRequest(pointsEncash, this);
    }

    @Override
    public void successEncashPointsRequest(CommonResponse response) {
        Toast.makeText(context, response != null && response.statusCode == 200
                ? R.string.encash_sent : R.string.encash_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void failureEncashPointsRequest(Throwable throwable) {
        Toast.makeText(context, R.string.encash_failed, Toast.LENGTH_LONG).show();
    }
}
