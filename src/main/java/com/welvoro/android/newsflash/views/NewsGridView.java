/*
 * Shows the news of one topic, or of a search, as cards in a grid and loads them page by page.
 * newsList and newsCursor are shared with the adapter and with the tasks and runnables in this
 * package. The tasks fill newsList, and each task ends in handleFetchResult, which redraws the
 * grid and either clears loadingMore or starts another fetch or a cloud fetch. Switching topic or
 * search drops newsCursor so the next task rebuilds the query. registerReceiver uses the loaded
 * topic's id, so it has to follow loadTopic.
 */
package com.welvoro.android.newsflash.views;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.c.AdUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welvoro.android.data.DataEntity;
import com.welvoro.android.data.DataStore;
import com.welvoro.android.data.query.Paging;
import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.IntentLauncher;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.EditableStore;
import com.welvoro.android.newsflash.feeds.EventBus;
import com.welvoro.android.newsflash.feeds.FeedEntry;
import com.welvoro.android.newsflash.feeds.NewsItem;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.SearchFeed;
import com.welvoro.android.newsflash.feeds.SearchResultItem;
import com.welvoro.android.newsflash.feeds.TitleCleaner;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.views.Anim;
import com.welvoro.android.views.ContextMenu;
import com.welvoro.android.views.Modal;

public class NewsGridView extends GridView implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, CardView.OnMoreClickListener {
  /**
   * Shared by every grid and read by the tasks and runnables that build cursors.
   */
  static final DataStore database = ((App) App.getInstance()).getDataStore();
  static AppSettings settings = ((App) App.getInstance()).getSettings();

  /**
   * The topic being shown. The adapter reads it directly and the tasks append to it, so it is
   * changed in place and never reassigned.
   */
  Topic newsList = new Topic();
  /**
   * Paged query over the News table; null means the next load builds a fresh one, as
   * FetchAsyncTask, SearchAsyncTask and ScrollToSelectionRunnable do.
   */
  Paging newsCursor = null;
  
  NewsGridAdapter adapter;
  EditableStore subscriptionHandler;
  CardView.OnMoreClickListener moreClickListener;

  /**
   * Set while a page loads, as when onScroll asks for the next page, and cleared by
   * handleFetchResult on status -1 or 0, so only one page load runs at a time.
   */
  private boolean loadingMore = false;
  boolean loadImages = false;
  boolean largeCards = false;

  /**
   * Number of pages in newsCursor, set whenever a cursor is built.
   */
  int totalCount = 0;
  /**
   * Id of the news item to highlight; -1 means none.
   */
  long selectedNewsId = -1;

  /**
   * Registered under an action that ends with the topic id, so it has to be registered after
   * loadTopic.
   */
  private BroadcastReceiver cloudFetchReceiver = new CloudFetchReceiver(this);
  
  public NewsGridView(Context context, AttributeSet attrs) {
    super(context, attrs);

    this.setOnItemClickListener(this);
    this.setOnScrollListener(this);

    setScrollingCacheEnabled(true);
    setDrawSelectorOnTop(true);
    setChoiceMode(GridView.CHOICE_MODE_SINGLE);

    setSelector(R.drawable.grid_action_selector);
    setLoadImages(true);

    adapter = new NewsGridAdapter(this);

    // Skipped in layout editor previews, which therefore get no adapter, no more-click handling
    // and no fast scroll.
    if(!isInEditMode()) {
      setAdapter(adapter);
      // The grid handles its own more-button clicks until setMoreClickListener replaces it; only
      // cards created after that call pick up the new listener.
      this.moreClickListener = this;
      
      setSmoothScrollbarEnabled(true);
      setFastScrollEnabled(true);
      setFastScrollAlwaysVisible(true);
    }
  }

  public final Topic getNewsList() {
    return newsList;
  }

  /**
   * Loading the same topic id again does nothing. For a new id, the list is emptied and the cursor
   * dropped before the Topics row is read into newsList, so the next fetch queries the new topic's
   * name.
   */
  public final void loadTopic(long topicId) {
    if(topicId != this.newsList.getId()) {
      newsCursor = null;
      newsList.clear();
      database.table("Topics").findById(topicId).query((DataEntity) newsList);
    }
  }

  public final void setSelectedNewsId(long newsId, boolean scrollToPosition) {
    Log.i("NewsGridView", "Entering setSelectedNewsId(). newsId=" + newsId
        + ", scrollToPosition=" + scrollToPosition);
    this.selectedNewsId = newsId;

    if(scrollToPosition) {
      // Finding the position may read pages from the database, so it runs on its own thread;
      // ScrollToSelectionRunnable posts the scroll back to the view.
      Thread thread = new Thread(new ScrollToSelectionRunnable(this));
      thread.start();
    }
  }

  public final void setLoadImages(boolean val) {
    this.loadImages = val;
  }

  public final void enableLargeCards(boolean val) {
    this.largeCards = val;
  }

  public final void setMoreClickListener(CardView.OnMoreClickListener onMoreClickListener) {
    this.moreClickListener = onMoreClickListener;
  }

  /**
   * Search results get the subscribe and open items, and other news gets share and open-with; each
   * menu is handled by its own listener bound to the clicked item.
   */
  @Override
  public final void onMoreClick(View moreButton, NewsItem news) {
    ContextMenu menu = new ContextMenu(moreButton.getContext(), moreButton);
    if (news instanceof SearchResultItem) {
      menu.addItems(R.string.subscribe_to_topic, R.string.subscribe_to_existing, R.string.open);
      menu.show(new OpenMenuListener(this, news));
    } else {
      menu.addItems(R.string.share, R.string.open_with);
      menu.show(new ShareMenuListener(this, news));
    }
  }

  @Override
  public void onItemClick(AdapterView parent, final View view, final int position, long id) {
    if (view instanceof CardView) {
      final CardView card = (CardView) view;
      this.selectedNewsId = id;

      // Search results open the context menu instead
      if (card.news instanceof SearchResultItem) {
        onMoreClick(card.titleView, card.news);
      } else {
        card.markAsRead(System.currentTimeMillis());
        if (!settings.getShowReadNews()) {
          // remove read news
          Anim.start(card, R.anim.slide_out_right).onEnd(
              new RemoveCardRunnable(this, position, card));
        } else {
          AppSettings.openNewsItem(this.getContext(), card.news, newsList);
        }
      }
    }
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    // Fires when the last visible cell reaches the end of the list. For example, with totalCount 3
    // and the cursor on page 1, 1 + 1 < 3 allows one more page, while on page 2 it stops.
    // loadingMore blocks further requests until handleFetchResult clears it.
    if (((firstVisibleItem + visibleItemCount) >= totalItemCount)
        && !loadingMore && newsCursor != null) {
      if (newsCursor.getPageNumber() + 1 < totalCount) {
        loadingMore = true;
        newsCursor.next();
        fetchNews();
      }
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  public final void searchOnline(String query) {
    newsCursor = null;

    SearchFeed searchFeed = NewsRegistry.getInstance().copyFilter();
    searchFeed.setName(query);
    FeedEntry[] searchEntries = NewsRegistry.getInstance().getLinks(searchFeed, query);
    if (query != null) {
      newsList.clear();
      EventBus.notifyRefresh(newsList.getName());
      new SearchNewsOnlineAsyncTask(this).execute(searchEntries);
    }
    
    // Runs right after the task starts, redrawing the emptied list and clearing loadingMore before
    // the results arrive.
    handleFetchResult(new FetchResult(0, true));
  }

  /**
   * With a query, SearchAsyncTask builds a LIKE query because the cursor was just dropped. A null
   * query redraws existing items through status -1.
   */
  public final void search(String query) {
    newsCursor = null;

    if (query != null) {
      newsList.clear();
      new SearchAsyncTask(this, query).execute();
    } else {
      if (newsList.size() > 0) {
        handleFetchResult(new FetchResult(-1, true));
      }
    }
  }

  public final void searchFeeds(String query) {
    newsCursor = null;
    if (query != null) {
      newsList.clear();
      EventBus.notifyRefresh(newsList.getName());
      new SearchFeedsAsyncTask(this).execute(new String[]{query});
    }
    
    handleFetchResult(new FetchResult(0, true));
  }

  /**
   * Drops the cursor so the first page is read again; passing true also sets the topic's
   * force-refresh flag before the fetch.
   */
  public final synchronized void refresh(boolean value) {
    newsCursor = null;

    if (value)
      newsList.setForceRefresh(true);

    fetchNews();
  }

  /**
   * The filter's action ends with the topic id at registration time, so the receiver only gets
   * broadcasts for that topic.
   */
  public final void registerReceiver() {
    if(getContext() instanceof Activity) {
      ((Activity) getContext()).registerReceiver(cloudFetchReceiver,
          new IntentFilter("com.welvoro.android.newsflash.cloudFetchAction:" + newsList.getId())
      );
    }
  }

  public final void unregisterReceiver() {
    if(getContext() instanceof Activity) {
      ((Activity) getContext()).unregisterReceiver(cloudFetchReceiver);
    }
  }

  /**
   * Sets loadingMore before starting the task, so onScroll cannot start a second load meanwhile.
   */
  private void fetchNews() {
    loadingMore = true;
    new FetchAsyncTask(this).execute();
  }

  public final void setSubscriptionHandler(EditableStore subscriptionHandler) {
    this.subscriptionHandler = subscriptionHandler;
  }

  /**
   * Called on the UI thread by each task's onPostExecute and by CloudFetchReceiver. Statuses -1
   * and 0 redraw and clear loadingMore, and 1 starts another page fetch. Status 2 redraws and, for
   * a topic with id above 0, signals a refresh and starts a cloud fetch; it leaves loadingMore as
   * it was. Any other status only reaches the failure check below.
   */
  final void handleFetchResult(FetchResult result) {
    switch (result.status) {
    case -1:
      adapter.notifyDataSetChanged();
      loadingMore = false;
      break;
    case 0:
      adapter.notifyDataSetChanged();
      loadingMore = false;
      break;
    case 1:
      fetchNews();
      break;
    // news is stale, refresh news from the cloud.
    case 2:
      adapter.notifyDataSetChanged();
      Activity context = (Activity) getContext();
      if (context != null && newsList.getId() > 0) {
        EventBus.notifyRefresh(newsList.getName());
        IntentLauncher.startCloudFetch(context, newsList);
      }
      break;
    }

    // notify event bus
    if (!result.success)
      EventBus.notifyMessage(newsList.getName(), 0,
          result.errorMessage);
  }
  
  /**
   * Opens a text dialog prefilled with the cleaned title; NameInputCallback renames the item and
   * runs runnable if the user confirms.
   */
  final void promptTopicName(final NewsItem news, final Runnable runnable) {
    String clean = TitleCleaner.cleanTitle(news.getName());
    Modal.input(this.getContext(), null, AdUtils.getString(R.string.subscribe_name_dialog), clean)
        .setInputCallback(new NameInputCallback(this, news, runnable));
  }
}
