// Stand-in for the ad SDK's internal O (obfuscated name): the shared script-message handlers.
package com.google.android.gms.crypto;

final class O {
    static final cI g = new cI() {};
}
