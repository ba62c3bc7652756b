/*
 * Handles values from the two flows the controller collects. Kind 0 treats each value as a focus
 * position and clears it after a delay. Any other kind treats it as the loading flag.
 */
package app.camera

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlin.time.Duration.Companion.seconds

// kind 0 collects the shown position, any other kind the loading flag.
class CameraStateCollector(
            private val controller: CameraController,
            private val kind: Int,
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) = when (kind) {
                0 -> handleState(value as Offset?)
                else -> {
                    // The cast throws for null, so the settings flow maps a missing value to false
                    // before it reaches this collector.
                    val isLoading = value as Boolean
                    controller.uiState.update { it.copy(isLoading = isLoading) }
                }
            }

            suspend fun handleState(position: Offset?) {
                if (position != null) {
                    delay(1.seconds)
                    controller.clearState()
                }
            }
        }
