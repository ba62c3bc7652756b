package turndetection

import kotlinx.coroutines.flow.StateFlow

/** App statics that the history's main screen calls. */
object HistoryScreenUtils {
    /** The state's current value. */
    @JvmStatic
    fun <T> read(state: StateFlow<T>): T = state.value
}
