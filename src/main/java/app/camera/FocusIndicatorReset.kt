/*
 * Clears the focus indicator in the bound camera's state one second after a state carries a
 * position; states without one return at once.
 */
package app.camera

import app.camera.control.BoundCamera
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.seconds

// Hides the focus indicator one second after it was shown.
internal class FocusIndicatorReset(
            private val camera: BoundCamera,
        ) : suspend (CameraState) -> Unit {
            override suspend fun invoke(state: CameraState) {
                if (state.focusIndicatorPosition == null) return
                delay(1.seconds)
                camera.mutableState.update { it.copy(focusIndicatorPosition = null) }
            }
        }
