/*
 * Chooses how the chat conversation's routes animate: a plain fade, or on devices that animate
 * back swipes a fade driven by the predictive-back gesture. The animation is remembered for each
 * ChatViewModel, and a completed swipe pops the view model's journal.
 */
package animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.chat.ChatViewModel
import app.chat.PredictiveBackAnimatableFunction
import app.chat.Route
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.fade
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.predictiveBackAnimation
import com.arkivanov.decompose.extensions.compose.stack.animation.stackAnimation
import com.arkivanov.decompose.router.stack.pop

/** The chat screen's animation values. */
object AnimationDefaults {
    /** How far a screen moves as it comes in. */
    val offset = 24.dp
}

/**
 * How the conversation's routes change: a fade, and where the system animates a back swipe
 * ([predictiveBack], API 31 and later) the swipe's predictive-back animation.
 */
class ContentTransition(private val predictiveBack: Boolean) {
    @Composable
    fun animation(component: ChatViewModel): StackAnimation<Route, Route> = remember(component) {
        if (predictiveBack) {
            // The swipe's progress events drive PredictiveBackAnimatableFunction; when the swipe
            // completes, the trailing block pops the top route from journal.
            predictiveBackAnimation(component.backHandler, stackAnimation(fade()), { event, _, _ -> PredictiveBackAnimatableFunction(event) }) {
                component.journal.pop()
            }
        } else {
            stackAnimation(fade())
        }
    }
}
