/*
 * Describes a ripple by an enabled flag, a radius and a color holder, and turns it into a
 * remembered RippleInstance during composition. a() uses the element's own color unless that value
 * equals 16L; in that case it asks the RippleThemeProvider from the composition local. The color
 * and the theme's alpha are then wrapped as holders. A RippleInstance is remembered, keyed on the
 * interaction source, this element and a ViewGroup taken from the composition's View. An effect
 * keyed on the source and that instance is then remembered and handed to B.h.
 */
package ui.ripple;

import E2.w_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import l2.B;
import l2.Y_2;
import l2.h0_2;
import l2.l1_2;
import l2.t_2;

import x1.n0_2;
import x1.o0_2;

public final class RippleElement implements n0_2 {
  public final boolean enabled;

  public final float radius;

  public final h0_2 color;

  public RippleElement(boolean enabled, float radius, h0_2 color) {
    this.enabled = enabled;
    this.radius = radius;
    this.color = color;
  }

  /**
   * The radius is compared through u3.f_2.a, not ==. The color holders are compared with their own
   * equals.
   */
  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (!(object instanceof RippleElement)) {
      return false;
    } else {
      RippleElement that = (RippleElement) object;
      if (this.enabled != that.enabled) {
        return false;
      } else if (!u3.f_2.a(this.radius, that.radius)) {
        return false;
      } else {
        h0_2 ownColor = this.color;
        h0_2 otherColor = that.color;
        return ownColor.equals(otherColor);
      }
    }
  }

  @Override
  public final int hashCode() {
    // Hashes the same three fields that equals checks, so equal elements get equal hashes.
    int hash = Boolean.hashCode(this.enabled);
    hash *= 31;
    int result = d.h0_2.c(hash, this.radius, 31);
    hash = this.color.hashCode();
    result += hash;
    return result;
  }

  @Override
  public final o0_2 a(D1.l_2 interactionSource, t_2 composer) {
    composer.a0(988743187);

    // The theme is read from the composition local on every call, so a theme provided higher up
    // replaces the default.
    RippleThemeProvider theme = (RippleThemeProvider) composer.j(RippleTheme.localRippleTheme);
    l1_2 colorHolder = this.color;
    long rippleColor;
    // Only the exact value 16L defers to the theme color. Any other value is used as it stands.
    if (((w_2) colorHolder.getValue()).a != 16L) {
      composer.a0(762952444);
      composer.q(false);
      rippleColor = ((w_2) colorHolder.getValue()).a;
    } else {
      composer.a0(763010228);
      rippleColor = theme.rippleColor(composer);
      composer.q(false);
    }

    w_2 colorValue = new w_2(rippleColor);
    // Color and alpha go to RippleInstance as holders, which it reads again at draw time instead
    // of keeping copies.
    h0_2 rippleColor1 = B.A(colorValue, composer);
    h0_2 rippleAlpha = B.A(theme.rippleAlpha(composer), composer);
    composer.a0(331259447);
    ViewGroup viewGroup = id.a_2.k((View) composer.j(AndroidCompositionLocals_androidKt.f));
    boolean changedSource = composer.f(interactionSource);
    boolean changed = composer.f(this);
    boolean changedInstance = composer.f(viewGroup);
    Object remembered = composer.M();
    Y_2 empty = l2.n.a;
    // A new instance is built only when the source, this element or the ViewGroup changes, or when
    // the slot still holds l2.n.a because nothing was remembered yet. A change of color or alpha
    // alone keeps the existing instance.
    if ((changedSource | changed | changedInstance) || remembered == empty) {
      remembered = new RippleInstance(this.enabled, this.radius, rippleColor1, rippleAlpha, viewGroup);
      composer.l0(remembered);
    }

    RippleInstance ripple = (RippleInstance) remembered;
    composer.q(false);
    // The non-short-circuit | makes sure both composer checks run on every pass.
    changed = composer.f(interactionSource) | composer.h(ripple);
    Object effect = composer.M();
    if (changed || effect == empty) {
      effect = new e(interactionSource, ripple, null);
      composer.l0(effect);
    }

    B.h(ripple, interactionSource, (gd.e) effect, composer);
    composer.q(false);
    return ripple;
  }
}
