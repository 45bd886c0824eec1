// Stand-in for the support library's DialogFragment (obfuscated name p), over android.app.DialogFragment: only the members this app calls.
package android.support.v4.a;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class p extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        f();
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onStart */
    public void f() {
    }

    /** The activity this fragment is attached to. */
    public final v h() {
        return (v) getActivity();
    }

    /** The dialog. */
    public final Dialog b() {
        return getDialog();
    }

    /** dismiss */
    public final void a() {
        dismiss();
    }
}
