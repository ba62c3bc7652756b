/*
 * Suspends while a colour Animatable moves linearly to targetColor; a second animateTo on the same
 * Animatable cancels this call with a CancellationException.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color

internal suspend fun animateToColor(
    animatable: Animatable<Color, AnimationVector4D>,
    targetColor: Color,
    duration: Int,
) {
    // Runs ten times longer than duration at constant speed. For example, duration 100 gives a
    // 1000 ms tween.
    animatable.animateTo(
        targetColor,
        animationSpec = tween(durationMillis = 10 * duration, easing = LinearEasing),
    )
}
