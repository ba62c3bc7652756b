/*
 * AppThemeContent provides the resolved, non-null mode through the mode local, even when the
 * settings hold null.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf

/** The app's colour mode: the light theme, or the black ("lights out") dark one. */
enum class ThemeMode { STANDARD, LIGHTS_OUT }

object ThemeModeLocals {
    /** The mode chosen in the settings; null follows the system (see appearance.ThemeModeResolver). */
    val localThemeMode = staticCompositionLocalOf<ThemeMode?> { null }
}
