/*
 * Maps a PackedValue to a new PackedValue by applying withFraction with 0.25 to its packed long,
 * through one shared instance.
 */
package app.ui;

import functions.Function1;
import graphics.PackedValue;

public final class QuarterFractionFunction implements Function1 {

    public static final QuarterFractionFunction instance = new QuarterFractionFunction();

    @Override
    public final Object invoke(Object obj) {
        long j = ((PackedValue) obj).value;
        return new PackedValue(PackedValue.withFraction(0.25f, j));
    }
}
