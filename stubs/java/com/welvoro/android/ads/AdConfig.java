// Stand-in for the maker's ad layer: the app's ad settings (also called AdProvider), which the stand-in needs none of.
package com.welvoro.android.ads;

public class AdConfig {
}
