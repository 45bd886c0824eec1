// Stand-in for the support library's FragmentActivity (obfuscated name v), over android.app.Activity: only the members this app calls.
package android.support.v4.a;

import android.app.Activity;

public class v extends Activity {

    private B fragmentManager;

    /** Its fragment manager. */
    public final B d_() {
        if (fragmentManager == null) fragmentManager = new B(getFragmentManager());
        return fragmentManager;
    }
}
