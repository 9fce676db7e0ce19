package com.elreto.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.elreto.R;
import com.elreto.ui.framework.ElretoActivityBase;

/**
 * A screen under a toolbar (titled with the activity's label): tabs over pages, a list, or a
 * layout of its own.
 */
public abstract class ToolbarActivity extends ElretoActivityBase {

    protected void setContent(int layout) {
        setContentView(layout);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    /**
     * titles is a string-array resource naming the pages in order, or 0 to keep the adapter's
     * page titles.
     */
    protected void showTabs(PagerAdapter adapter, int titles) {
        setContent(R.layout.activity_tabs);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        if (titles != 0) {
            String[] names = getResources().getStringArray(titles);
            for (int i = 0; i < names.length; i++) {
                tabs.getTabAt(i).setText(names[i]);
            }
        }
    }

    /**
     * The list layout; its "empty" text shows with showEmpty.
     */
    protected void showList(RecyclerView.Adapter adapter) {
        setContent(R.layout.activity_list);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    protected void showEmpty(RecyclerView.Adapter adapter) {
        findViewById(R.id.empty).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
