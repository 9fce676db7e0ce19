package com.elreto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.elreto.R;
import com.elreto.service.impl.ElretoService;
import com.elreto.ui.adapter.RequirementDetailPagerAdapter;
import com.elreto.ui.framework.Injector;
import com.elreto.ui.pojo.Requirement;

import java.util.List;

import javax.inject.Inject;

/**
 * The customer's view of one requirement: the vendors who answered and its details. Opened from
 * a notification it has only "requirementId", so it fetches the requirement and puts it on its
 * intent, where the detail page reads it.
 */
public class VendorListActivity extends ToolbarActivity implements ElretoService.GetRequirementCallback {

    @Inject
    protected ElretoService elretoService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Injector.getComponent().inject(this);
        Requirement requirement = getIntent().getParcelableExtra("requirement");
        if (requirement != null) {
            showRequirement(requirement);
        } else {
            elretoService.getRequirements(null, getIntent().getStringExtra("requirementId"), this);
        }
    }

    private void showRequirement(Requirement requirement) {
        showTabs(new RequirementDetailPagerAdapter(getSupportFragmentManager(), requirement),
                R.array.vendor_list_tabs);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_requirement, menu);
        return true;
    }

    /**
     * Edit opens the posting form in edit mode for the requirement shown, and leaves this screen
     * for the list, which loads the saved requirement again.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Requirement requirement = getIntent().getParcelableExtra("requirement");
        if (item.getItemId() == R.id.action_edit && requirement != null) {
            startActivity(new Intent(context, PostRequirementActivity.class)
                    .putExtra("requirement", requirement).putExtra("edit", "edit"));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void successGetRequirements(String option, List<Requirement> requirements) {
        if (requirements == null || requirements.isEmpty()) {
            failureGetRequirements(null);
        } else if (!isFinishing()) {
            getIntent().putExtra("requirement", requirements.get(0));
            showRequirement(requirements.get(0));
        }
    }

    @Override
    public void failureGetRequirements(Throwable throwable) {
        Toast.makeText(context, R.string.load_failed, Toast.LENGTH_LONG).show();
        finish();
    }
}
