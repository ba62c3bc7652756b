package app.camera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

// Stores the denial flag once the permission result is known.
class CameraPermissionSaver(
            private val dataStore: StateFlow<Boolean?>,
            private val controller: CameraController,
        ) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                // A null value means the result is not yet known, so nothing is written.
                dataStore.value?.also {
                    // The stored flag is the inverse of the flow value.
                    controller.settings.putBoolean("is_camera_permission_previously_denied", !it)
                }
            }
        }
