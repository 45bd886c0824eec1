// Stand-in for the support library's ActionBarDrawerToggle (obfuscated name a_2): the DrawerLayout's listener, keeping the action bar's home indicator in step; only the members this app calls.
package android.support.v4.a;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

public class a_2 {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final int drawerImage;
    private final int openDescription;
    private final int closeDescription;

    public a_2(Activity activity, DrawerLayout drawerLayout, int drawerImage, int openDescription, int closeDescription) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawerImage = drawerImage;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    /** syncState: shows the drawer indicator and describes what pressing it does. */
    public void a() {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(drawerImage);
            describe(drawerLayout.e(Gravity.START));
        }
    }

    /** onConfigurationChanged */
    public void b() {
        a();
    }

    /** onDrawerOpened */
    public void a(View drawerView) {
        describe(true);
    }

    /** onDrawerClosed */
    public void b(View drawerView) {
        describe(false);
    }

    private void describe(boolean open) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) actionBar.setHomeActionContentDescription(open ? closeDescription : openDescription);
    }
}
