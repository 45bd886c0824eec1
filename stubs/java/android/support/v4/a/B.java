// Stand-in for the support library's FragmentManager (obfuscated name B), over android.app.FragmentManager: only the members this app calls.
package android.support.v4.a;

import android.app.FragmentManager;

public class B {

    private final FragmentManager manager;

    B(FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public final L a() {
        return new L(manager.beginTransaction());
    }
}
