/*
 * Drives MainActivity under Robolectric against the local news server: before each test the server
 * starts and the topic registry reloads, and after each test the launched activities are finished.
 * Tests write rows and preferences through the app's own DataStore and AppSettings, launch the
 * activity and run pending work with AppHost.settle. They then check grids, dialogs, started
 * intents and stored rows. storeTopStories seeds a fixed Top Stories set whose numbers make the
 * expected orders predictable.
 */
package com.welvoro.android.newsflash.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.DataStore;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppHost;
import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.ItemComparator;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.newsflash.fragments.NavigationListFragment;
import com.welvoro.android.newsflash.views.CardView;
import com.welvoro.android.newsflash.views.NewsGridView;
import com.welvoro.android.newsflash.views.SearchEditText;

import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Both fields come from the running App, so whatever a test stores here is what the launched
     * activity reads.
     */
    private final DataStore store = ((App) App.getInstance()).getDataStore();
    private final AppSettings settings = ((App) App.getInstance()).getSettings();

    @Before
    public void start() throws Exception {
        NewsServer.start();
        // Reloading after the server is up lets the registry pick up the topics currently stored;
        // the refresh test inserts a topic and reloads the same way.
        NewsRegistry.getInstance().reload();
    }

    @After
    public void finish() {
        // @After runs even when a test fails, so the activities are finished either way.
        AppHost.finishAll();
    }

    private static MainActivity launch(Intent intent) {
        return AppHost.launch(MainActivity.class, intent);
    }

    private static MainActivity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static NewsGridView grid(MainActivity activity) {
        // Looks for a NewsGridView inside the main fragment placeholder; while a search is open,
        // search results are read through searchGrid instead.
        return AppHost.find(activity.findViewById(R.id.fragmentMainPlaceholder), NewsGridView.class);
    }

    private static List<String> names(NewsGridView grid) {
        List<String> names = new ArrayList<String>();
        for (NewsItem item : grid.getNewsList()) names.add(item.getName());
        return names;
    }

    private static List<String> texts(MainActivity activity) {
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    /** 25 unread Top Stories items (popularity falls and age grows with the number) and one read one. */
    private void storeTopStories() {
        for (int i = 0; i < 26; i++) {
            NewsItem item = new NewsItem();
            item.setName("Story " + i);
            item.setUrl("http://example.test/" + i);
            item.setSource("Source " + i);
            item.setTopicName("Top Stories");
            item.setPopularity(1000 - i);
            // Dates step back one minute per story, but Story 7 moves one hour ahead:
            // 1000000000000 − 7 × 60000 + 3600000 = 1000003180000, which is newer than Story 0 and
            // so the newest of all 26.
            item.setPublishedDate(1000000000000L - i * 60000L + (i == 7 ? 3600000L : 0));
            // Only Story 25 gets a nonzero read date, so grids must hide it while read news are
            // hidden.
            item.setReadDate(i == 25 ? 5L : 0L);
            // Only Story 0 carries a related item, which its card shows as its third text.
            if (i == 0) {
                NewsItem related = new NewsItem();
                related.setName("Related story");
                related.setSource("Other paper");
                related.setUrl("http://other.test/1");
                item.getRelatedNews().add(related);
            }
            store.table("News").insert(item);
        }
        // The condition '1 = 1' matches every topic row, so all topics get the current time as
        // their Date.
        store.table("Topics").update("Date", System.currentTimeMillis(), "1 = 1");
    }

    /**
     * With no category extra, the launch selects the stored last tab; the second launch shows that
     * a category extra wins over it. The window's first nine texts are the tab titles in registry
     * order.
     */
    @Test
    public void startShowsATabPerActiveTopicAndSelectsTheCategoryElseTheLastTab() {
        settings.setLastTab("Business");
        MainActivity activity = launch();
        assertEquals(List.of("Top Stories", "US", "World", "Business", "Technology", "Health", "Sports",
                "Entertainment", "Science"), texts(activity).subList(0, 9));
        assertEquals("Business", activity.currentFragment.getSelectedName());
        assertEquals("Business", grid(activity).getNewsList().getName());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("com.welvoro.android.bundleKey.category", "World");
        assertEquals("World", launch(intent).currentFragment.getSelectedName());
    }

    /**
     * The sw600dp qualifier gives the tablet layout, where a navigation list replaces the tabs.
     * Positions 1 and 2 are US and World; after both clicks the placeholder still holds one grid,
     * so each pick replaces the previous grid.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void onTabletsTheNavigationListShowsThePickedTopic() {
        MainActivity activity = launch();
        assertTrue(activity.currentFragment instanceof NavigationListFragment);
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertEquals(9, list.getAdapter().getCount());

        list.performItemClick(null, 1, list.getAdapter().getItemId(1));
        AppHost.settle();
        list.performItemClick(null, 2, list.getAdapter().getItemId(2));
        AppHost.settle();
        ViewGroup topics = (ViewGroup) activity.findViewById(R.id.fragmentPlaceholder);
        assertEquals(1, topics.getChildCount());
        NewsGridView grid = (NewsGridView) topics.getChildAt(0);
        assertEquals("World", grid.getNewsList().getName());
        assertTrue(grid.getAdapter().getCount() > 0);
    }

    /**
     * Of the 26 stories, 25 are unread, so the first page shows 10 of them, and Story 25 never
     * appears while read news are hidden.
     */
    @Test
    public void gridShowsStoredNewsTenAPageInTheChosenOrderWithoutReadNews() throws InterruptedException {
        storeTopStories();
        NewsGridView grid = grid(launch());
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("Story 0", names(grid).get(0));
        // The arguments say the first visible item is 0, 10 are visible and 10 are loaded, so the
        // last loaded card is on screen and the next page is requested.
        grid.onScroll(grid, 0, 10, 10);
        // the next page is read in the background and joins the grid's list on the main thread
        for (int i = 0; i < 250 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(20);
        // The loop waits up to 250 × 20 ms = 5 s for work to be queued on the main looper; until
        // that work runs, the grid's list still holds only the first 10.
        assertEquals(10, grid.getNewsList().size());
        AppHost.settle();
        assertEquals(20, grid.getAdapter().getCount());
        assertFalse(names(grid).contains("Story 25"));

        // A card's texts come in order: the title, then the source followed by " - ", then its
        // related items.
        List<String> card = AppHost.texts(grid.getAdapter().getView(0, null, grid));
        assertEquals("Story 0", card.get(0));
        assertTrue(card.get(1).startsWith("Source 0 - "));
        assertTrue(card.get(2).contains("Related story"));

        settings.setSortComparator(ItemComparator.BY_SOURCE);
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("showReadNews", true).commit();
        // The new launch uses the source order with read news shown, and Story 7, the newest
        // story, comes first.
        grid = grid(launch());
        assertEquals("Story 7", names(grid).get(0));
        grid.onScroll(grid, 0, 10, 10);
        AppHost.settle();
        // Each scroll reports the current end of the list, so after two of them all 26 stories,
        // the read one included, can be in the grid.
        grid.onScroll(grid, 0, 20, 20);
        AppHost.settle();
        assertTrue(names(grid).contains("Story 25"));
    }

    @Test
    public void refreshFetchesEveryLinkOfTheTopicAndReportsAFailingOne() {
        // Broken feed is proxied under Top Stories, so fetching Top Stories also fetches its link.
        // The launch must still store at least 6 items, stamp the topic's Date and show err_fetch
        // naming Top Stories.
        Topic broken = new Topic("Broken feed", "http://localhost/feeds/missing.rss");
        broken.setProxyTopic("Top Stories");
        store.table("Topics").insert(broken);
        NewsRegistry.getInstance().reload();

        MainActivity activity = launch();
        assertTrue(store.table("News").count("TopicName = ?", "Top Stories") >= 6);
        assertTrue(store.table("Topics").exists("Name = ? AND Date > 0", "Top Stories"));
        assertTrue(grid(activity).getAdapter().getCount() > 0);
        assertTrue(texts(activity).contains(RuntimeEnvironment.getApplication().getString(R.string.err_fetch, "Top Stories")));

        Topic before = new Topic();
        store.table("Topics").select("Name = ?", "Top Stories").query((DataEntity) before);
        // The refresh item must move the Top Stories Date past the value read into before, which
        // shows that a new fetch happened.
        activity.onOptionsItemSelected(activity.refreshItem);
        AppHost.settle();
        assertTrue(store.table("Topics").exists("Name = ? AND Date > ?", "Top Stories", before.getLastUpdated()));
    }

    @Test
    public void sortDialogListsTheOrdersAndAPickReordersTheGrids() {
        storeTopStories();
        MainActivity activity = launch();
        activity.findViewById(R.id.drawer_sort).performClick();
        AppHost.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = AppHost.find(dialog.getWindow().getDecorView(), ListView.class);
        assertEquals("Oldest", list.getAdapter().getItem(0).toString());
        assertEquals("Newest", list.getAdapter().getItem(1).toString());
        assertEquals("Popularity", list.getAdapter().getItem(2).toString());
        // Popularity is the checked order before any pick in this test.
        assertTrue(((CheckedTextView) list.getAdapter().getView(2, null, list)).isChecked());

        // Picking Oldest stores BY_DATE and reorders the grid already on screen, with no relaunch.
        // Story 24 comes first because Story 25, though older, is read and hidden.
        list.performItemClick(null, 0, 0);
        AppHost.settle();
        assertEquals(ItemComparator.BY_DATE, settings.getSortComparator());
        assertEquals("Story 24", names(grid(activity)).get(0));
    }

    @Test
    public void drawerEntriesSearchAndOpenTheManagingScreens() {
        MainActivity activity = launch();
        int[] entries = {R.id.drawer_topics, R.id.drawer_regions, R.id.drawer_settings};
        Class<?>[] screens = {ManageTopicsActivity.class, ManageRegionsActivity.class, SettingsActivity.class};
        // Each click gets 250 ms before its check, and each managing screen must be started for a
        // result.
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            AppHost.wait(250);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        }
        // The search entry opens no screen; it expands the search field in the action bar.
        activity.findViewById(R.id.drawer_search).performClick();
        AppHost.wait(250);
        assertTrue(activity.searchItem.isActionViewExpanded());
    }

    private static void search(MainActivity activity, String text) {
        activity.searchItem.expandActionView();
        SearchEditText field = (SearchEditText) activity.searchItem.getActionView();
        field.setText(text);
        // Sends IME_ACTION_SEARCH to the field's editor-action handler as the keyboard's search
        // key would, then settles so the results reach the grid.
        field.onEditorAction(field, EditorInfo.IME_ACTION_SEARCH, null);
        AppHost.settle();
    }

    private static NewsGridView searchGrid(MainActivity activity) {
        // Reads the grid from topicsFragment, the fragment that holds the search screen.
        return AppHost.find(activity.topicsFragment.getView(), NewsGridView.class);
    }

    @Test
    public void searchFindsStoredAndOnlineNewsAndSavesTheSearchAsATopic() {
        MainActivity activity = launch();
        search(activity, "storm");
        // News fetched at launch already match "storm", so the stored search finds them before any
        // online search.
        assertTrue(names(searchGrid(activity)).get(0).startsWith("Winter storm closes schools"));

        AppHost.pickPopupItem(activity.getString(R.string.search_online));
        assertTrue(activity.addItem.isVisible());
        assertTrue(names(searchGrid(activity)).get(0).startsWith("Winter storm closes schools"));
        // Confirming the add item stores a topic named after the query, marked with Query = 1.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_confirm));
        AppHost.settle();
        assertTrue(store.table("Topics").exists("Name = ? AND Query = 1", "storm"));

        // Repeating the same name, and then an empty one, must each leave the matching error text
        // in the window.
        activity.handleTopicAction(1, "storm");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_confirm));
        AppHost.settle();
        assertTrue(texts(activity).contains(activity.getString(R.string.err_topic_exists)));
        activity.handleTopicAction(1, "");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_confirm));
        AppHost.settle();
        assertTrue(texts(activity).contains(activity.getString(R.string.err_empty_name)));
    }

    @Test
    public void theSearchScreenTakesThePlaceOfTheTabsUntilBack() {
        MainActivity activity = launch();
        ViewGroup main = (ViewGroup) activity.findViewById(R.id.fragmentMainPlaceholder);
        search(activity, "storm");
        // While the search is open, the search screen is the main placeholder's only child.
        assertEquals(1, main.getChildCount());
        assertEquals(activity.topicsFragment.getView(), main.getChildAt(0));

        // Back as Android's Activity.onBackPressed takes it (Robolectric's only finishes the activity)
        activity.searchItem.collapseActionView();
        // Popping the fragment back stack removes the search screen; afterwards the tab fragment
        // is again the only child and shows Top Stories with items.
        activity.getFragmentManager().popBackStackImmediate();
        AppHost.settle();
        assertEquals(1, main.getChildCount());
        assertEquals(((android.app.Fragment) activity.currentFragment).getView(), main.getChildAt(0));
        assertEquals("Top Stories", grid(activity).getNewsList().getName());
        assertTrue(grid(activity).getAdapter().getCount() > 0);
    }

    @Test
    public void feedSearchSubscribesAFeedAsATopicOrUnderOne() {
        MainActivity activity = launch();
        search(activity, "tech");
        AppHost.pickPopupItem(activity.getString(R.string.search_feeds));
        NewsGridView grid = searchGrid(activity);
        // The local server's feed search for "tech" returns exactly these two feeds, in this
        // order.
        assertEquals(List.of("Harbor Ledger Technology News", "Circuit Post Tech Reviews"), names(grid));

        // Subscribing the first feed as its own topic stores it with its feed address and Format =
        // 1 after one positive button.
        grid.onMoreClick(grid, grid.getNewsList().get(0));
        AppHost.pickPopupItem(activity.getString(R.string.subscribe_to_topic));
        AppHost.pressDialogButton(Dialog.BUTTON_POSITIVE);
        assertTrue(store.table("Topics").exists("Name = ? AND Url = ? AND Format = 1",
                "Harbor Ledger Technology News", "http://localhost/feeds/harbor-tech.rss"));

        // The second feed goes under an existing topic: Technology is picked from the topic list
        // dialog, and two positive buttons confirm before the row names Technology as its proxy.
        grid.onMoreClick(grid, grid.getNewsList().get(1));
        AppHost.pickPopupItem(activity.getString(R.string.subscribe_to_existing));
        ListView topics = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Technology must be among the listed topics for this scan to stop.
        int technology = 0;
        while (!topics.getAdapter().getItem(technology).equals("Technology")) technology++;
        topics.performItemClick(null, technology, technology);
        AppHost.settle();
        AppHost.pressDialogButton(Dialog.BUTTON_POSITIVE);
        AppHost.pressDialogButton(Dialog.BUTTON_POSITIVE);
        assertTrue(store.table("Topics").exists("Name = ? AND ProxyTopic = ?", "Circuit Post Tech Reviews", "Technology"));
    }

    @Test
    public void openingACardStartsTheReaderAndMarksItReadAndItsMenuShares() {
        storeTopStories();
        MainActivity activity = launch();
        NewsGridView grid = grid(activity);
        CardView card = (CardView) grid.getAdapter().getView(0, null, grid);
        // Clicking card 0 opens the reader with the story's URL and the topic name as title,
        // stamps the story's read date and drops it from the grid, since read news are hidden.
        grid.performItemClick(card, 0, grid.getAdapter().getItemId(0));
        AppHost.settle();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadNewsActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("http://example.test/0", read.getStringExtra("com.welvoro.android.bundleKey.uri"));
        assertEquals("Top Stories", read.getStringExtra("com.welvoro.android.bundleKey.title"));
        assertTrue(store.table("News").exists("Name = ? AND ReadDate > 0", "Story 0"));
        assertFalse(names(grid).contains("Story 0"));

        // Share and Open with each start a chooser whose wrapped EXTRA_INTENT carries ACTION_SEND
        // or ACTION_VIEW.
        grid.onMoreClick(grid, grid.getNewsList().get(0));
        AppHost.pickPopupItem(activity.getString(R.string.share));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        grid.onMoreClick(grid, grid.getNewsList().get(0));
        AppHost.pickPopupItem(activity.getString(R.string.open_with));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ((Intent) open.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void mainAndReadingScreensOfTheFreeBuildAskTheAdLayerAndShowItsContainer() {
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adContainer).getVisibility());
        // Index 1 is the second message logged under the activity's tag, which must begin with
        // "Result = "; the reader is checked the same way.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").get(1).msg.startsWith("Result = "));

        Intent read = new Intent(activity, ReadNewsActivity.class).putExtra("com.welvoro.android.bundleKey.uri", "http://example.test/0");
        ReadNewsActivity reader = AppHost.launch(ReadNewsActivity.class, read);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.adContainer).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("ReadNewsActivity").get(1).msg.startsWith("Result = "));
    }
}
