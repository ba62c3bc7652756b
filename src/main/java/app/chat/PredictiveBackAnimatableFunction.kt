package app.chat

import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.PredictiveBackAnimatable
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.androidPredictiveBackAnimatable
import com.arkivanov.essenty.backhandler.BackEvent

/** Creates the predictive-back animatable for a back event, leaving the optional arguments unset. */
internal object PredictiveBackAnimatableFunction : Function1<BackEvent, PredictiveBackAnimatable> {
    /**
     * A single shared instance, so it keeps no state between back events.
     */
    override fun invoke(backEvent: BackEvent): PredictiveBackAnimatable = androidPredictiveBackAnimatable(
        backEvent,
        null,
        null,
    )
}
