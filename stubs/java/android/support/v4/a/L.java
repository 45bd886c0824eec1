// Stand-in for the support library's FragmentTransaction (obfuscated name L), over android.app.FragmentTransaction: only the members this app calls.
package android.support.v4.a;

import android.app.FragmentTransaction;

public class L {

    private final FragmentTransaction transaction;

    L(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Puts the fragment, under the tag, into the container in place of what it held. */
    public final L a(int containerId, q fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    /** Puts the fragment into the container in place of what it held. */
    public final L a(int containerId, q fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** replace(containerId, fragment) */
    public final L b(int containerId, q fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** setTransition */
    public final L a(int transition) {
        transaction.setTransition(transition);
        return this;
    }

    /** show */
    public final L a(q fragment) {
        transaction.show(fragment);
        return this;
    }

    /** addToBackStack */
    public final L a() {
        transaction.addToBackStack(null);
        return this;
    }

    /** commit */
    public final int b() {
        return transaction.commit();
    }
}
