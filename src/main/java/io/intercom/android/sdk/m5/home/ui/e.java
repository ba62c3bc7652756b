/*
 * Two-argument callable that captures a HomeViewModel, eleven callbacks and two ints at
 * construction. On each invoke it forwards all of them, together with the composer and the change
 * flags it receives, to HomeScreenKt.c, keeping no state of its own between calls.
 */
package io.intercom.android.sdk.m5.home.ui;

import io.intercom.android.sdk.m5.home.HomeViewModel;

import l2.o_2;

public final class e implements gd.e {

    public final HomeViewModel x;

    public final gd.a_2 Y;

    public final gd.a_2 Z;

    public final gd.a_2 k0;

    public final gd.c_2 l0;

    public final gd.a_2 m0;

    public final gd.a_2 n0;

    public final gd.c_2 o0;

    public final gd.a_2 p0;

    public final gd.c_2 q0;

    public final gd.a_2 r0;

    public final gd.c_2 s0;

    public final int t0;

    public final int u0;

    public e(HomeViewModel x, gd.a_2 Y, gd.a_2 Z, gd.a_2 k0, gd.c_2 l0, gd.a_2 m0, gd.a_2 n0, gd.c_2 o0, gd.a_2 p0,
            gd.c_2 q0, gd.a_2 r0, gd.c_2 s0, int t0, int u0) {
        this.x = x;
        this.Y = Y;
        this.Z = Z;
        this.k0 = k0;
        this.l0 = l0;
        this.m0 = m0;
        this.n0 = n0;
        this.o0 = o0;
        this.p0 = p0;
        this.q0 = q0;
        this.r0 = r0;
        this.s0 = s0;
        this.t0 = t0;
        this.u0 = u0;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // The first argument must be an o_2 and the second an Integer. Any other types throw
        // ClassCastException, and a null second argument fails with NullPointerException when it
        // is unboxed.
        o_2 composer = (o_2) composerObject;
        int intValue = (Integer) changed;
        // t0 and u0 are the ints captured at construction. They are passed unchanged, ahead of the
        // composer and the incoming flags.
        int t0 = this.t0;
        int u0 = this.u0;
        return HomeScreenKt.c(x, Y, Z, k0, l0, m0, n0, o0, p0, q0, r0, s0, t0, u0, composer, intValue);
    }
}
