/*
 * Opens the region manager and checks that its list has one row per stored region. Clicking a
 * row's checkbox must at once store the region's Enabled flag, add or remove the region's topic
 * among the active topics, and add or remove that region's feed among the Top Stories links. The
 * checks expect US to be first and enabled and UK to be second and disabled in the stored regions.
 */
package com.welvoro.android.newsflash.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.DataStore;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppHost;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.FeedEntry;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Topic;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 10: managing regions. */
@RunWith(RobolectricTestRunner.class)
public class ManageRegionsTest {
    private final DataStore store = ((App) App.getInstance()).getDataStore();

    private static CheckBox box(ListView list, int position) {
        // getChildAt counts laid-out rows, so the position matches the adapter position only while
        // the list shows its first rows.
        return (CheckBox) list.getChildAt(position).findViewById(R.id.region_enabled);
    }

    private static List<String> activeTopics() {
        List<String> names = new ArrayList<String>();
        for (Topic topic : NewsRegistry.getInstance().getActiveTopics(true)) names.add(topic.getName());
        return names;
    }

    private List<String> topStoriesLinks() {
        // Reads the stored Top Stories row, then asks the registry for its links; their titles are
        // compared with feed addresses.
        Topic topStories = new Topic();
        store.table("Topics").select("Name = ?", "Top Stories").query((DataEntity) topStories);
        List<String> links = new ArrayList<String>();
        for (FeedEntry entry : NewsRegistry.getInstance().getLinksFor(topStories)) links.add(entry.title);
        return links;
    }

    @After
    public void finish() {
        AppHost.finishAll();
    }

    @Test
    public void listsEveryRegionAndTogglingOneStoresItAndMovesTopicsAndLinks() {
        ManageRegionsActivity activity = AppHost.launch(ManageRegionsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManageRegionsActivity.class));
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(store.table("Regions").count(), list.getCount());
        CheckBox us = box(list, 0);
        CheckBox uk = box(list, 1);
        assertEquals("US", us.getText());
        assertTrue(us.isChecked());
        assertEquals("UK", uk.getText());
        assertFalse(uk.isChecked());

        // Each click is checked without settling, so the store and registry must change within the
        // click itself; enabling UK appends its feed after the US feed.
        uk.performClick();
        assertTrue(store.table("Regions").exists("Code = 'uk' AND Enabled = 1"));
        assertTrue(activeTopics().contains("UK"));
        assertEquals(List.of("https://news.google.com/news/feeds?ned=us&topic=h&output=rss",
                "https://news.google.com/news/feeds?ned=uk&topic=h&output=rss"), topStoriesLinks());

        us.performClick();
        assertTrue(store.table("Regions").exists("Code = 'us' AND Enabled = 0"));
        assertFalse(activeTopics().contains("US"));
        assertEquals(List.of("https://news.google.com/news/feeds?ned=uk&topic=h&output=rss"), topStoriesLinks());
    }
}
