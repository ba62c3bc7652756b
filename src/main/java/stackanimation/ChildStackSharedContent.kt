package stackanimation

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.arkivanov.decompose.Child
import transitions.ChildStackItem

/**
 * Casts the child's instance to ChildStackItem; any other type throws ClassCastException.
 */
internal val ChildStackSharedContent: @Composable SharedTransitionScope.(child: Child<*, *>) -> Unit =
    { child ->
        (child.instance as ChildStackItem).content.invoke(
            this,
            Modifier.fillMaxSize(1.0f)
        )
    }
