/*
 * Article reader that shows the news grid inline beside the web page, with a menu button that
 * slides the grid in or out and stores the choice in settings. onResume hides the grid and turns
 * on the options menu only when a known article is shown. It shows the grid again only if the
 * saved preference is set and the grid's news list id is above zero. onPrepareOptionsMenu picks
 * the button icon from the same preference.
 */
package com.welvoro.android.newsflash.fragments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.AppSettings;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.views.Anim;

public class InlineWebNewsFragment extends BaseWebNewsFragment {
    final AppSettings prefs = ((App) App.getContext()).getSettings();

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_drawer_toggle);
        if(item != null){
            // The icon follows the saved preference, not the grid's current visibility.
            item.setIcon(prefs.getShowInlineNewsGrid() ? R.drawable.ic_drawer_gone : R.drawable.ic_drawer_visible);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.read_news_inline, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if(item.getItemId() == R.id.menu_drawer_toggle && item != null){
            // Sliding in makes the grid visible at once so the animation can be seen, while
            // sliding out hides it only when the animation ends; in both cases the icon and
            // preference change at the end of the animation.
            if(gridView.getVisibility() == View.GONE){
                Anim.start(gridView, R.anim.slide_in_left)
                        .onEnd(new Runnable() {
                            @Override
                            public final void run() {
                                item.setIcon(R.drawable.ic_drawer_gone);
                                prefs.setShowInlineNewsGrid(true);
                            }
                        });
                gridView.setVisibility(View.VISIBLE);
            }
            else {
                Anim.start(gridView, R.anim.slide_out_left)
                    .onEnd(new Runnable() {
                        @Override
                        public final void run() {
                            item.setIcon(R.drawable.ic_drawer_visible);
                            gridView.setVisibility(View.GONE);
                            prefs.setShowInlineNewsGrid(false);
                        }
                    });

            }
        }
        // The super result is returned even when the toggle item was handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(gridView != null){
            gridView.setVisibility(View.GONE);
            if(articleId != -1 && !android.support.v4.c.AdUtils.isEmptyText(articleTitle)){
                setHasOptionsMenu(true);
                gridView.setSelectedNewsId(articleId, true);
            }
            else setHasOptionsMenu(false);

            if(prefs.getShowInlineNewsGrid() && gridView.getNewsList().getId() > 0){
                gridView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    final int getLayoutId() {
        return R.layout.fragment_webnews_inline;
    }
}
