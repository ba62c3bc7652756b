package app.theme;

import E2.w_2;

import Qc.r_2;

import i2.r0_2;

public abstract class ThemeRegistry {
  /**
   * Each theme wraps one DefaultProvider case through E7.i_2.L: 1, 2 and 3 respectively.
   */
  public static final r_2 defaultTheme = E7.i_2.L(new DefaultProvider(1));

  public static final r_2 altTheme = E7.i_2.L(new DefaultProvider(2));

  public static final r_2 tertiaryTheme = E7.i_2.L(new DefaultProvider(3));

  public static final fb.a_2 fromColors(r0_2 colors, boolean isDark) {
    // colors.B goes through w_2.b with 0.4. colors.a fills both the second and seventh slots.
    long colorError = w_2.b(0.4f, colors.B);
    return new fb.a_2(
        isDark,
        colors.a,
        colors.q,
        colors.s,
        colors.h,
        colors.b,
        colors.a,
        colorError,
        colors.p,
        colors.r,
        colors.G,
        colors.H,
        colors.J,
        colors.I,
        16384);
  }
}
