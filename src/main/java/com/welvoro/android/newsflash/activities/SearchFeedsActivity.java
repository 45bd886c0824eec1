/*
 * Declares a subclass of v that adds no fields or methods.
 */
package com.welvoro.android.newsflash.activities;

import android.support.v4.a.v;

public class SearchFeedsActivity extends v {


}
