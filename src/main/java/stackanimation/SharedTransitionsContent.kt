/*
 * Renders a chat controller through ComponentContent with no padding and the given modifier,
 * choosing the content transition by platform level.
 */
package stackanimation

import android.os.Build
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import animation.AnimationDefaults
import animation.ContentTransition
import app.chat.AbstractChatController
import ui.ComponentContent

/**
 * ContentTransition receives true only when SDK_INT is at least 31, so a device on SDK 30 gets
 * ContentTransition(false).
 */
internal val SharedTransitionsContent: @Composable SharedTransitionScope.(
    component: AbstractChatController,
    modifier: Modifier
) -> Unit =
    { component, modifier ->
        val offset = AnimationDefaults.offset
        val isApi31OrAbove = Build.VERSION.SDK_INT >= 31
        ComponentContent(
            this,
            component,
            ContentTransition(isApi31OrAbove),
            PaddingValues(),
            true,
            modifier
        )
    }
