/*
 * Receives broadcasts and passes each context and intent, unchanged, to Hl.access$000 together
 * with the Hl instance given to the constructor.
 */
package com.google.android.gms.internal.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class Il extends BroadcastReceiver {
    private final Hl handler;

    Il(Hl hl) {
        this.handler = hl;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Hl.access$000(this.handler, context, intent);
    }
}
