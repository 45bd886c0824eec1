package com.welvoro.android.views;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * A popup list of labels anchored to a view; the listener gets the picked label's text.
 */
public final class ContextMenu {
    /** Told which label was picked. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(String text);
    }

    private final Context context;
    private final View anchor;
    private final List<String> labels = new ArrayList<String>();

    public ContextMenu(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    /** Adds the labels of these string resources, in order. */
    public void addItems(int... labelIds) {
        for (int labelId : labelIds) labels.add(context.getString(labelId));
    }

    /** Shows the labels under the anchor. */
    public void show(final OnMenuItemClickListener listener) {
        PopupMenu popup = new PopupMenu(context, anchor);
        for (int i = 0; i < labels.size(); i++) popup.getMenu().add(0, i, i, labels.get(i));
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return listener != null && listener.onMenuItemClick(labels.get(item.getItemId()));
            }
        });
        popup.show();
    }
}
