/*
 * Lists requirements in a RecyclerView, one row per requirement, with its type, description,
 * expiry date, photo count and reply count. The adapter owns one list, which setResult empties and
 * refills from the caller's list. Every view holder gets a reference to that same list, so clicks
 * resolve against the current data. Clicks go to the RequirementClickListener passed at
 * construction.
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
import com.elreto.ui.pojo.Requirement;
import com.elreto.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Show user's requirement list.
 *
 */

public class CustomerRequirementAdapter extends RecyclerView.Adapter<CustomerRequirementAdapter.RequirementHolderView> {

    /**
     * Created once and never reassigned, so the holders that captured it stay in step with
     * setResult.
     */
    public List<Requirement> userRequirementList = new ArrayList<>();
    public Context context;
    private final LayoutInflater inflater;
    private RequirementClickListener requirementClickListener;

    public CustomerRequirementAdapter(Context context,
                                      List<Requirement> requirementList,
                                      RequirementClickListener requirementClickListener) {
        this.context = context;
        // setResult is called before the inflater and listener are assigned; it uses only the list
        // and the notify call.
        setResult(requirementList);
        this.inflater = LayoutInflater.from(context);
        this.requirementClickListener = requirementClickListener;
    }

    /**
     * Copies the elements rather than keeping the caller's list, and a null argument leaves the
     * list empty; for example, passing a list of 4 and then null gives counts of 4 and then 0.
     */
    public void setResult(List<Requirement> requirementList) {
        userRequirementList.clear();
        if(requirementList != null) {
            userRequirementList.addAll(requirementList);
        }
        notifyDataSetChanged();
    }

    public interface RequirementClickListener {
        void onRequirementClickListener(Requirement requirement);
    }

    @Override
    public RequirementHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_requirement_item, parent, false);
        // Passing the adapter's own list, not a copy, is what lets onClick index it by the adapter
        // position.
        return new RequirementHolderView(view, userRequirementList, requirementClickListener);
    }

    @Override
    public void onBindViewHolder(RequirementHolderView requirementHolderView, int position) {

        Requirement requirement = userRequirementList.get(position);
        requirementHolderView.type.setText(requirement.getReqType());
        requirementHolderView.desc.setText(requirement.getDescription());

        long endDate = requirement.getEndDate();
        requirementHolderView.expiryDate.setText(DateTimeUtils.formatDateTime(endDate));

        List<String> imageList = requirement.getImages();
        if(imageList != null) {
            // Shows the image count, so three image URLs show "3"; a null image list shows "0".
            requirementHolderView.photoText.setText(String.valueOf(imageList.size()));
        } else {
            requirementHolderView.photoText.setText("0");
        }

        if(requirement.vendors != null){
            requirementHolderView.repliesText.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps the count in ASCII digits whatever the device locale is.
            requirementHolderView.repliesText.setText(String.format(Locale.ENGLISH, "%d", requirement.vendors.size()));
        }else{
            requirementHolderView.repliesText.setText("0");
        }

    }

    @Override
    public int getItemCount() {
        // userRequirementList is created when the field is initialized and is only ever cleared,
        // so the count is simply its size.
        return userRequirementList != null ? userRequirementList.size() : 0;
    }

    protected static class RequirementHolderView extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        @BindView(R.id.type)
        protected TextView type;
        @BindView(R.id.desc)
        protected TextView desc;
        @BindView(R.id.expiry_date)
        protected TextView expiryDate;
        @BindView(R.id.photo_text)
        protected TextView photoText;
        @BindView(R.id.replies_text)
        protected TextView repliesText;
        private List<Requirement> requirementList = new ArrayList<>();
        private RequirementClickListener clickListener;

        public RequirementHolderView(View itemView,
                                     List<Requirement> requirementList,
                                     RequirementClickListener requirementClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.requirementList = requirementList;
            // Registered once per holder at creation; because the holder is reused across rows,
            // the row is resolved in onClick rather than captured here.
            itemView.setOnClickListener(this);
            this.clickListener = requirementClickListener;
        }

        @Override
        public void onClick(View v) {
            // Looks up the item at the holder's current adapter position in the shared list; a row
            // whose data changed since the last layout has no position and is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                Requirement requirement = requirementList.get(getAdapterPosition());
                clickListener.onRequirementClickListener(requirement);
            }
        }
    }
}
