/*
 * Cycles colors through four animatables until the calling coroutine is cancelled. Each pass
 * visits them in order. Before each one it waits a speed-scaled delay, then launches an animation
 * toward the next animatable's current color. Colors therefore shift down the chain, while the
 * last animatable takes a random color from the list.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Each animatable takes on the color of the next one; the last one gets a random color from the list.
internal suspend fun CoroutineScope.StaggeredAnimations(
    firstAnimatable: Animatable<Color, AnimationVector4D>,
    secondAnimatable: Animatable<Color, AnimationVector4D>,
    thirdAnimatable: Animatable<Color, AnimationVector4D>,
    fourthAnimatable: Animatable<Color, AnimationVector4D>,
    colors: List<Color>,
    baseDuration: Int,
    speedScale: State<Float>,
) {
    while (isActive) {
        val animatables = listOf(
            firstAnimatable,
            secondAnimatable,
            thirdAnimatable,
            fourthAnimatable,
        )
        animatables.forEachIndexed { index, animatable ->
            val targetColor = if (index < animatables.lastIndex) {
                animatables[index + 1].value
            } else {
                // Throws if colors is empty.
                colors.random()
            }
            // The speed scale is read at each step, so changes apply at once; for example, a 400
            // ms base at 0.5 waits 200 ms.
            delay(timeMillis = (baseDuration * speedScale.value).toLong())
            // The animation is launched, not awaited, so it overlaps the following delays, and its
            // duration stays unscaled.
            launch {
                animateToColor(
                    animatable = animatable,
                    targetColor = targetColor,
                    duration = baseDuration,
                )
            }
        }
    }
}
