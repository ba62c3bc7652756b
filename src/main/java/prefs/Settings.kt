/*
 * Keeps the theme mode in the private "settings" SharedPreferences under its enum name, and
 * mirrors it in a StateFlow that starts from the stored value.
 */
package prefs

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import theme.ThemeMode

/** The app's own settings on this device: the theme mode the settings picker sets (null follows the system). */
class Settings(context: Context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    /** The chosen theme mode (null: the system's), which the app theme reads as its settings' mode. */
    val mode = MutableStateFlow(preferences.getString(THEME_MODE, null)?.let(ThemeMode::valueOf))

    val themeMode: StateFlow<ThemeMode?> = mode.asStateFlow()

    fun setThemeMode(value: ThemeMode?) {
        // A null value removes the key, so the next start reads null; apply writes in the
        // background, while the flow below updates at once.
        preferences.edit().putString(THEME_MODE, value?.name).apply()
        mode.value = value
    }

    private companion object {
        const val THEME_MODE = "theme_mode"
    }
}
