// Stand-in for the support library's ViewPager: only its page listener, with the member this app calls.
package android.support.v4.view;

public class ViewPager {

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
