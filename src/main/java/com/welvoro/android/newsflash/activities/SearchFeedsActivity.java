/*
 * Declares a subclass of Activity that adds no fields or methods.
 */
package com.welvoro.android.newsflash.activities;

import android.app.Activity;

public class SearchFeedsActivity extends Activity {


}
