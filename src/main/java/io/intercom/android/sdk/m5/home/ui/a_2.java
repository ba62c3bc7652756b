/*
 * Zero-argument producer whose constructor int picks one of five home-screen calls: values 0 to 3
 * have their own branch, and any other value runs HomeContentScreenKt.b().
 */
package io.intercom.android.sdk.m5.home.ui;

public final class a_2 implements gd.a_2 {

    public final int x;

    public a_2(int n) {
        x = n;
    }

    @Override
    public final Object invoke() {
        switch (this.x) {
            case 0:
                return ComposableSingletons$HomeErrorContentKt$1.c();
            case 1:
                return HomeContentScreenKt.f();
            case 2:
                return HomeContentScreenKt.d();
            case 3:
                return HomeContentScreenKt.c();
            default:
                return HomeContentScreenKt.b();
        }
    }
}
