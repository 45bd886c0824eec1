// Stand-in for the support library's ViewPager.OnPageChangeListener (obfuscated name aa): only the member this app calls.
package android.support.v4.view;

public interface aa {
    void onPageSelected(int position);
}
