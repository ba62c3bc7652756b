package stackanimation

import android.os.Build
import androidx.compose.runtime.Composable
import animation.AnimationDefaults
import animation.ContentTransition
import app.chat.AbstractChatController
import transitions.SharedTransitionScope
import ui.ComponentContent

internal val SharedTransitionsContent: @Composable SharedTransitionScope.(
    component: AbstractChatController,
    modifier: x2.r_2
) -> Unit =
    { component, modifier ->
        val offset = AnimationDefaults.offset
        val isApi31OrAbove = Build.VERSION.SDK_INT >= 31
        ComponentContent(
            this,
            component,
            ContentTransition(isApi31OrAbove),
            androidx.compose.foundation.layout.b_2.a(0.0f, 0.0f, 3),
            true,
            modifier
        )
    }
