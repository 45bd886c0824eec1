/*
 * Shows one news page in a web fragment, with ads and menus for sharing, opening in the device
 * browser, user agent and text size. onCreate sets up the window progress bar, the root view and
 * an AdController. onResume picks the fragment class from the root view's tag and hands it the
 * intent extras, so newsFragment is null until the first resume. Most menu handlers delegate to
 * newsFragment. The AdHost methods give the ad controller its context, container, keywords, config
 * and whether ads should show at all.
 */
package com.welvoro.android.newsflash.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.c.AdUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;

import com.welvoro.android.ads.AdConfig;
import com.welvoro.android.ads.AdContainer;
import com.welvoro.android.ads.AdController;
import com.welvoro.android.ads.AdHost;
import com.welvoro.android.ads.AdKeywords;
import com.welvoro.android.ads.AdManager;
import com.welvoro.android.ads.AdNetwork;
import com.welvoro.android.ads.AdResult;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.IntentLauncher;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.fragments.BaseWebNewsFragment;
import com.welvoro.android.newsflash.fragments.DrawerWebNewsFragment;
import com.welvoro.android.newsflash.fragments.InlineWebNewsFragment;
import com.welvoro.android.newsflash.fragments.WebNewsFragment;

/**
 * Read the news.
 */
public class ReadNewsActivity extends Activity
        implements MenuItem.OnMenuItemClickListener, AdHost {

    /**
     * Chosen in onResume from the root tag; null before the first resume, and also afterwards when
     * the tag is neither null, "drawer" nor "inline".
     */
    private BaseWebNewsFragment newsFragment;
    /**
     * Created in onCreate; paused and resumed together with the activity.
     */
    private AdController adController;
    /**
     * Its tag decides which fragment class onResume creates.
     */
    private View rootView;

    @Override
    public final void onAdResult(AdNetwork adNetwork, AdResult result) {
        // Ad results are only logged; nothing here reacts to a failed result.
        Log.i("ReadNewsActivity", "AdNetwork = " + adNetwork.getName());
        Log.i("ReadNewsActivity", "Result = " + result.getStatus() + ". Message = " + result.getMessage());
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final AdContainer getAdContainer() {
        // Looked up again on every call rather than cached.
        return (AdContainer) findViewById(R.id.adContainer);
    }

    @Override
    public final String[] getTabNames() {
        // Keywords come from the fragment's name plus fixed news terms; before a fragment exists,
        // only "News" is offered.
        if (newsFragment != null)
            return AdKeywords.build(newsFragment.getName(), " ",
                    "News", "Breaking News", "Top Stories");

        return new String[]{ "News" };
    }

    @Override
    public final AdConfig getAdConfig() {
        return ((App) App.getInstance()).buildAdProvider();
    }

    @Override
    public final boolean shouldShowAds() {
        // Ads show only when the app is not the pro version.
        return !((App) App.getInstance()).isProVersion();
    }

    @Override
    public void onBackPressed() {
        // The fragment handles back first; normal back handling runs when it returns false or no
        // fragment exists yet.
        if(newsFragment == null || !newsFragment.onBackPressed())
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why this comes first.
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        setProgressBarVisibility(true);
        setContentView(R.layout.activity_readnews);
        // Kept for onResume, which reads its tag.
        rootView = findViewById(R.id.root);

        adController = AdManager.getInstance().createController(this);
        // Fixed ad size of height 40 at full width, with three retries.
        adController.setHeight(40);
        adController.setWidthPercent(100);
        adController.setRetryCount(3);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            // Up navigation is handled in onOptionsItemSelected, which finishes the activity.
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.read_news, menu);
        // The share item gets the name and uri extras of the launching intent; getStringExtra
        // yields null for any missing extra.
        IntentLauncher.setShareAction(menu.findItem(R.id.menu_share),
                getIntent().getStringExtra("com.welvoro.android.bundleKey.name"),
                getIntent().getStringExtra("com.welvoro.android.bundleKey.uri"));
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Text-size entries are told apart by title. Their listeners are attached only in
        // onPrepareOptionsMenu, after its newsFragment null check, so newsFragment is set whenever
        // this runs.
        if(item.getTitle().equals(AdUtils.getString(R.string.smallest)))
            newsFragment.setTextSize(WebSettings.TextSize.SMALLEST);
        else if(item.getTitle().equals(AdUtils.getString(R.string.smaller)))
            newsFragment.setTextSize(WebSettings.TextSize.SMALLER);
        else if(item.getTitle().equals(AdUtils.getString(R.string.normal)))
            newsFragment.setTextSize(WebSettings.TextSize.NORMAL);
        else if(item.getTitle().equals(AdUtils.getString(R.string.larger)))
            newsFragment.setTextSize(WebSettings.TextSize.LARGER);
        else if(item.getTitle().equals(AdUtils.getString(R.string.largest)))
            newsFragment.setTextSize(WebSettings.TextSize.LARGEST);

        // True for every title, matched or not, so the click is always consumed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // Builds a fresh NewsItem from what the fragment currently shows, not from the intent
            // extras used in onCreateOptionsMenu.
            case R.id.menu_share:
                NewsItem it = new NewsItem();
                it.setName(newsFragment.getTitle());
                it.setUrl(newsFragment.getUri());
                IntentLauncher.shareNewsItem(this, it);
                return true;
            case R.id.menu_device_browser:
                AppSettings.openUrl(this, newsFragment.getUri());
                return true;
            // The three user-agent choices pass indices 1, 0 and 2 to AdUtils.getUserAgent, then reload the page.
            case R.id.menu_ua_default:
                newsFragment.setUserAgent(AdUtils.getUserAgent(1));
                newsFragment.reload();
                return true;
            case R.id.menu_ua_mobile:
                newsFragment.setUserAgent(AdUtils.getUserAgent(0));
                newsFragment.reload();
                return true;
            case R.id.menu_ua_desktop:
                newsFragment.setUserAgent(AdUtils.getUserAgent(2));
                newsFragment.reload();
                return true;
        }
        // Unhandled ids return false so default handling proceeds.
        return false;
    }

    @Override
    protected void onPause() {
        // Ads are paused before the activity itself pauses, matching the resume order in onResume.
        adController.pause();
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Until a fragment exists, the menu is left as inflated and false is returned, so it is
        // not shown.
        if(newsFragment != null){
            menu.findItem(R.id.menu_ua_default).setChecked(false);
            menu.findItem(R.id.menu_ua_desktop).setChecked(false);
            menu.findItem(R.id.menu_ua_mobile).setChecked(false);

            AppSettings settings = ((App) App.getInstance()).getSettings();
            // The checked user-agent item follows the stored setting, compared with AdUtils.getUserAgentLabel using
            // the same indices as onOptionsItemSelected; if none match, no item stays checked.
            if(settings.getBrowserUserAgent().equals(AdUtils.getUserAgentLabel(1))) menu.findItem(R.id.menu_ua_default).setChecked(true);
            else if(settings.getBrowserUserAgent().equals(AdUtils.getUserAgentLabel(0))) menu.findItem(R.id.menu_ua_mobile).setChecked(true);
            else if(settings.getBrowserUserAgent().equals(AdUtils.getUserAgentLabel(2))) menu.findItem(R.id.menu_ua_desktop).setChecked(true);

            MenuItem textSize = menu.findItem(R.id.menu_text_size);
            // Every time the menu is prepared, all text-size checks are cleared and the entries
            // are wired to onMenuItemClick.
            for(int i = 0; i < textSize.getSubMenu().size(); i++){
                textSize.getSubMenu().getItem(i).setChecked(false);
                textSize.getSubMenu().getItem(i).setOnMenuItemClickListener(this);
            }

            // Assumes submenu positions 0–4 run from smallest to largest; any other size checks
            // position 2, the same as NORMAL.
            switch (newsFragment.getTextSize()){
                case SMALLEST:
                    textSize.getSubMenu().getItem(0).setChecked(true);
                    break;
                case SMALLER:
                    textSize.getSubMenu().getItem(1).setChecked(true);
                    break;
                case NORMAL:
                    textSize.getSubMenu().getItem(2).setChecked(true);
                    break;
                case LARGER:
                    textSize.getSubMenu().getItem(3).setChecked(true);
                    break;
                case LARGEST:
                    textSize.getSubMenu().getItem(4).setChecked(true);
                    break;
                default:
                    textSize.getSubMenu().getItem(2).setChecked(true);
            }

            return true;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adController.resume();

        // Without extras there is nothing to show, so the activity finishes before any fragment is
        // made.
        if(getIntent() == null || getIntent().getExtras() == null){
            finish();
            return;
        }

        // setup the fragment
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // A null tag gives WebNewsFragment, "drawer" gives DrawerWebNewsFragment and "inline"
        // gives InlineWebNewsFragment, each with the intent extras. Because this runs on every
        // resume, a new instance is created each time.
        BaseWebNewsFragment fragment = null;
        if(rootView.getTag() == null)
            fragment = (BaseWebNewsFragment) Fragment.instantiate(this,
                    WebNewsFragment.class.getName(), getIntent().getExtras());

        else if(rootView.getTag().equals("drawer"))
            fragment = (BaseWebNewsFragment) Fragment.instantiate(this,
                    DrawerWebNewsFragment.class.getName(), getIntent().getExtras());

        else if(rootView.getTag().equals("inline"))
            fragment = (BaseWebNewsFragment) Fragment.instantiate(this,
                    InlineWebNewsFragment.class.getName(), getIntent().getExtras());

        // Assigned before the transaction, so the menu handlers already use the new instance.
        newsFragment = fragment;
        fragmentTransaction.replace(R.id.fragmentPlaceholder, fragment).commit();
    }
}
