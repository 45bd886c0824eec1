/*
 * Draws each sort option as a checked-text row in the app's Roboto font and action-bar colour,
 * ticking the row whose option is the order stored in settings.
 */
package com.welvoro.android.newsflash.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;

import java.util.List;

final class SortOptionAdapter extends ArrayAdapter {

    SortOptionAdapter(SortFragment sortFragment, Context ctx, int layout, int simpleList, List options){
        // The row layout is always the single-choice list item with text1, whatever layout ids the
        // caller passes.
        super(ctx, android.R.layout.simple_list_item_single_choice, android.R.id.text1, options);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        // ArrayAdapter fills text1 from each option's toString.
        View view = super.getView(position, convertView, viewGroup);

        App app = (App) App.getInstance();
        // A reference comparison, evaluated again for every row, so after a new order is saved the
        // tick moves on the next redraw.
        boolean selected = getItem(position) == app.getSettings().getSortComparator();
        if(view != null) {
            CheckedTextView ctv = (CheckedTextView) view.findViewById(android.R.id.text1);
            if(ctv != null) {
                ctv.setTypeface(android.support.v4.c.AdUtils.getRobotoRegular());
                ctv.setTextColor(android.support.v4.c.AdUtils.getColor(R.color.actionbar_foreground));
                ctv.setChecked(selected);
            }
        }
        return view;
    }
}
