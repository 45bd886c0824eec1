package com.welvoro.android.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

/**
 * A menu item's action view: a button with the item's icon that triggers the item, or a spinner
 * while loading. An item with a submenu shows the submenu's entries under the button.
 */
public class ActionBarProgressView extends FrameLayout implements View.OnClickListener {
    private final ImageButton button;
    private final ProgressBar spinner;
    private MenuItem menuItem;

    public ActionBarProgressView(Context context) {
        this(context, null);
    }

    public ActionBarProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new ImageButton(context, null, android.R.attr.actionButtonStyle);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        spinner.setIndeterminate(true);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setLoading(false);
    }

    /** Attaches this view to its menu item: the button takes the item's icon and title. */
    public void setMenuItem(MenuItem item) {
        this.menuItem = item;
        button.setImageDrawable(item.getIcon());
        button.setContentDescription(item.getTitle());
    }

    /** Shows the spinner while loading, the button otherwise. */
    public void setLoading(boolean loading) {
        spinner.setVisibility(loading ? VISIBLE : GONE);
        button.setVisibility(loading ? INVISIBLE : VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (menuItem == null) return;
        if (menuItem.hasSubMenu()) {
            showSubMenu(menuItem.getSubMenu());
        } else {
            Activity activity = findActivity();
            if (activity != null) activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menuItem);
        }
    }

    // the submenu's entries in a popup; a pick performs that entry (its ids must differ)
    private void showSubMenu(final SubMenu subMenu) {
        PopupMenu popup = new PopupMenu(getContext(), button);
        for (int i = 0; i < subMenu.size(); i++) {
            popup.getMenu().add(0, i, i, subMenu.getItem(i).getTitle());
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem picked) {
                return subMenu.performIdentifierAction(subMenu.getItem(picked.getItemId()).getItemId(), 0);
            }
        });
        popup.show();
    }

    // the activity behind the action bar's themed context
    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
