/*
 * Resolves the theme mode, picks a ThemeFactory by the dynamic-colour setting, builds the
 * AppTheme, and provides it through the app's locals and through MaterialTheme; a change in either
 * settings flow recomposes this.
 */
package theme

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.theme.DarkColorTokens
import app.theme.LightColorTokens
import appearance.ThemeModeResolver
import kotlinx.coroutines.flow.MutableStateFlow

/** The theme choices the settings hold. */
class ThemeSettings(
    /** The chosen mode; null (the default) follows the system. */
    val mode: MutableStateFlow<ThemeMode?> = MutableStateFlow(null),
) {
    /** Whether the colours come from the system's wallpaper (Android 12 on). */
    val dynamicColor = MutableStateFlow(false)
}

/**
 * Draws [content] in the app's theme for the mode that [settings] hold: the app's colours, tokens
 * and font through its own locals, and the same through MaterialTheme, on the theme's background.
 */
@Composable
fun AppThemeContent(settings: ThemeSettings, content: @Composable () -> Unit) {
    val chosen by settings.mode.collectAsState()
    val dynamic by settings.dynamicColor.collectAsState()
    // A mode set in the settings wins; only null defers to ThemeModeResolver.
    val mode = chosen ?: ThemeModeResolver.resolve(currentComposer)
    val context = LocalContext.current
    // Rebuilt only when dynamic or the context changes; below Android 12, dynamic still yields
    // Default.
    val factory = remember(dynamic, context) { if (dynamic) ThemeFactory.dynamic(context) else ThemeFactory.Default }
    // Read here because remember's block disallows composable calls, so currentComposer cannot be
    // read inside it.
    val composer = currentComposer
    // The theme is rebuilt only when the factory or the mode changes, not on every recomposition.
    val theme = remember(factory, mode) { factory.create(mode, composer) }
    // The locals are provided outside MaterialTheme, so content can read both. Tokens follow
    // theme.isLight, so a dynamic theme gets the tokens of its lightness.
    CompositionLocalProvider(
        ThemeModeLocals.localThemeMode provides mode,
        ThemeLocals.localThemeFactory provides factory,
        ThemeLocals.localTheme provides theme,
        ThemeLocals.localColorTokens provides if (theme.isLight) LightColorTokens() else DarkColorTokens(),
    ) {
        MaterialTheme(colorScheme = theme.colorScheme, typography = theme.typography) {
            Surface(Modifier.fillMaxSize(), color = theme.background, contentColor = theme.text, content = content)
        }
    }
}
