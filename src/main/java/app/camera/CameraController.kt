/*
 * Binds a CameraX preview and image capture to a lifecycle, and mirrors the camera and settings
 * state into one UI state flow. bindCameras waits for the lazily started camera provider and
 * records whether the device has both a back and a front camera. It then binds the current lens
 * and suspends until cancelled. attachLifecycle flips the lens and rebinds through the same
 * bindUseCases path. Two CameraStateCollector instances, started in init, copy the stored settings
 * flag into isLoading and clear lastError one second after it is set.
 */
package app.camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import android.net.Uri
import java.io.File
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.camera.lifecycle.ProcessCameraProvider
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.camera.control.BoundCamera
import app.camera.state.CameraUiState
import app.camera.state.LensFacing
import app.settings.SettingsRepository
import app.util.collectIn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class CameraController(
    val settings: SettingsRepository,
    private val scope: CoroutineScope,
    private val mainDispatcher: CoroutineDispatcher,
    private val workContext: CoroutineContext,
    private val appContext: Context,
) {
    private var boundCamera: BoundCamera? = null
    /**
     * Starts only when first awaited, so creating the controller does not touch the camera system;
     * bindCameras and bindUseCases share this one provider instance.
     */
    private val cameraProviderDeferred: Deferred<ProcessCameraProvider> = scope.async(start = CoroutineStart.LAZY) {
        ProcessCameraProvider.awaitInstance(appContext)
    }

    /**
     * Zoom limits stay at 1.0 until a bound camera reports its own, and isBound stays false until
     * bindCameras has checked both lenses.
     */
    val uiState = MutableStateFlow(
        CameraUiState(
            isLoading = false,
            lastError = null,
            currentZoomRatio = 1.0f,
            minZoomRatio = 1.0f,
            maxZoomRatio = 1.0f,
            lensFacing = LensFacing.BACK,
            isBound = false,
        ),
    )

    val pendingError = MutableStateFlow<Throwable?>(null)

    private val preview by lazy { Preview.Builder().build() }

    private val imageCapture by lazy { ImageCapture.Builder().build() }

    /** The collection of the bound camera's state, which the next binding replaces. */
    private var cameraStateCollection: Job? = null

    /** Shows the preview on the surfaces [provider] gives. */
    fun setSurfaceProvider(provider: Preview.SurfaceProvider) = preview.setSurfaceProvider(provider)

    /** Takes a photo into [file] with the bound camera, and gives its uri. */
    suspend fun takePhoto(file: File): Uri = suspendCancellableCoroutine { continuation ->
        val options = ImageCapture.OutputFileOptions.Builder(file).build()
        // Executor(Runnable::run) runs the callback directly on the thread that reports the
        // result, so the continuation resumes there without a dispatch.
        imageCapture.takePicture(options, Executor(Runnable::run), object : ImageCapture.OnImageSavedCallback {
            // Falls back to a file uri when the result carries no saved uri, so a successful
            // capture always yields a uri.
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) =
                continuation.resume(outputFileResults.savedUri ?: Uri.fromFile(file))

            override fun onError(exception: ImageCaptureException) = continuation.resumeWithException(exception)
        })
    }

    init {
        // A missing stored value counts as false; kind 1 copies the stored flag into isLoading.
        settings.source.store.observe().map { it ?: false }.collectIn(scope, CameraStateCollector(controller = this, kind = 1))

        // The kind 0 collector waits one second after lastError becomes non-null and then clears
        // it through clearState.
        uiState.map { it.lastError }.collectIn(scope, CameraStateCollector(controller = this, kind = 0))
    }

    /**
     * Never returns normally: it binds once and then suspends until its coroutine is cancelled.
     * The finally block then drops the camera reference and clears lastError.
     */
    suspend fun bindCameras(lifecycleOwner: LifecycleOwner): Nothing {
        val provider = cameraProviderDeferred.await()
        val hasBack = provider.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
        val hasFront = provider.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
        // isBound is true only when both a back and a front camera exist; attachLifecycle uses it
        // to allow or refuse a lens switch.
        uiState.update { it.copy(isBound = hasBack && hasFront) }
        val lensFacing = uiState.value.lensFacing
        bindUseCases(lifecycleOwner, lensFacing)
        try {
            awaitCancellation()
        } finally {
            boundCamera = null
            clearState()
        }
    }

    fun attachLifecycle(lifecycleOwner: LifecycleOwner) {
        // Does nothing before bindCameras has run or on a device without both cameras, because
        // isBound is false in both cases.
        if (!uiState.value.isBound) return
        scope.launch {
            // Switch to the other lens.
            val lensFacing = when (uiState.value.lensFacing) {
                LensFacing.FRONT -> LensFacing.BACK
                LensFacing.BACK -> LensFacing.FRONT
            }
            // The new lens is written before rebinding, so the state already names the lens being
            // bound; for example, BACK becomes FRONT and the front selector is used.
            uiState.update { it.copy(lensFacing = lensFacing) }
            bindUseCases(lifecycleOwner, lensFacing)
        }
    }

    fun clearState() {
        uiState.update { it.copy(lastError = null) }
    }

    /**
     * Runs on mainDispatcher. unbindAll first removes all bound use cases, so the same preview and
     * imageCapture instances can be bound to the newly chosen camera.
     */
    private suspend fun bindUseCases(lifecycleOwner: LifecycleOwner, lensFacing: LensFacing) {
        withContext(mainDispatcher) {
            val provider = cameraProviderDeferred.await()
            provider.unbindAll()
            val cameraSelector = when (lensFacing) {
                LensFacing.FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
                LensFacing.BACK -> CameraSelector.DEFAULT_BACK_CAMERA
            }
            val camera = provider.bindToLifecycle(lifecycleOwner, cameraSelector, preview, imageCapture)
            val bound = BoundCamera(camera.cameraControl, camera.cameraInfo, mainDispatcher)
            boundCamera = bound
            // Mirror the camera's focus and zoom state into the UI state.
            cameraStateCollection?.cancel()
            // The previous collection is cancelled first, so only the latest bound camera writes
            // into uiState; the returned job is kept for the next rebind to cancel.
            cameraStateCollection = bound.state.collectIn(
                scope,
                FlowCollector<CameraState> { cameraState ->
                    uiState.update {
                        // The focus indicator position is written into lastError, which the kind 0
                        // collector from init resets one second later.
                        it.copy(
                            lastError = cameraState.focusIndicatorPosition,
                            currentZoomRatio = cameraState.currentZoomRatio,
                            minZoomRatio = cameraState.minZoomRatio,
                            maxZoomRatio = cameraState.maxZoomRatio,
                        )
                    }
                },
            )
        }
    }
}
