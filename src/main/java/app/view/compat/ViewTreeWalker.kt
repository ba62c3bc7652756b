package app.view.compat

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.SequenceScope

/**
 * Yields [view] first, then all of its descendants.
 */
internal suspend fun SequenceScope<View>.walkViewTree(view: View) {
    yield(view)
    // A plain View yields only itself; a ViewGroup adds its descendants in depth-first order.
    if (view is ViewGroup) {
        yieldAll(view.descendants)
    }
}
