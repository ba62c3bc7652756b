/*
 * Stand-in for CameraX's core (androidx.camera.core), which no registry here serves: the camera is
 * a device. Only the members the app calls: lens selectors, the Preview and ImageCapture use cases,
 * and the bound camera. The "device" is the one that android.hardware.camera2's CameraManager
 * reports (its lenses); a capture writes a small solid image in the lens's colour to the asked file.
 */
package androidx.camera.core

import android.net.Uri
import android.util.Size
import java.io.File
import java.util.concurrent.Executor

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_FRONT = 0
        const val LENS_FACING_BACK = 1

        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)

        @JvmField val DEFAULT_FRONT_CAMERA = CameraSelector(LENS_FACING_FRONT)
    }
}

/** A use case a camera runs once bound; [camera] is the one it is bound to. */
abstract class UseCase {
    internal var camera: CameraInfo? = null
        set(value) {
            field = value
            onBound()
        }

    internal open fun onBound() = Unit
}

interface CameraControl

interface CameraInfo {
    /** The lens the camera looks through ([CameraSelector.LENS_FACING_BACK] or FRONT). */
    fun getLensFacing(): Int
}

interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}

/** A request for a surface to show the preview on, of [resolution]; [camera] shows in it. */
class SurfaceRequest(val resolution: Size, val camera: CameraInfo)

class Preview private constructor() : UseCase() {
    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: SurfaceRequest)
    }

    private var surfaceProvider: SurfaceProvider? = null

    /** The preview asks [provider] for a surface once it runs on a camera. */
    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
        onBound()
    }

    override fun onBound() {
        val camera = camera ?: return
        // The resolution is always 640x480, where CameraX picks it from the camera's supported
        // sizes and the use case's settings.
        surfaceProvider?.onSurfaceRequested(SurfaceRequest(Size(640, 480), camera))
    }

    class Builder {
        fun build() = Preview()
    }
}

class ImageCaptureException(message: String, cause: Throwable?) : Exception(message, cause)

class ImageCapture private constructor() : UseCase() {
    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    /** Takes a photo into [options]' file on [executor]: an image in the lens's colour (back blue, front green). */
    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) = executor.execute {
        val lens = camera?.getLensFacing()
            ?: return@execute callback.onError(ImageCaptureException("not bound to a camera", null))
        try {
            val image = java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB)
            val colour = if (lens == CameraSelector.LENS_FACING_BACK) 0x1E5AC8 else 0x28A050
            for (x in 0 until image.width) for (y in 0 until image.height) image.setRGB(x, y, colour)
            javax.imageio.ImageIO.write(image, "jpg", options.file)
            callback.onImageSaved(OutputFileResults(Uri.fromFile(options.file)))
        } catch (e: java.io.IOException) {
            callback.onError(ImageCaptureException("the photo could not be saved", e))
        }
    }

    class Builder {
        fun build() = ImageCapture()
    }
}
