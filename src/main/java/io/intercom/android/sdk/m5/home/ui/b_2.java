/*
 * One-argument producer whose constructor int picks the branch. invoke casts its argument to the
 * type that branch needs: 0 expects a String, 1 a Conversation, and any other value a TicketType.
 */
package io.intercom.android.sdk.m5.home.ui;

import gd.c_2;

import io.intercom.android.sdk.blocks.lib.models.TicketType;
import io.intercom.android.sdk.models.Conversation;

public final class b_2 implements c_2 {

    public final int x;

    public b_2(int n) {
        x = n;
    }

    /**
     * Passing an argument of the wrong type for the selected branch throws ClassCastException at
     * the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.x) {
            case 0:
                return HomeContentScreenKt.a((String) obj);
            case 1:
                return HomeContentScreenKt.i((Conversation) obj);
            default:
                return HomeContentScreenKt.e((TicketType) obj);
        }
    }
}
