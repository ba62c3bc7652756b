/*
 * A no-argument function that builds the app theme from the device's dynamic Material 3 colour
 * scheme. Every call reads the context again and builds a new scheme, so a colour change shows on
 * the next call. The dynamic schemes need Android 12 or later.
 */
package app.theme;

import android.content.Context;

import androidx.compose.material3.DynamicTonalPaletteKt;

import kotlin.jvm.functions.Function0;

public final class DynamicThemeProvider implements Function0<Object> {
    public final int caseId;

    public final Context context;

    public DynamicThemeProvider(Context context, int caseId) {
        this.caseId = caseId;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // Case 0 builds the theme from the dark dynamic scheme with isLight false. Every
                // other id uses the light one with isLight true.
                return ThemeRegistry.fromColors(DynamicTonalPaletteKt.dynamicDarkColorScheme(this.context), false);
            default:
                return ThemeRegistry.fromColors(DynamicTonalPaletteKt.dynamicLightColorScheme(this.context), true);
        }
    }
}
