/*
 * Checks transaction a's data string b and the Intent with c.h.a. It then posts a new bj to c.d
 * holding that verdict, -1, the Intent and the transaction. If a RemoteException is thrown, it is
 * logged and nothing is posted.
 */
package com.google.android.gms.crypto;

import android.content.Intent;
import android.os.RemoteException;
import android.support.v4.c.AdUtils;

final class bf implements Runnable {
    private be c;
    private bi a;
    private Intent b;

    bf(be owner, bi transaction, Intent intent) {
        this.c = owner;
        this.a = transaction;
        this.b = intent;
    }

    @Override
    public final void run() {
        try {
            if (this.c.h.a(this.a.b, this.b)) {
                this.c.d.a(new bj(this.c.c, this.a.c, true, -1, this.b, this.a));
            } else {
                this.c.d.a(new bj(this.c.c, this.a.c, false, -1, this.b, this.a));
            }
        } catch (RemoteException e) {
            AdUtils.logWarning("Fail to verify and dispatch pending transaction");
        }
    }
}
