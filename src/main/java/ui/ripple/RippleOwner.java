/*
 * RippleInstance implements this by clearing the j_2 it holds.
 */
package ui.ripple;

public interface RippleOwner {
  void release();
}
