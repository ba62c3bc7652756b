/*
 * Each root child exposes its screen as a composable lambda taking a SharedTransitionScope
 * receiver and a modifier.
 */
package transitions

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A root child: the screen it shows in the root stack. */
interface ChildStackItem {
    val content: @Composable SharedTransitionScope.(Modifier) -> Unit
}
