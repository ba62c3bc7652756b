package app.ui;

/**
 * Spacing that holds one float, fixed at construction.
 */
public final class FloatSpacing implements Spacing {

    public final float value;

    public FloatSpacing(float f2) {
        this.value = f2;
    }
}
