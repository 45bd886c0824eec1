/*
 * Screen for managing regions. It shows RegionFragment in the placeholder of the manage-topics
 * layout, under an action bar with an up arrow and a title. Leaving the screen always reports
 * RESULT_OK to the caller.
 */
package com.welvoro.android.newsflash.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.fragments.RegionFragment;

public class ManageRegionsActivity extends Activity{

    private ActionBar actionBar;

    @Override
    public void finish() {
        // Setting the result here rather than on a change means every way of leaving returns
        // RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_topics);

        //
        // Setup action bar
        actionBar = getActionBar();
        // getActionBar returns null when the window has no action bar; title and up arrow are then
        // skipped.
        if(actionBar != null){
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(android.support.v4.c.AdUtils.getString(R.string.manage_regions));
            android.support.v4.c.AdUtils.applyActionBarFont(getWindow());
        }

        //
        // Show the regions fragment
        Fragment fragment = Fragment.instantiate(this, RegionFragment.class.getName());
        getFragmentManager().beginTransaction().replace(R.id.fragmentPlaceholder, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up behaves like Back. Every item is reported as handled, because true is returned
        // whatever the id.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }
}
