/*
 * Main screen: it hosts a drawer and the main content fragment, moves news callbacks onto the UI
 * thread and keeps a static registry of KeyValueStore listeners that refresh requests are
 * broadcast to. EventBus callbacks arrive only between onResume and onPause, where the activity
 * registers and unregisters itself. UI work is posted as small runnables, either through
 * runOnUiThread or onto the drawer after a 250 ms delay. Topic actions record the current topic
 * and forward to the single editable listener. Fields set in onCreateOptionsMenu and
 * showContentFragment are later used without null checks.
 */
package com.welvoro.android.newsflash.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import com.welvoro.android.ContextProvider;
import com.welvoro.android.ads.AdContainer;
import com.welvoro.android.ads.AdController;
import com.welvoro.android.ads.AdHost;
import com.welvoro.android.ads.AdManager;
import com.welvoro.android.ads.AdNetwork;
import com.welvoro.android.ads.AdConfig;
import com.welvoro.android.ads.AdResult;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.CroutonHelper;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.EditableStore;
import com.welvoro.android.newsflash.feeds.EventBus;
import com.welvoro.android.newsflash.feeds.KeyValueStore;
import com.welvoro.android.newsflash.feeds.NewsListener;
import com.welvoro.android.newsflash.fragments.NavigationHost;
import com.welvoro.android.newsflash.fragments.NavigationListFragment;
import com.welvoro.android.newsflash.fragments.SearchFragment;
import com.welvoro.android.newsflash.fragments.TabNavigationFragment;
import com.welvoro.android.newsflash.views.SearchEditText;
import com.welvoro.android.views.ActionBarProgressView;

import java.util.LinkedList;
import java.util.List;

public class MainActivity extends Activity implements AdHost, ContextProvider, NewsListener, SearchEditText.OnSearchRequestedListener {

    /**
     * Fragment in the main placeholder, picked once from the drawer's tag in showContentFragment;
     * null before that, which several callbacks check.
     */
    NavigationHost currentFragment;
    /**
     * App settings; holds the last selected tab.
     */
    AppSettings newsManager;
    ActionBarProgressView progressView;
    MenuItem refreshItem;
    MenuItem searchItem;
    MenuItem addItem;
    /**
     * Rebuilt from SearchFragment on every showContentFragment call; onLoadFinished inspects it.
     */
    Fragment topicsFragment;
    DrawerLayout drawerLayout;

    private AdController adController = null;
    /**
     * Static, so all MainActivity instances share one list. It holds KeyValueStore objects with
     * unique names, and entries stay registered across instances.
     */
    private static List<KeyValueStore> listeners = new LinkedList<>();
    /**
     * The single editable listener. A newly registered EditableStore replaces it, and it never
     * enters the listeners list.
     */
    private EditableStore activeListener = null;

    private ActionBarDrawerToggle drawerToggle;
    /**
     * Param of the last handleTopicAction call; menu_add_confirm passes it to setRegion.
     */
    private String currentTopic;

    ///////////////////////////////////////////////////////////////////////////
    // Helper
    ///////////////////////////////////////////////////////////////////////////

    public static void notifyListenersWithExtras(String name, String value, Object... param){
        // notify all listeners
        for(KeyValueStore kv : listeners){
            // Each listener gets value under key name; the extra params are never read.
            kv.putString(name, value);
        }
    }

    /**
     * Puts a boolean under the given key in every registered listener. The refresh menu and
     * refreshCurrentTab send true under the selected tab's name.
     */
    public static void notifyListeners(String name, boolean value){
        // notify all listeners
        for(KeyValueStore kv : listeners){
            kv.putBoolean(name, value);
        }
    }

    /**
     * Only the first call picks the fragment type: 'type:tabs' gives TabNavigationFragment and
     * 'type:navs' gives NavigationListFragment. The drawer's tag must be one of these, since
     * currentFragment is dereferenced right after without a check.
     */
    @Override
    public final void showContentFragment(){
        // Setup ui
        topicsFragment = Fragment.instantiate(this, SearchFragment.class.getName());

        // If newly created
        if(currentFragment == null){
            if(drawerLayout.getTag().equals("type:tabs"))
                currentFragment = new TabNavigationFragment();
            else if(drawerLayout.getTag().equals("type:navs"))
                currentFragment = new NavigationListFragment();
        }

        // replace
        getFragmentManager().beginTransaction()
                .replace(R.id.fragmentMainPlaceholder, (Fragment) currentFragment, currentFragment.getClass().getName())
                .commit();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Runnables
    ///////////////////////////////////////////////////////////////////////////

    private void postRunnable(Runnable r){
        // Every runnable, including the null one from onItemChanged code 0, is wrapped in
        // CloseDrawerRunnable and run on the UI thread, so callers may be on any thread.
        runOnUiThread(new CloseDrawerRunnable(this, r));
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // Event Bus
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onItemChanged(int code, Object o, final Object param){
        // Code 0 posts with no extra runnable; 1 opens the topic given in param; 2 warns that the
        // topic exists and selects the one named by o; other codes are ignored. Code 2 runs on the
        // calling thread and needs currentFragment to be set.
        switch (code){
            case 0:
                postRunnable(null);
                break;
            case 1:
                postRunnable(new OpenTopicRunnable(this, param));
                break;
            case 2:
                // warn user
                EventBus.notifyMessage("", 0,
                        android.support.v4.c.AdUtils.getString(R.string.err_topic_exists));
                // Change the selection
                currentFragment.select((String) o);
                break;
        }
    }

    @Override
    public final void onMessage(int duration, String message){
        CroutonHelper.show(this, message, duration);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // AdListener
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onAdResult(AdNetwork adNetwork, AdResult adResult) {
        Log.i("MainActivity", "AdNetwork = " + adNetwork.getName());
        Log.i("MainActivity", "Result = " + adResult.getStatus() + ". Message = " + adResult.getMessage());
    }

    @Override
    public final AdContainer getAdContainer() {
        return (AdContainer) findViewById(R.id.adContainer);
    }

    @Override
    public final AdConfig getAdConfig() {
        return ((App) App.getInstance()).buildAdProvider();
    }

    @Override
    public final boolean shouldShowAds() {
        // Ads are shown unless the app reports a pro version.
        return !((App) App.getInstance()).isProVersion();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Listeners
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onLoadingChanged(boolean loading) {
        // Moves the change to the UI thread; onPause also calls this with true.
        runOnUiThread(new SetVisibleRunnable(this, loading));
    }

    @Override
    public final void onRefreshed() {
        runOnUiThread(new ShowProgressRunnable(this));
    }

    @Override
    public final void onLoadFinished() {
        // Saves the selected tab before hiding progress. Needs progressView from
        // onCreateOptionsMenu and topicsFragment from showContentFragment to be set.
        if(currentFragment != null)
            newsManager.setLastTab(currentFragment.getSelectedName());
        progressView.setLoading(false);

        // Search fragment not added yet
        if(!topicsFragment.isAdded()){
            drawerLayout.closeDrawer(Gravity.START);
            // Reload the item
            drawerLayout.post(new ReplaceMainFragmentRunnable(this));
        }
    }

    @Override
    public final void onSearchSubmitted(String text) {
        AppSettings settings = newsManager;
        // The query is saved under the lastSearch key before the fragment runnable is posted.
        android.support.v4.c.AdUtils.putStringPreference("com.welvoro.android.newsflash.lastSearch", text);
        drawerLayout.closeDrawer(Gravity.START);
        drawerLayout.post(new ShowFragmentRunnable(this));
        // Puts the search screen in first when it is not there yet.
        onLoadFinished();
    }

    /**
     * The four closeDrawerThenRun methods share one pattern: act on the drawer, then post a
     * runnable to it 250 ms later. They post ExpandSearchRunnable, ReloadRunnable, ResetRunnable
     * and RefreshRunnable respectively.
     */
    public final void closeDrawerThenRunFirst(){
        drawerLayout.closeDrawer(Gravity.START);
        drawerLayout.postDelayed(new ExpandSearchRunnable(this), 250);
    }

    public final void closeDrawerThenRunSecond(){
        drawerLayout.closeDrawer(Gravity.START);
        drawerLayout.postDelayed(new ReloadRunnable(this), 250);
    }

    public final void closeDrawerThenRunThird(){
        drawerLayout.closeDrawer(Gravity.START);
        drawerLayout.postDelayed(new ResetRunnable(this), 250);
    }

    public final void closeDrawerThenRunFourth(){
        drawerLayout.closeDrawer(Gravity.START);
        drawerLayout.postDelayed(new RefreshRunnable(this), 250);
    }

    public final String getCurrentTopic(){
        return currentTopic;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Activity
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 0 to 2 share one outcome: on RESULT_OK the menu update runs through
        // postRunnable. Other results and codes do nothing.
        switch (requestCode){
            case 0 :
            case 1 :
            case 2 :
                if(resultCode == RESULT_OK)
                    postRunnable(new MenuUpdateRunnable(this));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(drawerToggle != null)
            drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //
        adController = AdManager.getInstance().createController(this);
        // onPause and onResume use adController without a null check; they rely on its creation
        // just above.
        adController.setVisibilityPercent(40);
        adController.setAnimationPercent(100);
        adController.setMaxLoadCount(5);

        // newsManager must be assigned before the launch intent's category is stored through it
        // below.
        newsManager = ((App) App.getInstance()).getSettings();
        // Setup left drawer
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        DrawerEntryClickListener drawerEntryClickListener = new DrawerEntryClickListener(this);
        findViewById(R.id.drawer_search).setOnClickListener(drawerEntryClickListener);
        findViewById(R.id.drawer_topics).setOnClickListener(drawerEntryClickListener);
        findViewById(R.id.drawer_regions).setOnClickListener(drawerEntryClickListener);
        findViewById(R.id.drawer_settings).setOnClickListener(drawerEntryClickListener);
        findViewById(R.id.drawer_sort).setOnClickListener(drawerEntryClickListener);

        // Get action bar
        ActionBar actionBar = getActionBar();
        if(actionBar != null){
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            android.support.v4.c.AdUtils.applyActionBarFont(getWindow());
        }

        // See intent and saved instance state bundle
        if(getIntent() != null &&
                getIntent().getExtras() != null){
            // A category from the launch intent is saved as the last tab, overwriting whatever tab
            // was stored before.
            String category = getIntent().getStringExtra("com.welvoro.android.bundleKey.category");
            if(category != null){
                newsManager.setLastTab(category);
            }
        }

        // Attach this activity to the app
        App.getInstance();
        // Attaching comes last, after the drawer, settings and ad controller have been set up.
        App.attach(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CroutonHelper.dismissAll(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // Items are looked up by id and may be missing. Even so, refreshItem is used unchecked in
        // onPrepareOptionsMenu, and addItem in handleTopicAction.
        refreshItem = menu.findItem(R.id.menu_refresh);
        searchItem = menu.findItem(R.id.menu_search);
        addItem = menu.findItem(R.id.menu_add);

        if(refreshItem != null){
            // The refresh item's action view is cast to ActionBarProgressView and kept as
            // progressView, which onLoadFinished uses.
            progressView = (ActionBarProgressView) refreshItem.getActionView();
            assert progressView != null;
            progressView.setMenuItem(refreshItem);
        }

        if(searchItem != null){
            // The search action view is inflated here, and this activity is set as its
            // OnSearchRequestedListener.
            searchItem.setActionView(R.layout.view_search_edittext);
            SearchEditText searchEditText = (SearchEditText) searchItem.getActionView();
            if(searchEditText != null){
                searchEditText.setMenuItem(searchItem);
                searchEditText.setOnSearchRequestedListener(this);
            }
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()){
            case R.id.menu_refresh :
                // Broadcasts true under the selected tab's name; this path needs currentFragment
                // to be set.
                notifyListeners(currentFragment.getSelectedName(), true);
                break;
            case R.id.menu_search :
                searchItem.expandActionView();
                break;
            case R.id.menu_add_confirm :
                // Applies the topic recorded by the most recent handleTopicAction call.
                if(activeListener != null)
                    activeListener.setRegion(currentTopic);
                break;
            case android.R.id.home :
                if(drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                else drawerLayout.openDrawer(Gravity.START);
                break;
            default :
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onPause() {
        // Saves the selected tab and reports loading before unregistering from EventBus; onResume
        // registers again.
        adController.pause();
        if(currentFragment != null)
            newsManager.setLastTab(currentFragment.getSelectedName());
        this.onLoadingChanged(true);
        EventBus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if(drawerToggle != null)
            drawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // refreshItem from onCreateOptionsMenu is assumed non-null, and the item is made visible
        // on every menu preparation.
        refreshItem.setVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    ///////////////////////////////////////////////////////////////////////////
    // overrides
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final Context getContext() {
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Listener registration
    ///////////////////////////////////////////////////////////////////////////

    public void registerListener(KeyValueStore kv) {
        // Null is ignored. An EditableStore becomes the sole activeListener. Any other store
        // replaces a listed store of the same name and is appended at the end, keeping names
        // unique. The break right after remove stops the for-each before its iterator sees the
        // changed list.
        if(kv != null){
            if(kv instanceof EditableStore)
                activeListener = (EditableStore) kv;
            else {
                // replace any listener with the same name
                for(KeyValueStore keyValueStore : listeners){
                    if(keyValueStore.getName().equals(kv.getName())){
                        listeners.remove(keyValueStore);
                        break;
                    }
                }

                listeners.add(kv);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limit EventBus callbacks to the resumed
        // state.
        EventBus.register(this);

        adController.resume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The selected tab is written under the lastTab key only when a fragment exists.
        if(currentFragment != null)
            outState.putString("com.welvoro.android.newsflash.lastTab", currentFragment.getSelectedName());
    }

    /**
     * force is not read. This works like the refresh menu but skips the broadcast while no
     * fragment exists.
     */
    public final void refreshCurrentTab(boolean force){
        if(currentFragment != null)
            notifyListeners(currentFragment.getSelectedName(), true);
    }

    @Override
    public final String[] getTabNames() {
        // A fixed array of three names, created anew on each call.
        return new String []{ "News", "Breaking News", "Top Stories" };
    }

    @Override
    public final void handleTopicAction(int action, String param){
        // The add item is hidden on every action and shown again only for action 1. param is
        // recorded so a later menu_add_confirm can use it.
        addItem.setVisible(false);
        currentTopic = param;

        // Action -1 calls removeEntry(null), 0 removeEntry(param), 1 removeByKey(param), 2 saves
        // param as the last tab and selects it, 3 setHidden and 4 setPrimary. Other values only
        // hide the add item and record the topic. Listener calls are skipped while no
        // EditableStore is registered.
        switch (action){
            case -1:
                if(activeListener != null)
                    activeListener.removeEntry(null);
                break;
            case 0:
                if(activeListener != null)
                    activeListener.removeEntry(param);
                break;
            case 1:
                addItem.setVisible(true);
                if(activeListener != null)
                    activeListener.removeByKey(param);
                break;
            case 2:
                newsManager.setLastTab(param);
                if(currentFragment != null)
                    currentFragment.select(param);
                break;
            case 3:
                if(activeListener != null)
                    activeListener.setHidden(param);
                break;
            case 4:
                if(activeListener != null)
                    activeListener.setPrimary(param);
                break;
        }
    }

}
