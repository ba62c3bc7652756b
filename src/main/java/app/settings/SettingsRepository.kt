/*
 * Stores boolean settings in private shared preferences and lets one of them be observed.
 * putBoolean queues the edit and then bumps a write counter. The observed flow turns each counter
 * value into a fresh read, so a collector gets the stored value at once and again after every
 * write to any key. getBoolean returns null for a key that was never stored.
 */
package app.settings

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/** The app's stored settings; the camera observes, through [source], whether its permission was denied before. */
class SettingsRepository(context: Context) {
    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    private val writes = MutableStateFlow(0)
    val source = Source()

    inner class Source {
        val store = Store()
    }

    inner class Store {
        /** The stored "camera permission previously denied" flag, null until one is stored. */
        fun observe(): Flow<Boolean?> = writes.map { getBoolean(CAMERA_PERMISSION_DENIED) }
    }

    fun getBoolean(key: String): Boolean? = if (preferences.contains(key)) preferences.getBoolean(key, false) else null

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
        writes.update { it + 1 }
    }

    companion object {
        const val CAMERA_PERMISSION_DENIED = "is_camera_permission_previously_denied"
    }
}
