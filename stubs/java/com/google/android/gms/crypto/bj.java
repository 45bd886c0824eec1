// Stand-in for the ad SDK's internal bj (obfuscated name): a purchase result.
package com.google.android.gms.crypto;

import android.content.Context;
import android.content.Intent;

final class bj {
    final Context context;
    final String tag;
    final boolean verified;
    final int code;
    final Intent intent;
    final bi transaction;

    bj(Context context, String tag, boolean verified, int code, Intent intent, bi transaction) {
        this.context = context;
        this.tag = tag;
        this.verified = verified;
        this.code = code;
        this.intent = intent;
        this.transaction = transaction;
    }
}
