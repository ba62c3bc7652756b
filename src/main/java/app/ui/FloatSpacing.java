/*
 * Wraps one fixed float as a Spacing value, with no other behaviour.
 */
package app.ui;

public final class FloatSpacing implements Spacing {

    public final float value;

    public FloatSpacing(float value) {
        this.value = value;
    }
}
