/*
 * Shows points transactions as rows, each with a day and month, the requirement title, a paid or
 * promo label and a signed, coloured amount. setResult copies the given list into the adapter's
 * own list and notifies. onBindViewHolder then reads each entry's createdAt, pointsType and
 * transactionType to fill a holder whose views Butterknife binds. ComparatorLatest parses the same
 * createdAt strings so a caller can sort the list newest first.
 */
package com.elreto.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elreto.R;
import com.elreto.ui.pojo.Points;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class UserPointsAdapter extends RecyclerView.Adapter<UserPointsAdapter.PointsViewHolder> {
    public List<Points> points = new ArrayList<>();
    /**
     * Index 0 repeats JAN only as filler. getMonthOfYear runs 1 to 12, so month 3 reads index 3,
     * MAR, and index 0 is never read.
     */
    private List<String> months= Arrays.asList("JAN","JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC");
    public Context context;
    private final LayoutInflater inflater;

    public UserPointsAdapter(Context context, List<Points> pointsList) {
        this.context = context;
        setResult(pointsList);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the caller's list into the adapter's own; a null list gives a count of 0.
     */
    public void setResult(List<Points> pointsList) {
        List<Points> newPoints = pointsList != null ? new ArrayList<>(pointsList) : new ArrayList<Points>();
        this.points.clear();
        this.points.addAll(newPoints);
        notifyDataSetChanged();
    }

    @Override
    public PointsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_point_item, parent, false);
        return (new PointsViewHolder(view, points));
    }

    @Override
    public void onBindViewHolder(PointsViewHolder pointsViewHolder, int position) {
        Points point = points.get(position);

        String pointsType;

        // The literal is the receiver, so a null pointsType counts as not Paid and gets the promo
        // label; case is ignored.
        if("Paid".equalsIgnoreCase(point.pointsType)){
            pointsType = context.getResources().getString(R.string.paid_points);
            }else{
                pointsType =  context.getResources().getString(R.string.promo_points);
        }
        pointsViewHolder.pointsType.setText(pointsType);

        // createdAt must be in the full ISO date-time form this formatter expects, or
        // parseDateTime throws IllegalArgumentException and the bind fails.
        DateTime dt =  ISODateTimeFormat.dateTime().parseDateTime(point.createdAt);
        pointsViewHolder.dayText.setText(String.valueOf(dt.getDayOfMonth()));
        pointsViewHolder.monthText.setText(months.get(dt.getMonthOfYear()));

        pointsViewHolder.type.setText(point.requirementTitle);

        String pointsVal;
        // Here transactionType is the receiver, so it must not be null. Credit in any case shows
        // the amount in green as is; anything else shows it in red with a minus, so 50 becomes
        // -50.
        if(point.transactionType.equalsIgnoreCase("Credit")){
            pointsViewHolder.pointValue.setTextColor(context.getResources().getColor(R.color.green));
             pointsVal = String.valueOf(point.points);
            }else{
                pointsViewHolder.pointValue.setTextColor(context.getResources().getColor(R.color.red));
                 pointsVal =  "-"+point.points;

        }
        pointsViewHolder.pointValue.setText(pointsVal);

    }

    @Override
    public int getItemCount() {
        return points != null && points.size() > 0 ? points.size() : 0;
    }

    protected static class PointsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.day_text)
        protected TextView dayText;
        @BindView(R.id.month_text)
        protected TextView monthText;
        @BindView(R.id.type)
        protected TextView type;
        @BindView(R.id.points_type)
        protected TextView pointsType;
        @BindView(R.id.point_value)
        protected TextView pointValue;


        public PointsViewHolder(View itemView, List<Points> pointsList) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Orders by createdAt descending, so the latest entries sort first. Both values must parse
     * under the same ISO rule as in onBindViewHolder.
     */
    public static class ComparatorLatest implements Serializable, Comparator<Points> {
        @Override
        public int compare(Points e1, Points e2) {

            DateTime dt1 =  ISODateTimeFormat.dateTime().parseDateTime(e1.createdAt);
            DateTime dt2 =  ISODateTimeFormat.dateTime().parseDateTime(e2.createdAt);

            // The arguments are swapped: if e1 is later than e2, dt2.compareTo(dt1) is negative
            // and e1 sorts ahead.
            return dt2.compareTo(dt1);
        }
    }
}
