package app.camera.state

import androidx.compose.ui.geometry.Offset

enum class LensFacing { FRONT, BACK }

/** What the camera screen shows; [isBound] tells that both lenses exist, so the lens can switch. */
data class CameraUiState(
    val isLoading: Boolean,
    val lastError: Offset?,
    val currentZoomRatio: Float,
    val minZoomRatio: Float,
    val maxZoomRatio: Float,
    val lensFacing: LensFacing,
    val isBound: Boolean,
)
