/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera.lifecycle), which no registry here
 * serves: binds use cases to the device's camera (the lenses android.hardware.camera2's
 * CameraManager reports) on the main thread, as CameraX requires, until unbound.
 */
package androidx.camera.lifecycle

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.LifecycleOwner

class ProcessCameraProvider private constructor(private val lenses: Set<Int>) {
    private val bound = ArrayList<UseCase>()

    fun hasCamera(selector: CameraSelector) = selector.lensFacing in lenses

    /**
     * lifecycleOwner is ignored, and the use cases stay bound until unbindAll. CameraX also
     * starts, stops and unbinds them with the owner's lifecycle.
     */
    fun bindToLifecycle(lifecycleOwner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera {
        check(Looper.myLooper() == Looper.getMainLooper()) { "bindToLifecycle must be called on the main thread" }
        require(hasCamera(selector)) { "no camera with lens ${selector.lensFacing}" }
        val info = object : CameraInfo {
            override fun getLensFacing() = selector.lensFacing
        }
        useCases.forEach { it.camera = info }
        bound += useCases
        return object : Camera {
            override val cameraControl = object : CameraControl {}
            override val cameraInfo = info
        }
    }

    fun unbindAll() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "unbindAll must be called on the main thread" }
        bound.forEach { it.camera = null }
        bound.clear()
    }

    companion object {
        /** The provider over the device's cameras. */
        suspend fun awaitInstance(context: Context): ProcessCameraProvider {
            val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val lenses = manager.cameraIdList.mapNotNull { manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) }
            // camera2's LENS_FACING_FRONT is 0 and BACK 1, as CameraSelector's.
            return ProcessCameraProvider(lenses.toSet())
        }
    }
}
