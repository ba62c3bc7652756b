package app.chat

import app.animation.SwipeBackAnimatable
import com.arkivanov.essenty.backhandler.BackEvent

/** Creates the predictive-back animatable for a back event, leaving the optional arguments unset. */
internal object PredictiveBackAnimatableFunction : Function1<BackEvent, SwipeBackAnimatable> {
    /**
     * A single shared instance, so it keeps no state between back events.
     */
    override fun invoke(backEvent: BackEvent): SwipeBackAnimatable = SwipeBackAnimatable(
        backEvent,
        null,
        null,
    )
}
