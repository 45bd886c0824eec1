// Stand-in for the support library's Fragment (obfuscated name q), over android.app.Fragment: only the members this app calls.
package android.support.v4.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class q extends Fragment {

    /** Instantiates the fragment class of that name. */
    public static q a(Context context, String name) {
        return a(context, name, null);
    }

    /** Instantiates the fragment class of that name with these arguments. */
    public static q a(Context context, String name, Bundle arguments) {
        return (q) Fragment.instantiate(context, name, arguments);
    }

    // The framework's callbacks call the hooks the app overrides.

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        f();
    }

    @Override
    public void onResume() {
        super.onResume();
        n();
    }

    @Override
    public void onPause() {
        super.onPause();
        o();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        a(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onCreate */
    public void a(Bundle savedInstanceState) {
    }

    /** onAttach */
    public void a(Activity activity) {
    }

    /** onStart */
    public void f() {
    }

    /** onResume */
    public void n() {
    }

    /** onPause */
    public void o() {
    }

    /** onCreateOptionsMenu */
    public void a(Menu menu, MenuInflater inflater) {
    }

    /** onPrepareOptionsMenu */
    public void a(Menu menu) {
    }

    /** onOptionsItemSelected */
    public boolean a(MenuItem item) {
        return false;
    }

    /** The activity this fragment is attached to. */
    public final v h() {
        return (v) getActivity();
    }

    /** The arguments. */
    public final Bundle g() {
        return getArguments();
    }

    /** isAdded */
    public final boolean i() {
        return isAdded();
    }

    /** setMenuVisibility */
    public final void a(boolean visible) {
        setMenuVisibility(visible);
    }

    /** setHasOptionsMenu */
    public final void b(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }
}
