package com.welvoro.android.newsflash.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Topic;

/**
 * The action bar's search field (the search item's action view). While typing it searches the
 * stored news (action 0; -1 when emptied). Submitting a topic's name selects that topic's tab
 * (action 2); any other text is submitted and a menu offers: stored news, online when none
 * matched (3), news online (1) or feeds (4). Collapsing the search item clears the field.
 */
public class SearchEditText extends EditText implements TextWatcher, TextView.OnEditorActionListener,
        MenuItem.OnActionExpandListener, PopupMenu.OnMenuItemClickListener {

    /**
     * What the field asks of its host (MainActivity).
     */
    public interface OnSearchRequestedListener {
        void onSearchSubmitted(String text);

        /**
         * -1 clear, 0 stored news, 1 online, 2 select a tab, 3 online when nothing is stored,
         * 4 feed search.
         */
        void handleTopicAction(int action, String param);
    }

    /** Typing pauses this long before the stored news is searched. */
    private static final long STORED_SEARCH_DELAY = 500;

    private MenuItem menuItem;
    private OnSearchRequestedListener listener;

    private final Runnable storedSearch = new Runnable() {
        @Override
        public void run() {
            requestAction(0);
        }
    };

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
        setOnEditorActionListener(this);
    }

    public final void setMenuItem(MenuItem item) {
        this.menuItem = item;
        item.setOnActionExpandListener(this);
    }

    public final void setOnSearchRequestedListener(OnSearchRequestedListener listener) {
        this.listener = listener;
    }

    private String getQuery() {
        return getText().toString().trim();
    }

    private void requestAction(int action) {
        if (listener != null) listener.handleTopicAction(action, action == -1 ? null : getQuery());
    }

    private void showKeyboard(boolean show) {
        InputMethodManager manager =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) return;
        if (show)
            manager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        else
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /** The name of the active topic called this, ignoring case, or null. */
    private static String findTopicName(String text) {
        for (Topic topic : NewsRegistry.getInstance().getActiveTopics(true)) {
            if (text.equalsIgnoreCase(topic.getName()) || text.equalsIgnoreCase(topic.toString()))
                return topic.getName();
        }
        return null;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A hardware Enter key reports both its down and its up event; only the down one counts.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;

        String query = getQuery();
        if (query.length() == 0 || listener == null) return true;

        removeCallbacks(storedSearch);
        showKeyboard(false);

        String topicName = findTopicName(query);
        if (topicName != null) {
            listener.handleTopicAction(2, topicName);
            if (menuItem != null) menuItem.collapseActionView();
            return true;
        }

        listener.onSearchSubmitted(query);
        PopupMenu menu = new PopupMenu(getContext(), this);
        menu.getMenu().add(0, 3, 0, R.string.search_stored);
        menu.getMenu().add(0, 1, 1, R.string.search_online);
        menu.getMenu().add(0, 4, 2, R.string.search_feeds);
        menu.setOnMenuItemClickListener(this);
        menu.show();
        return true;
    }

    /** The item's id is the action. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        requestAction(item.getItemId());
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        requestFocus();
        showKeyboard(true);
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        showKeyboard(false);
        setText(null);
        return true;
    }

    @Override
    public void afterTextChanged(Editable text) {
        removeCallbacks(storedSearch);
        if (getQuery().length() == 0)
            requestAction(-1);
        else
            postDelayed(storedSearch, STORED_SEARCH_DELAY);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
