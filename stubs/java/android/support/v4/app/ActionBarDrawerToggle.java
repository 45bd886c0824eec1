// Stand-in for the support library's ActionBarDrawerToggle: the DrawerLayout's listener, keeping the action bar's home indicator in step; only the members this app calls.
package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

public class ActionBarDrawerToggle {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int drawerImage;
    private final int openDescription;
    private final int closeDescription;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImage, int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawerImage = drawerImage;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    /** Shows the drawer indicator and describes what pressing it does. */
    public void syncState() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawerImage);
            describe(drawerLayout.isDrawerOpen(Gravity.START));
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        syncState();
    }

    public void onDrawerOpened(View drawerView) {
        describe(true);
    }

    public void onDrawerClosed(View drawerView) {
        describe(false);
    }

    private void describe(boolean open) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) actionBar.setHomeActionContentDescription(open ? closeDescription : openDescription);
    }
}
