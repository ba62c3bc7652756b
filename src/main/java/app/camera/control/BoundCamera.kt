package app.camera.control

import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import app.camera.CameraState
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The camera bound to the lifecycle: its control and info, and its focus and zoom [state]. */
class BoundCamera(val cameraControl: CameraControl, val cameraInfo: CameraInfo, val mainDispatcher: CoroutineDispatcher) {
    internal val mutableState = MutableStateFlow(CameraState(focusIndicatorPosition = null, currentZoomRatio = 1.0f, minZoomRatio = 1.0f, maxZoomRatio = 1.0f))

    internal val state: StateFlow<CameraState> get() = mutableState
}
