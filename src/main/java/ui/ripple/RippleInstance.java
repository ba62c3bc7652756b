/*
 * Draws one ripple for an element and ties it to an owner's registry. d() records the draw size
 * and works out the radius in whole pixels. It reads the current color and pressed alpha from the
 * holders RippleElement supplied and draws rippleState. Then, if a j_2 is held in currentRipple,
 * it updates that j_2 and draws it on the canvas. b() and c() clear that reference, remove this
 * instance's entries from the owner's Y and Z maps, and add the j_2 to the owner's l0.
 */
package ui.ripple;

import Ab.t_2;

import E2.w_2;

import I1.u_2;

import W2.M_2;

import android.view.ViewGroup;

import java.util.LinkedHashMap;

import l2.B;
import l2.M0_2;
import l2.h0_2;
import l2.p0_2;

import x1.o0_2;

public final class RippleInstance implements M0_2, RippleOwner, o0_2 {
  public h_2 owner;

  public final boolean boundedFlag;

  public final u_2 rippleState;

  public final boolean bounded;

  public final float radius;

  public final h0_2 colorState;

  public final h0_2 alphaState;

  public final ViewGroup container;

  public final p0_2 currentRipple;

  public final p0_2 isVisible;

  /**
   * Overwritten at the start of every d() from the draw scope.
   */
  public long size;

  /**
   * Starts at -1 and is replaced with the computed pixel radius on every draw.
   */
  public int radiusPx;

  public final B1.o0_2 onInvalidate;

  /**
   * The bounded argument is stored twice, as boundedFlag and as bounded, so both always hold the
   * same value. d() reads bounded for radiusPx and boundedFlag for the radius given to
   * rippleState.
   */
  public RippleInstance(boolean bounded, float radius, h0_2 colorState, h0_2 alphaState, ViewGroup container) {
    super();
    this.boundedFlag = bounded;
    this.rippleState = new u_2(bounded, new t_2(alphaState, 23));
    this.bounded = bounded;
    this.radius = radius;
    this.colorState = colorState;
    this.alphaState = alphaState;
    this.container = container;
    // Starts empty, so d() draws only rippleState until a j_2 is stored here.
    this.currentRipple = B.v(null);
    this.isVisible = B.v(Boolean.TRUE);
    this.size = 0L;
    this.radiusPx = -1;
    this.onInvalidate = new B1.o0_2(24, this);
  }

  /**
   * Only drops the held j_2 reference. The registry is cleaned up by b() and c().
   */
  @Override
  public final void release() {
    this.currentRipple.setValue(null);
  }

  @Override
  public final void b() {
    // Does nothing while no owner is set. The j_2 registered under this instance in Y gets c()
    // called on it. Its entry in Z is then removed, this key leaves Y, and the j_2 is added to l0.
    h_2 container = this.owner;
    if (container != null) {
      release();
      s6.f_2 registry = container.m0;
      j_2 ripple = (j_2) ((LinkedHashMap) registry.Y).get(this);
      if (ripple != null) {
        ripple.c();
        LinkedHashMap ripples = (LinkedHashMap) registry.Y;
        j_2 ripple2 = (j_2) ripples.get(this);
        if (ripple2 != null) {
          RippleOwner removed = (RippleOwner) ((LinkedHashMap) registry.Z).remove(ripple2);
        }
        ripples.remove(this);
        container.l0.add(ripple);
      }
    }
  }

  /**
   * Takes the same steps as b(), so either callback leaves the instance detached. A second call
   * finds no entry in Y and does nothing beyond release().
   */
  @Override
  public final void c() {
    h_2 container = this.owner;
    if (container != null) {
      release();
      s6.f_2 registry = container.m0;
      j_2 ripple = (j_2) ((LinkedHashMap) registry.Y).get(this);
      if (ripple != null) {
        ripple.c();
        LinkedHashMap ripples = (LinkedHashMap) registry.Y;
        j_2 ripple2 = (j_2) ripples.get(this);
        if (ripple2 != null) {
          RippleOwner removed = (RippleOwner) ((LinkedHashMap) registry.Z).remove(ripple2);
        }
        ripples.remove(this);
        container.l0.add(ripple);
      }
    }
  }

  @Override
  public final void e() {
  }

  @Override
  public final void d(M_2 drawScope) {
    G2.b_2 density = drawScope.x;
    this.size = density.g();

    float radius = this.radius;
    int radiusPx;
    // A NaN radius means the radius is derived from the size. An unbounded 300×400 area gives half
    // of its 500 diagonal, which is 250. A bounded ripple adds radiusPadding on top, converted by
    // the density.
    if (Float.isNaN(radius)) {
      radiusPx = id.a_2.F(RippleUtils.calculateRippleRadius(drawScope, this.bounded, density.g()));
    } else {
      // An explicit radius is rounded to whole pixels by y0. Further down the same radius is
      // converted again by m0 for rippleState.
      radiusPx = density.y0(radius);
    }

    this.radiusPx = radiusPx;
    h0_2 colorHolder = this.colorState;
    long color = ((w_2) colorHolder.getValue()).a;
    h0_2 alphaHolder = this.alphaState;
    // pressedAlpha is the only alpha value that reaches the j_2 ripple.
    float pressedAlpha = ((RippleAlpha) alphaHolder.getValue()).pressedAlpha;
    drawScope.a();
    float radius1;
    if (Float.isNaN(radius)) {
      radius1 = RippleUtils.calculateRippleRadius(drawScope, this.boundedFlag, density.g());
    } else {
      radius1 = drawScope.m0(radius);
    }

    this.rippleState.c(drawScope, radius1, color);
    E2.t_2 canvas = density.Y.u();
    ((Boolean) this.isVisible.getValue()).booleanValue();
    // The j_2 receives the current size, pixel radius, color and pressed alpha before each draw,
    // so new holder values appear on the next draw.
    j_2 ripple = (j_2) this.currentRipple.getValue();
    if (ripple != null) {
      ripple.e(density.g(), this.radiusPx, color, pressedAlpha);
      ripple.draw(E2.c_2.a(canvas));
    }
  }
}
