/*
 * Creates one shared M0_2 instance when the class is loaded.
 */
package ui.ripple;

import v1.D_2;
import v1.M0_2;

public abstract class RippleDefaults {
  public static final M0_2 defaultIndication = new M0_2(15, D_2.d, 2);
}
