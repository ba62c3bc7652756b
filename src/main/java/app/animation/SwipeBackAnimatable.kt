package app.animation

import androidx.compose.ui.graphics.Shape
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.PredictiveBackAnimatable
import com.arkivanov.decompose.extensions.compose.stack.animation.predictiveback.androidPredictiveBackAnimatable
import com.arkivanov.essenty.backhandler.BackEvent

/** A back swipe's animation of the screen it leaves and the one it reveals. */
typealias SwipeBackAnimatable = PredictiveBackAnimatable

/** The system's predictive-back animation for [backEvent], the leaving and revealed screens clipped to the given shapes. */
fun SwipeBackAnimatable(
    backEvent: BackEvent,
    exitShape: ((progress: Float, edge: BackEvent.SwipeEdge) -> Shape)?,
    enterShape: ((progress: Float, edge: BackEvent.SwipeEdge) -> Shape)?,
): SwipeBackAnimatable = androidPredictiveBackAnimatable(backEvent, exitShape, enterShape)
