/*
 * Shows a dialog fragment with one number field; on submit it reads the trimmed text, rejects
 * anything not above zero with a toast, and otherwise wraps the count in a PointsEncash, hands it
 * to the host activity and closes. The context field is filled by Injector in the constructor,
 * before any lifecycle call.
 */
package com.elreto.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.elreto.R;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.PointsEncash;

import javax.inject.Inject;

/**
 * Dialog that asks how many points to encash and hands the request to its host activity, which
 * must implement EncashCallback and send it. The server checks the request against the balance.
 */
public class PointEnCashView extends DialogFragment implements View.OnClickListener {

    public interface EncashCallback {
        void onEncashRequest(PointsEncash request);
    }

    @Inject
    protected Context context;

    private EditText points;

    public PointEnCashView() {
        Injector.getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_point_encash, container, false);
        points = (EditText) view.findViewById(R.id.encash_points);
        view.findViewById(R.id.submit).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String pointsString = points.getText().toString().trim();
        // Empty input counts as 0, so it is rejected by the next check like "0" or "-5"; "25"
        // gives a request for 25.
        int requested = pointsString.isEmpty() ? 0 : Integer.parseInt(pointsString);
        if (requested <= 0) {
            Toast.makeText(context, getString(R.string.encash_points_invalid), Toast.LENGTH_LONG).show();
            return;
        }
        PointsEncash request = new PointsEncash();
        request.setPoints(requested);
        ((EncashCallback) getActivity()).onEncashRequest(request);
        // The dialog closes only after a valid request is handed over; an invalid entry leaves it
        // open.
        dismiss();
    }
}
