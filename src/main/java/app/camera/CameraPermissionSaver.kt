package app.camera

import app.settings.SettingsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

// Stores the denial flag once the permission result is known.
class CameraPermissionSaver(
            private val permissionGranted: StateFlow<Boolean?>,
            private val controller: CameraController,
        ) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                // A null value means the result is not yet known, so nothing is written.
                permissionGranted.value?.also {
                    // The stored flag is the inverse of the granted state.
                    controller.settings.putBoolean(SettingsRepository.CAMERA_PERMISSION_DENIED, !it)
                }
            }
        }
