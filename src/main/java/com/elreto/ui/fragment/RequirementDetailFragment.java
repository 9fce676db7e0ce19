/*
 * Displays one requirement, read as a parcelable under "requirement" from the host activity's
 * intent extras: type, description, an end date formatted by DateTimeUtils, and a grid of uploaded
 * images. When the image list is non-empty, the fragment becomes the grid's item-click listener,
 * and a tap opens FullScreenImageActivity with the full URL list and the tapped position.
 * imageUrls, set in onCreateView, is the state those two steps share.
 */
package com.elreto.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elreto.R;
import com.elreto.ui.activity.FullScreenImageActivity;
import com.elreto.ui.adapter.ImageGridAdapter;
import com.elreto.ui.adapter.VendorListAdapter;
import com.elreto.ui.framework.ElretoFragmentBase;
import com.elreto.ui.pojo.Requirement;
import com.elreto.ui.pojo.User;
import com.elreto.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

public class RequirementDetailFragment extends ElretoFragmentBase
        implements AdapterView.OnItemClickListener, VendorListAdapter.VendorClickListener {

    private LayoutInflater inflater;

    @BindView(R.id.image_grid)
    protected GridView imageGrid;
    @BindView(R.id.type)
    protected TextView type;
    @BindView(R.id.desc)
    protected TextView desc;
    @BindView(R.id.end_date)
    protected TextView endDate;
    @BindView(R.id.upload_images)
    protected TextView uploadedImages;

    private ArrayList<String> imageUrls;

    public static RequirementDetailFragment newInstance() {
        RequirementDetailFragment fragment = new RequirementDetailFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_requirement_details, container, false);
        ButterKnife.bind(this, view);
        this.inflater = inflater;

        Requirement requirement = null;

        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            requirement = bundle.getParcelable("requirement");
        }

        if (requirement != null) {

            // getImages must return an ArrayList or null for this cast to succeed;
            // putStringArrayListExtra in onItemClick needs that type.
            imageUrls = (ArrayList<String>) requirement.getImages();

            List<String> imageList = requirement.getImages();
            // Null and empty lists both take the "No Images" branch, and then no click listener is
            // set, so onItemClick cannot fire without images.
            if (imageList != null && imageList.size() > 0) {
                uploadedImages.setText("Uploaded Images");
                // The grid adapter and the click handler work from the same image list.
                ImageGridAdapter imageGridAdapter = new ImageGridAdapter(context, null, imageList);
                imageGrid.setAdapter(imageGridAdapter);
                imageGrid.setOnItemClickListener(this);
            } else {
                uploadedImages.setText("No Images");
            }

            type.setText(requirement.getReqType());
            desc.setText(requirement.getDescription());
            endDate.setText(DateTimeUtils.formatDateDDMMYYYY(requirement.getEndDate()));
        }
        return view;
    }

    @Override
    public void onVendorClickListener(User data) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i goes out as currentItem; for example, tapping the third cell sends 2 together
        // with all the URLs, not only the tapped one.
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        intent.putStringArrayListExtra("imageUrls", imageUrls);
        intent.putExtra("currentItem", i);
        startActivity(intent);
    }
}
