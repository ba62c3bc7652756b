package ui.ripple;

import E2.T_2;
import E2.w_2;

import l2.t_2;

/**
 * Default ripple theme: a fixed ripple color, with the alpha set chosen by that color's luminance.
 */
public final class DefaultRippleTheme implements RippleThemeProvider {

  public static final DefaultRippleTheme INSTANCE = new DefaultRippleTheme();

  @Override
  public final RippleAlpha rippleAlpha(t_2 composer) {
    // Every path must close the group opened here with q(false).
    composer.a0(-1629816343);
    RippleAlpha alpha;
    // Luminance above 0.5 selects the strong alpha set. Exactly 0.5 or below selects the weak one.
    if (T_2.z(w_2.b) > 0.5) {
      alpha = RippleTheme.strongRippleAlpha;
    } else {
      alpha = RippleTheme.weakRippleAlpha;
    }

    composer.q(false);
    return alpha;
  }

  @Override
  public final long rippleColor(t_2 composer) {
    composer.a0(2042140174);

    long value = w_2.b;
    // This luminance result is discarded. Only the color is returned.
    T_2.z(value);
    composer.q(false);
    return value;
  }
}
