/*
 * List adapter for NavigationListFragment's ListView that reads the fragment's items directly for
 * count, ids and rows, and highlights the row equal to the fragment's selected topic. It holds no
 * data of its own, so the fragment must call notifyDataSetChanged after changing items or
 * selected.
 */
package com.welvoro.android.newsflash.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.Topic;
import com.welvoro.android.views.RobotoTextView;

final class NavigationAdapter extends BaseAdapter {

    private NavigationListFragment fragment;
    NavigationAdapter(NavigationListFragment fragment){
        this.fragment = fragment;
    }

    private Topic getAt(int position){
        return fragment.items.getAt(position);
    }

    @Override
    public final int getCount() {
        return fragment.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getAt(position);
    }

    @Override
    public final long getItemId(int position) {
        return fragment.items.getAt(position).getId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; the inflated layout's root must be a
        // RobotoTextView.
        convertView = (convertView == null ? LayoutInflater.from(fragment.activity).inflate(R.layout.view_navigation_item, null) : convertView);
        assert convertView != null;

        RobotoTextView textView = (RobotoTextView) convertView;
        textView.setText(getAt(position).toString());

        // color
        convertView.setBackgroundResource(R.drawable.card_action_selector);
        // The pressed state doubles as the highlight flag: the selected row gets a solid holo
        // light blue color over the selector background.
        convertView.setPressed(getAt(position).equals(fragment.selected));
        convertView.setSelected(getAt(position).equals(fragment.selected));
        if(convertView.isPressed()){
            convertView.setBackgroundColor(android.support.v4.c.AdUtils.getColor(R.color.holo_light_blue));
        }

        return convertView;
    }
}
