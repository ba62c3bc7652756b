/*
 * Picks a theme mode from the composer's locals instead of composable reads, so code that holds a
 * Composer directly can resolve it. This needs the internal Compose API, opted in for the whole
 * file.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package appearance

import android.content.res.Configuration
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import theme.ThemeMode

/** The mode when the settings give none: the system's night mode, and always STANDARD in previews. */
object ThemeModeResolver {
    fun resolve(composer: Composer): ThemeMode = when {
        // Previews are checked first, so they stay STANDARD even when the system is in night mode.
        composer.consume(LocalInspectionMode) -> ThemeMode.STANDARD
        isSystemDark(composer) -> ThemeMode.LIGHTS_OUT
        else -> ThemeMode.STANDARD
    }

    /** What isSystemInDarkTheme() reads, for code that holds the composer itself. */
    fun isSystemDark(composer: Composer): Boolean =
        composer.consume(LocalConfiguration).uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
