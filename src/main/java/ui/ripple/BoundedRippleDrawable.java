package ui.ripple;

import E2.w_2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

/**
 * A {@link RippleDrawable} with a mask only when bounded; an unbounded one reports itself as
 * projected while its dirty bounds are being computed.
 */
public final class BoundedRippleDrawable extends RippleDrawable {
    public w_2 rippleColor;

    public Integer rippleRadius;

    public boolean projected;

    public final boolean bounded;

    public BoundedRippleDrawable(boolean bounded) {
        // The ripple color starts as black. A white ColorDrawable mask is set only when the
        // drawable is bounded.
        super(ColorStateList.valueOf(Color.BLACK), null, bounded ? new ColorDrawable(Color.WHITE) : null);
        this.bounded = bounded;
    }

    @Override
    public final Rect getDirtyBounds() {
        if (!bounded) {
            // projected is true only while super.getDirtyBounds() runs and is reset afterwards.
            // isProjected() therefore returns false at any other time.
            projected = true;
        }
        Rect bounds = super.getDirtyBounds();
        projected = false;
        return bounds;
    }

    @Override
    public final boolean isProjected() {
        return projected;
    }
}
