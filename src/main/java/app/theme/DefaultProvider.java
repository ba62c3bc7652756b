/*
 * A zero-argument factory whose result depends on the case number fixed at construction. Callers
 * pass it where a Function0 is expected, for example to LazyKt.lazy in ThemeRegistry, and the
 * object is built only when invoke() runs. Case 0 yields a LightColorTokens. Cases 1 to 3 yield
 * AppTheme instances filled from Palette fields and literal colors. Every other value ends in an
 * IllegalArgumentException.
 */
package app.theme;

import static androidx.compose.ui.graphics.ColorKt.Color;

import cb.Palette;

import kotlin.jvm.functions.Function0;

import theme.AppTheme;
import theme.ColorValues;

/**
 * invoke() returns a different value for each caseId, which is fixed at construction. Any id not
 * listed, including negatives, is refused.
 */
public final class DefaultProvider implements Function0<Object> {
    /**
     * Read on every invoke(). Because it is final, a given provider always builds the same kind of
     * object.
     */
    public final int caseId;

    public DefaultProvider(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here, so each call makes a new object. ThemeRegistry gets one shared
        // theme per case only because LazyKt.lazy calls invoke() once.
        switch (this.caseId) {
            case 0:
                return new LightColorTokens();
            // Cases 1, 2 and 3 back ThemeRegistry's defaultTheme, altTheme and tertiaryTheme.
            // Their first argument is the slot that fromColors fills with isLight, so only case 1
            // passes true.
            case 1:
                return new AppTheme(
                        true,
                        Palette.l,
                        Palette.l,
                        Palette.j,
                        Color(4292270819L),
                        Palette.white,
                        Color(4279997920L),
                        Color(2161564387L),
                        Color(4294506485L),
                        ColorValues.withAlpha(0.75f, Palette.white),
                        Palette.white,
                        Palette.a,
                        Palette.f);
            // Arguments taken from Palette fields pick up whatever Palette holds at the moment
            // invoke() runs. The Color(long) literals are fixed.
            case 2:
                return new AppTheme(
                        false,
                        Palette.white,
                        Palette.white,
                        Color(4287142310L),
                        Color(4282209382L),
                        Palette.black,
                        Palette.accent,
                        Color(4281877581L),
                        Color(4279574571L),
                        Color(3205832747L),
                        Color(4279245090L),
                        Color(4279644227L),
                        Color(4279772208L));
            case 3:
                return new AppTheme(
                        false,
                        Color(4292467161L),
                        Color(4292467161L),
                        Color(4286350218L),
                        Color(2151433811L),
                        Palette.white,
                        Palette.accent,
                        Color(4280625453L),
                        Color(4278848010L),
                        ColorValues.withAlpha(0.5f, Palette.black),
                        Color(4280887593L),
                        Color(4278525227L),
                        Color(4279572508L));
            default:
                // The id is put in the message, so case 7 fails with "no default value for case
                // 7".
                throw new IllegalArgumentException("no default value for case " + this.caseId);
        }
    }
}
