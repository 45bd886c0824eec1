// Stand-in for the ad SDK's internal be (obfuscated name): the in-app purchase manager's state.
package com.google.android.gms.crypto;

import android.content.Context;

class be {
    Context c;
    bh d;
    bg h;
}
