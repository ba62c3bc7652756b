/*
 * An immutable value with four alpha levels, one for each interaction state, compared field by
 * field. RippleTheme defines two shared instances, and DefaultRippleTheme chooses between them by
 * the luminance of its ripple color. RippleInstance reads only pressedAlpha when it draws.
 */
package ui.ripple;

import app.survey.h0_2;

import l2.r0_2;

public final class RippleAlpha {
    public final float draggedAlpha;
    public final float focusedAlpha;
    public final float hoveredAlpha;
    public final float pressedAlpha;

    /**
     * Arguments run in dragged, focused, hovered, pressed order. RippleTheme's strong set passes
     * 0.16, 0.24, 0.08 and 0.24, so its focused and pressed values are the same.
     */
    public RippleAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha) {
        this.draggedAlpha = draggedAlpha;
        this.focusedAlpha = focusedAlpha;
        this.hoveredAlpha = hoveredAlpha;
        this.pressedAlpha = pressedAlpha;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RippleAlpha)) {
            return false;
        }
        RippleAlpha that = (RippleAlpha) other;
        // All four floats must match with == for two instances to be equal.
        return draggedAlpha == that.draggedAlpha
                && focusedAlpha == that.focusedAlpha
                && hoveredAlpha == that.hoveredAlpha
                && pressedAlpha == that.pressedAlpha;
    }

    @Override
    public final int hashCode() {
        int result = h0_2.c(h0_2.c(Float.hashCode(draggedAlpha) * 31, focusedAlpha, 31), hoveredAlpha, 31);
        return Float.hashCode(pressedAlpha) + result;
    }

    @Override
    public final String toString() {
        // For strongRippleAlpha the text begins "RippleAlpha(draggedAlpha=0.16, focusedAlpha=0.24,
        // hoveredAlpha=0.08, pressedAlpha=".
        return r0_2.b(new StringBuilder("RippleAlpha(draggedAlpha=").append(draggedAlpha)
                .append(", focusedAlpha=").append(focusedAlpha)
                .append(", hoveredAlpha=").append(hoveredAlpha)
                .append(", pressedAlpha="), pressedAlpha, ')');
    }
}
