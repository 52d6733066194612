package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the ads SDK's internal broadcast handler, which is not served: it keeps the last
 * broadcast that Il hands it.
 */
final class Hl {

    Context lastContext;
    Intent lastIntent;

    static void access$000(Hl hl, Context context, Intent intent) {
        hl.lastContext = context;
        hl.lastIntent = intent;
    }
}
