/*
 * ThemeFactory turns a mode into an AppTheme; ThemeLocals carries the theme, its factory and its
 * colour tokens down the composition.
 */
package theme

import android.content.Context
import android.os.Build
import androidx.compose.runtime.Composer
import androidx.compose.runtime.staticCompositionLocalOf
import app.theme.DynamicThemeProvider
import app.theme.DefaultProvider
import app.theme.ThemeRegistry

/** Builds the app's colours for a mode. */
fun interface ThemeFactory {
    fun create(mode: ThemeMode, composer: Composer): AppTheme

    /**
     * Default maps STANDARD to ThemeRegistry.defaultTheme and every other mode to tertiaryTheme.
     * dynamic returns Default itself below Android 12; from then on it creates a new
     * DynamicThemeProvider on every create, passing 1 for STANDARD and 0 otherwise.
     */
    companion object {
        /** The fixed themes of app/theme/ThemeRegistry.java: light, and black for LIGHTS_OUT. */
        val Default = ThemeFactory { mode, _ ->
            (if (mode == ThemeMode.STANDARD) ThemeRegistry.defaultTheme else ThemeRegistry.tertiaryTheme).value as AppTheme
        }

        /** The system's dynamic colours (Android 12 on) through app/theme/DynamicThemeProvider.java, else [Default]. */
        fun dynamic(context: Context) = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) Default else ThemeFactory { mode, _ ->
            DynamicThemeProvider(context, if (mode == ThemeMode.STANDARD) 1 else 0).invoke() as AppTheme
        }
    }
}

/**
 * These are static locals: a new value recomposes everything under its provider, not only the
 * readers.
 */
object ThemeLocals {
    /** The colours in force; null where no theme is provided (readers then build one with [localThemeFactory]). */
    val localTheme = staticCompositionLocalOf<AppTheme?> { null }

    val localThemeFactory = staticCompositionLocalOf { ThemeFactory.Default }

    /** The palette tones of the mode in force; the light ones by default. */
    val localColorTokens = staticCompositionLocalOf { DefaultProvider(0).invoke() as ColorTokens }
}
