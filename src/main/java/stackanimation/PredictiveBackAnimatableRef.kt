/*
 * Exposes Decompose's materialPredictiveBackAnimatable as a function reference that builds a
 * predictive back animatable from the first back event of a gesture.
 */
package stackanimation

import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.PredictiveBackAnimatable
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.materialPredictiveBackAnimatable
import com.arkivanov.essenty.backhandler.BackEvent

internal object PredictiveBackAnimatableRef {

    internal val animatable: (
        initialBackEvent: BackEvent,
    ) -> PredictiveBackAnimatable = ::materialPredictiveBackAnimatable
}
