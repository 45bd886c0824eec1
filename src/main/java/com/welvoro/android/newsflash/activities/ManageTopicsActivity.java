/*
 * Screen for managing topics, with a purge menu that deletes stored news older than a chosen age.
 * Picking a purge entry calls confirmPurge, whose confirmation carries a PurgeConfirmCallback that
 * starts a PurgeTask. That task works on the static database, creates and dismisses purgeDialog,
 * and clears the purging flag it shares with this class. While resumed, the activity is registered
 * on EventBus, and its refresh and loading callbacks switch the purge progress view on the UI
 * thread.
 */
package com.welvoro.android.newsflash.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.c.AdUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import com.welvoro.android.data.DataStore;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.EventBus;
import com.welvoro.android.newsflash.feeds.NewsListener;
import com.welvoro.android.newsflash.fragments.TopicListFragment;
import com.welvoro.android.views.ActionBarProgressView;
import com.welvoro.android.views.Modal;

/**
 * Manage Topic activity
 */
public class ManageTopicsActivity extends Activity
        implements MenuItem.OnMenuItemClickListener, NewsListener {
    /**
     * Store that PurgeTask deletes from; being static, it is fetched once, when the class is first
     * initialized.
     */
    static final DataStore database = ((App) App.getInstance()).getDataStore();

    /**
     * Read by PurgeTask after a purge to refresh its adapter; PurgeTask checks it for null.
     */
    TopicListFragment topicsFragment;

    /**
     * Assigned only in onCreateOptionsMenu, so it stays null until the menu is built; both purge
     * progress runnables check for that.
     */
    ActionBarProgressView progressView;
    /**
     * Created by PurgeTask.onPreExecute and dismissed by PurgeTask.onPostExecute.
     */
    Modal purgeDialog;
    private ActionBar actionBar;

    /**
     * True from confirmation until PurgeTask finishes; while set, confirmPurge shows no new
     * confirmation, so the menu can't start overlapping purges.
     */
    boolean purging;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_topics);

        actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(AdUtils.getString(R.string.manage_topics));
            AdUtils.applyActionBarFont(getWindow());
        }

        topicsFragment = (TopicListFragment) Fragment.instantiate(this, TopicListFragment.class.getName());

        // Insert the fragment by replacing any existing fragment
        getFragmentManager().beginTransaction()
                .replace(R.id.fragmentPlaceholder, topicsFragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manage_topics, menu);

        MenuItem purge = menu.findItem(R.id.menu_purge);
        assert purge != null;

        progressView = (ActionBarProgressView) purge.getActionView();
        assert progressView != null;

        progressView.setMenuItem(purge);

        SubMenu subMenu = purge.getSubMenu();
        assert subMenu != null;

        // Every submenu entry shares this activity as its listener, and onMenuItemClick tells them
        // apart by title.
        for(int i = 0; i < subMenu.size(); i++){
            subMenu.getItem(i).setOnMenuItemClickListener(this);
        }

        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Entries are matched by comparing getTitle() with these values, not by id. Ages are in
        // milliseconds: 604800000 is 7 × 24 × 60 × 60 × 1000, and the six-month value is six times
        // the one-month value.
        if(item.getTitle().equals(AdUtils.getString(R.string.purge_weeks_old))){
            // 1 week
            confirmPurge(604800000L, AdUtils.getString(R.string.purge_weeks_old_msg));
        }
        else if(item.getTitle().equals(AdUtils.getString(R.string.purge_months_old))){
            // 1 month
            confirmPurge(2630000000L, AdUtils.getString(R.string.purge_months_old_msg));
        }
        else if(item.getTitle().equals(AdUtils.getString(R.string.purge_months6_old))){
            // 6 month
            confirmPurge(15780000000L, AdUtils.getString(R.string.purge_months6_old_msg));
        }
        else if(item.getTitle().equals(AdUtils.getString(R.string.purge_everything))){
            // -1 marks "everything": confirmPurge then skips the age wording, and PurgeTask takes
            // its non-age branch.
            confirmPurge(-1L, AdUtils.getString(R.string.purge_confirm_everything));
        }

        // The click is reported as not consumed; the purge itself runs only after the
        // confirmation.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // True is returned for every item, including those not handled here.
        return true;
    }

    /**
     * Does nothing while a purge is running. For a positive age, msg is passed as the argument of
     * R.string.purge_confirm; for -1, msg is shown as given.
     */
    private synchronized void confirmPurge(long purgeAge, String msg){
        if(!purging) {
            if (purgeAge > 0) {
                msg = AdUtils.getFormattedString(
                        R.string.purge_confirm, new Object[]{msg});
            }

            // The callback keeps purgeAge, so the chosen age reaches PurgeTask once the user
            // confirms.
            Modal.confirm(this, msg).setCallback(new PurgeConfirmCallback(this, purgeAge));
        }
    }

    @Override
    protected void onPause() {
        // Pairs with the register in onResume, so events arrive only between resume and pause.
        EventBus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.register(this);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        // isLoading is ignored, so every loading change stops the progress view; runOnUiThread
        // keeps the view change on the UI thread whichever thread delivers the event.
        runOnUiThread(new HidePurgeProgressRunnable(this));
    }

    @Override
    public final void onRefreshed() {
        // PurgeTask calls EventBus.notifyRefresh in onPreExecute, just before its background work
        // starts.
        runOnUiThread(new ShowPurgeProgressRunnable(this));
    }

    @Override
    public final void onItemChanged(int type, Object key, Object value) {
        // do nothing
    }

    @Override
    public final void onMessage(int type, String msg) {
        // do nothing
    }

    @Override
    public void finish() {
        // Always reports RESULT_OK to the caller, including when the home button leaves through
        // onBackPressed.
        setResult(RESULT_OK);
        super.finish();
    }
}
