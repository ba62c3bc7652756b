package stackanimation

import androidx.compose.runtime.Composable
import transitions.ChildStackItem
import transitions.SharedTransitionScope

/**
 * Casts the child's b to ChildStackItem; any other type throws ClassCastException.
 */
internal val ChildStackSharedContent: @Composable SharedTransitionScope.(child: r7.a_2<*, *>) -> Unit =
    { child ->
        (child.b as ChildStackItem).content.invoke(
            this,
            androidx.compose.foundation.layout.d_2.c(x2.o_2.x, 1.0f)
        )
    }
