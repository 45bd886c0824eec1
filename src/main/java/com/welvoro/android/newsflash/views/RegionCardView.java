package com.welvoro.android.newsflash.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.welvoro.android.newsflash.App;
import com.welvoro.android.newsflash.R;
import com.welvoro.android.newsflash.feeds.NewsRegistry;
import com.welvoro.android.newsflash.feeds.Region;

/**
 * A region row with its enabled box. Ticking or clearing the box stores the region's Enabled and
 * reloads NewsRegistry, so the topics and fetched links follow the enabled regions.
 */
public class RegionCardView extends LinearLayout implements View.OnClickListener {

    private final CheckBox enabledBox;
    private Region region;

    public RegionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_region_card, this, true);

        enabledBox = (CheckBox) findViewById(R.id.region_enabled);
        // A click, unlike a checked-change event, comes only from the user, not from bindRegion.
        enabledBox.setOnClickListener(this);
    }

    public final void bindRegion(Region region) {
        this.region = region;
        enabledBox.setText(region.getName());
        enabledBox.setChecked(region.isEnabled());
    }

    @Override
    public void onClick(View view) {
        if (region == null) return;

        region.setEnabled(enabledBox.isChecked());
        ((App) App.getInstance()).getDataStore().table("Regions").update(region);
        NewsRegistry.getInstance().reload();
    }
}
