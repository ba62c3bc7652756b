package ui.ripple;

import l2.t_2;

/**
 * Supplies the ripple color and the alpha values for the ripple's states.
 */
public interface RippleThemeProvider {

  /**
   * Returns the alpha values used for the ripple's states.
   */
  RippleAlpha rippleAlpha(t_2 composer);

  /**
   * Returns the color of the ripple.
   */
  long rippleColor(t_2 composer);
}
