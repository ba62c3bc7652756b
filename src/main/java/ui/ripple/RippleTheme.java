package ui.ripple;

import app.theme.DefaultProvider;

import l2.m1_2;

/**
 * Holds the composition local for the ripple theme and the built-in alpha sets.
 */
public abstract class RippleTheme {

    public static final m1_2 localRippleTheme;

    /**
     * Stronger alpha set, used for bright ripple colors.
     */
    public static final RippleAlpha strongRippleAlpha;

    /**
     * Weaker alpha set, used otherwise.
     */
    public static final RippleAlpha weakRippleAlpha;

    static {
        // DefaultProvider(4) supplies DefaultRippleTheme.INSTANCE as this local's value.
        DefaultProvider defaultProvider = new DefaultProvider(4);
        localRippleTheme = new m1_2(defaultProvider);
        // Every strong value is double the weak one: dragged 0.16 and 0.08, focused and pressed
        // 0.24 and 0.12, hovered 0.08 and 0.04.
        strongRippleAlpha = new RippleAlpha(0.16F, 0.24F, 0.08F, 0.24F);
        weakRippleAlpha = new RippleAlpha(0.08F, 0.12F, 0.04F, 0.12F);
    }
}
