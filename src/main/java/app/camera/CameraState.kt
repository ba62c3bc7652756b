/*
 * Snapshot of the focus indicator position, if shown, and the zoom ratios.
 */
package app.camera

import androidx.compose.ui.geometry.Offset

internal data class CameraState(
    val focusIndicatorPosition: Offset?,
    val currentZoomRatio: Float,
    val minZoomRatio: Float,
    val maxZoomRatio: Float,
)
