/*
 * Base fragment for reading one article in a WebView, optionally beside a grid of other articles
 * from the same topic. onCreate inflates the subclass's layout and applies the stored text size
 * and user agent to the web view. It then reads the article id, url, source, name and title from
 * the arguments, loads the url, and fills the grid with the topic whose Topics row matches the
 * article title. Clicking a grid card or a card's more button switches the article: both update
 * the action bar and reload through loadUrl, which subclasses may override. Text size and user
 * agent changes are written back to AppSettings.
 */
package com.welvoro.android.newsflash.fragments;

import android.app.ActionBar;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.AdapterView;

import com.welvoro.android.data.DataStore;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.NewsItemList;
import com.welvoro.android.newsflash.views.CardView;
import com.welvoro.android.newsflash.views.NewsGridView;
import com.welvoro.android.newsflash.views.WebNewsView;

import java.util.Iterator;

public abstract class BaseWebNewsFragment extends Fragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, CardView.OnMoreClickListener {

    /**
     * Both statics are set once when the class loads and are shared by every instance.
     */
    private static DataStore database = ((App) App.getContext()).getDataStore();
    private static AppSettings settings = ((App) App.getContext()).getSettings();

    ActionBar actionBar;

    ViewGroup container;
    WebNewsView webView;
    /**
     * Updated on card clicks; subclasses check it together with articleTitle in onResume to
     * preselect the article in the grid.
     */
    long articleId;
    String articleTitle;
    /**
     * Cached because setTitle and setSubtitle each rewrite both action bar lines, and the drawer
     * listener restores this pair when it closes.
     */
    String actionBarTitle;
    String actionBarSubtitle;

    NewsGridView gridView;
    private String url;
    private String source;
    private String name;
    private String uri;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the container inflated in onCreate.
        return this.container;
    }

    public final String getName(){
        return name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create view container
        container = (ViewGroup) getActivity().getLayoutInflater().inflate(getLayoutId(), null, false);
        if(container != null){
            webView = (WebNewsView) container.findViewById(R.id.webView);
            // Only the grid is null-checked below, so every subclass layout must contain the web
            // view.
            webView.setupWebView(this, settings);

            gridView = (NewsGridView) container.findViewById(R.id.gridView);
            if (gridView != null) {
                gridView.enableLargeCards(true);
                gridView.setOnItemClickListener(this);
                gridView.setMoreClickListener(this);
                gridView.setOnItemSelectedListener(this);
            }
        }

        // text zoom
        WebSettings.TextSize textSize;
        // For example, a stored 75 maps to SMALLER, which setTextSize turns back into 75 and
        // saves; an unlisted value such as 110 becomes NORMAL and is saved as 100.
        int size = settings.getBrowserTextSize();
        switch(size){
            case 50: textSize = WebSettings.TextSize.SMALLEST; break;
            case 75: textSize = WebSettings.TextSize.SMALLER; break;
            case 125: textSize = WebSettings.TextSize.LARGER; break;
            case 150: textSize = WebSettings.TextSize.LARGEST; break;
            default:textSize = WebSettings.TextSize.NORMAL;
        }
        setTextSize(textSize);

        // user agent
        int userAgent;
        // The stored label is compared with string resources: the _default label gives code 1, the
        // desktop label gives 2, and anything else gives 0, which setUserAgent saves back as the
        // mobile label.
        String uaString = settings.getBrowserUserAgent();
        if(uaString.equals(android.support.v4.c.AdUtils.getString(R.string._default))){
            userAgent = 1;
        }
        else if(uaString.equals(android.support.v4.c.AdUtils.getString(R.string.desktop))){
            userAgent = 2;
        }
        else{
            // otherwise: mobile
            userAgent = 0;
        }
        setUserAgent(android.support.v4.c.AdUtils.getUserAgent(userAgent));

        // set up the action bar
        actionBar = getActivity().getActionBar();
        if(webView != null) webView.stopLoading();

        // load next article
        if(getArguments() != null){
            // Missing keys leave articleId at 0 and the strings null.
            articleId = getArguments().getLong("com.welvoro.android.bundleKey.id");
            url = getArguments().getString("com.welvoro.android.bundleKey.uri");
            source = getArguments().getString("com.welvoro.android.bundleKey.source");
            name = getArguments().getString("com.welvoro.android.bundleKey.name");
            articleTitle = getArguments().getString("com.welvoro.android.bundleKey.title");


            // load url
            loadUrl(url);
            // set title
            if(source == null) source = App.getConfig().getDefaultSource();
            setTitle(source);

            // The grid's topic is found by matching the article title against the Name column of
            // the Topics table.
            long topicId = database.table("Topics").findId("Name = ?", articleTitle);

            //load grid view
            if(gridView != null) {
                gridView.setLoadImages(settings.getShowNewsImages());
                gridView.loadTopic(topicId);
            }
        }
    }

    @Override
    public final void onMoreClick(View view, NewsItem item) {
        setTitle(item.getSource());
        setSubtitle(item.getName());
        this.uri = item.getUrl();
        loadUrl(item.getUrl());
    }

    /**
     * Inverse of the mapping used in onCreate and getTextSize; the percentage is applied and
     * saved, so fragments created later start at the same size.
     */
    public final void setTextSize(WebSettings.TextSize textSize){
        int size;
        switch(textSize){
            case LARGEST: size = 150; break;
            case LARGER: size = 125; break;
            case SMALLER: size = 75; break;
            case SMALLEST: size = 50; break;
            default: size = 100; // NORMAL
        }
        webView.getSettings().setTextZoom(size);
        settings.setBrowserTextSize(size);
    }
    public final void setUri(String uri){
        this.uri = uri;
    }
    public final String getUri(){
        return uri;
    }
    /**
     * Both setters push title and subtitle together, so the action bar always mirrors the two
     * cached fields.
     */
    public final void setTitle(String title){
        actionBarTitle = title;
        actionBar.setTitle(this.actionBarTitle);
        actionBar.setSubtitle(this.actionBarSubtitle);
    }
    public final void setSubtitle(String subtitle){
        actionBarSubtitle = subtitle;
        actionBar.setTitle(this.actionBarTitle);
        actionBar.setSubtitle(this.actionBarSubtitle);
    }

    /**
     * The agent string is matched back to a label by comparing it with AdUtils.getUserAgent for
     * codes 1, 0 and 2; any unmatched string is saved as the mobile label.
     */
    public final void setUserAgent(String ua){
        webView.getSettings().setUserAgentString(ua);

        // update the settings
        String uaStr;
        if(ua.equals(android.support.v4.c.AdUtils.getUserAgent(1))){
            uaStr = android.support.v4.c.AdUtils.getString(R.string._default);
        }
        else if(ua.equals(android.support.v4.c.AdUtils.getUserAgent(0))){
            uaStr = android.support.v4.c.AdUtils.getString(R.string.mobile);
        }
        else if(ua.equals(android.support.v4.c.AdUtils.getUserAgent(2))) {
            uaStr = android.support.v4.c.AdUtils.getString(R.string.desktop);
        }
        else {
            uaStr = android.support.v4.c.AdUtils.getString(R.string.mobile);
        }

        settings.setBrowserUserAgent(uaStr);
    }

    // call this again to reload the web page
    void loadUrl(final String address){
        if(webView != null){
            // Posted to the container's message queue, so the load runs after the current call
            // returns; the drawer subclass wraps this to close its drawer first and wait 150 ms.
            container.post(new Runnable() {
                @Override
                public final void run() {
                    webView.stopLoading();
                    webView.loadUrl(address);
                }
            });
        }
    }

    @Override
    public void onResume(){
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops any page load while the fragment is not in the foreground.
        if(webView != null) webView.stopLoading();
    }

    public final String getTitle(){
        return this.actionBarTitle;
    }
    public final WebSettings.TextSize getTextSize(){
        WebSettings.TextSize size;
        // Any zoom other than 50, 75, 125 or 150 reports NORMAL.
        switch(webView.getSettings().getTextZoom()){
            case 50: size = WebSettings.TextSize.SMALLEST; break;
            case 75: size = WebSettings.TextSize.SMALLER; break;
            case 125: size = WebSettings.TextSize.LARGER; break;
            case 150: size = WebSettings.TextSize.LARGEST; break;
            default:size = WebSettings.TextSize.NORMAL;
        }
        return size;
    }


    public final void reload() {
        if(webView != null){
            webView.stopLoading();
            webView.reload();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on views that are not CardView are ignored.
        if(view instanceof CardView){
            CardView cardView = (CardView) view;
            cardView.setSelected(true);

            NewsItemList items = gridView.getNewsList();
            // The lookup assumes the clicked id is in the grid's list.
            long itemId = id;
            NewsItem item = null;
            // Linear search by id; if ids repeat, the first match wins.
            for(Iterator iterator = items.iterator(); iterator.hasNext(); ){
                NewsItem next = (NewsItem) iterator.next();
                if(next.getId() == itemId){
                    item = next;
                    break;
                }
            }
            cardView.markAsRead(System.currentTimeMillis());
            setTitle(item.getSource());
            setSubtitle(item.getName());
            setUri(item.getUrl());

            // Copying the clicked item into these fields makes a later onResume preselect it
            // instead of the article from the arguments.
            articleId = item.getId();
            name = item.getName();
            source = item.getSource();
            url = item.getUrl();

            loadUrl(item.getUrl());

            gridView.setSelectedNewsId(articleId, false);
        }
    }

    abstract int getLayoutId();

    /**
     * Returns true only when the web view used Back to go to its previous page; false leaves Back
     * unhandled here.
     */
    public boolean onBackPressed() {
        boolean result = false;
        if(webView != null){
            if(webView.canGoBack()){
                webView.stopLoading();
                webView.goBack();
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(view != null){
            view.setPressed(true);
            view.setSelected(true);
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
