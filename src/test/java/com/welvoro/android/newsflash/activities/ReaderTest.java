/*
 * Exercises the news reader activity under Robolectric in three layouts: the default one,
 * landscape, and sw600dp. Before each test four items are stored, three under Top Stories and one
 * under World, and the Top Stories topic is loaded. read() opens the newest item through
 * AppSettings.openNewsItem and launches the intent that call starts. The tests then drive the
 * reader as a user would: they tap options menu entries through AppHost, poll the news grid until
 * its background load shows cards, and advance main-looper time so posted work runs before the
 * assertions. AppHost.finishAll is called after each test.
 */
package com.welvoro.android.newsflash.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.c.AdUtils;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppHost;
import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.Topic;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 7: the reader, in each of its three layouts. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * The application is cast to App to reach its data store and settings, and the same object is
     * the shadow target from which started intents are read back.
     */
    private final App app = (App) App.getInstance();
    private final Topic topic = new Topic();
    /**
     * The newest Top Stories item, which read() opens; it is reassigned before every test.
     */
    private NewsItem item;

    @Before
    public void storeTopStories() {
        // The three Top Stories items are spaced 60000 ms apart, so each gets a distinct time
        // value.
        long now = System.currentTimeMillis();
        item = AppHost.storeNews("Top Stories", "Winter storm closes schools", "Harbor Ledger", now);
        AppHost.storeNews("Top Stories", "Snow totals climb near Buffalo", "Lakeshore Daily", now - 60000);
        AppHost.storeNews("Top Stories", "Airlines cancel flights", "Midland Courier", now - 120000);
        // The World row is stored so that the grid tests, which compare the card count with a
        // count of Top Stories rows only, show that items of other topics stay out of the list.
        AppHost.storeNews("World", "Talks resume in Geneva", "Harbor Ledger", now);
        // Fills the shared topic field from the Topics row named Top Stories; read() passes this
        // topic to openNewsItem along with the item.
        app.getDataStore().table("Topics").select("Name = ?", "Top Stories").query((DataEntity) topic);
    }

    /** Opens the item as a card's open action does. */
    private ReadNewsActivity read() {
        // The intent left on the shadow application by openNewsItem is taken back and launched
        // with AppHost.launch, so the reader gets the extras that an open action would give it.
        // Each read() consumes one started intent, so later calls to started() see only intents
        // started after it.
        AppSettings.openNewsItem(app, item, topic);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return AppHost.launch(ReadNewsActivity.class, intent);
    }

    private static WebView web(ReadNewsActivity activity) {
        return (WebView) activity.findViewById(R.id.webView);
    }

    /**
     * Matches entries by comparing their title text with the string resource, because the test
     * knows the text size choices only by their string ids. If no entry matches, it throws
     * AssertionError naming the missing text, so the test fails there.
     */
    private static MenuItem titled(SubMenu menu, int title) {
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).getTitle().toString().equals(AdUtils.getString(title))) return menu.getItem(i);
        throw new AssertionError("no entry " + AdUtils.getString(title));
    }

    /**
     * Consumes the next intent started on the application, so each call must come right after the
     * tap whose intent it checks.
     */
    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The list fills from a background thread. */
    private static GridView cards(ReadNewsActivity reader) throws InterruptedException {
        // Polls at most 100 times with 20 ms sleeps, about two seconds in all, and stops as soon
        // as the grid reports any item. AppHost.settle runs between sleeps so that results posted
        // back from the loading thread reach the adapter. If nothing arrives, the empty grid is
        // returned and the count assertion then fails.
        GridView grid = (GridView) reader.findViewById(R.id.gridView);
        for (int i = 0; i < 100 && grid.getCount() == 0; i++) {
            Thread.sleep(20);
            AppHost.settle();
        }
        return grid;
    }

    /** Picks the card at the position as a tap on it does. */
    private static NewsItem pick(GridView grid, int position) {
        // The card view is built from the adapter, since performItemClick needs only a view, a
        // position and an id. The main looper is then idled for one second so that delayed work,
        // such as closing the drawer, runs before the caller asserts.
        View card = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(card, position, grid.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.settle();
        // Returns the adapter's item at the tapped position, which is the item the reader is
        // expected to show now.
        return (NewsItem) grid.getAdapter().getItem(position);
    }

    @After
    public void finish() {
        AppHost.finishAll();
    }

    @Test
    public void loadsAndTitlesTheItemKeepsTheChosenTextSizeAndAgentSharesAndGoesBackInThePage() {
        ReadNewsActivity reader = read();
        WebView web = web(reader);
        // Opening the item loads its URL and sets its source as the action bar title.
        assertEquals(item.getUrl(), shadowOf(web).getLastLoadedUrl());
        assertEquals(item.getSource(), reader.getActionBar().getTitle());

        Menu menu = AppHost.optionsMenu(reader);
        // After the Largest text size and the desktop user agent are chosen, the web view has text
        // zoom 150, the agent string from AdUtils.getUserAgent(2), and exactly one reload.
        AppHost.tap(titled(menu.findItem(R.id.menu_text_size).getSubMenu(), R.string.largest));
        AppHost.tap(menu.findItem(R.id.menu_ua_desktop));
        assertEquals(150, web.getSettings().getTextZoom());
        assertEquals(AdUtils.getUserAgent(2), web.getSettings().getUserAgentString());
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // the page starts loading, as the host's web view reports
        shadowOf(web).getWebViewClient().onPageStarted(web, item.getUrl(), null);
        // The share intent is read from the started intent's EXTRA_INTENT, as a chooser wraps it,
        // and it carries the item's URL as EXTRA_TEXT. The device browser entry starts a plain
        // ACTION_VIEW on the same URL.
        AppHost.tap(menu.findItem(R.id.menu_share));
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(item.getUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
        AppHost.tap(menu.findItem(R.id.menu_device_browser));
        Intent browser = started();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(item.getUrl(), browser.getDataString());

        // With two history entries, the first back press goes back inside the web view and keeps
        // the activity. The second comes once the page can no longer go back, and it finishes the
        // reader.
        shadowOf(web).pushEntryToHistory(item.getUrl());
        shadowOf(web).pushEntryToHistory("http://www.harborledger.example/linked");
        reader.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(reader.isFinishing());
        reader.onBackPressed();
        assertTrue(reader.isFinishing());

        // the next reader opens with the same choices, checked in its menu
        ReadNewsActivity next = read();
        assertEquals(150, web(next).getSettings().getTextZoom());
        assertEquals(AdUtils.getUserAgent(2), web(next).getSettings().getUserAgentString());
        Menu nextMenu = AppHost.optionsMenu(next);
        assertTrue(nextMenu.findItem(R.id.menu_ua_desktop).isChecked());
        assertTrue(titled(nextMenu.findItem(R.id.menu_text_size).getSubMenu(), R.string.largest).isChecked());
    }

    @Test
    @Config(qualifiers = "land")
    public void drawerListsTheTopicsNewsAndLoadsThePick() throws Exception {
        ReadNewsActivity reader = read();
        // In landscape the grid's direct parent is a DrawerLayout. The grid holds every Top
        // Stories row, three here, and not the World row.
        GridView grid = cards(reader);
        DrawerLayout drawer = (DrawerLayout) grid.getParent();
        assertEquals(app.getDataStore().table("News").count("TopicName = ?", "Top Stories"), grid.getCount());

        // While the drawer is open, the action bar shows the topic name instead of the item's
        // source. Back then closes the drawer first and leaves the reader running.
        drawer.openDrawer(Gravity.START);
        assertEquals("Top Stories", reader.getActionBar().getTitle());
        reader.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(reader.isFinishing());

        drawer.openDrawer(Gravity.START);
        // Picking the second card loads its URL, sets its source as the title and its name as the
        // subtitle, and closes the drawer.
        NewsItem other = pick(grid, 1);
        assertEquals(other.getUrl(), shadowOf(web(reader)).getLastLoadedUrl());
        assertEquals(other.getSource(), reader.getActionBar().getTitle());
        assertEquals(other.getName(), reader.getActionBar().getSubtitle());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void inlineListsTheTopicsNewsLoadsThePickAndHidesTheList() throws Exception {
        // Moves the Airlines row to id (1L << 32) + 3, which is 4294967299 and lies above the int
        // range; cast to int it would be 3. The getId check on the picked card at position 2 shows
        // that the full long id comes through the grid.
        app.getDataStore().table("News").update("Id", (1L << 32) + 3, "Name = ?", "Airlines cancel flights");
        ReadNewsActivity reader = read();
        GridView grid = cards(reader);
        // On sw600dp the list is shown inline and is visible as soon as the cards load.
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(app.getDataStore().table("News").count("TopicName = ?", "Top Stories"), grid.getCount());

        NewsItem other = pick(grid, 2);
        assertEquals((1L << 32) + 3, other.getId());
        assertEquals(other.getUrl(), shadowOf(web(reader)).getLastLoadedUrl());
        assertEquals(other.getSource(), reader.getActionBar().getTitle());

        // The drawer toggle on this layout hides the inline grid once the main looper runs. It
        // also stores false for showInlineNewsGrid in the settings, so the choice persists.
        AppHost.tap(AppHost.optionsMenu(reader).findItem(R.id.menu_drawer_toggle));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, grid.getVisibility());
        assertFalse(app.getSettings().getShowInlineNewsGrid());
    }
}
