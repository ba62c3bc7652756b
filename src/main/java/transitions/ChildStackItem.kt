package transitions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

typealias SharedTransitionScope = androidx.compose.animation.SharedTransitionScope

/** A root child: the screen it shows in the root stack. */
interface ChildStackItem {
    val content: @Composable SharedTransitionScope.(Modifier) -> Unit
}
