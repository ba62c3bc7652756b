/*
 * Holds the one backend server that all Robolectric tests in the JVM share, along with device and
 * graph helpers. The server starts on first access and writes its address to the Transport address
 * property. This is why tests read StandIn.server in @BeforeClass, before any app start reads that
 * setting.
 */
package ai.x.grok

import app.grpc.Transport
import app.user.UserId
import org.robolectric.RuntimeEnvironment
import standin.StandInServer

/** The stand-in backend, started once per JVM before the Application reads the backend.url setting. */
object StandIn {
    /**
     * by lazy is synchronized by default, so start runs only once even if two threads reach it at
     * the same moment.
     */
    val server: StandInServer by lazy {
        StandInServer().also { System.setProperty(Transport.ADDRESS_PROPERTY, it.start()) }
    }

    /** Gives the device a back and a front camera, and grants the camera permission when [granted]. */
    fun camera(granted: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        val cameras = org.robolectric.Shadows.shadowOf(app.getSystemService(android.hardware.camera2.CameraManager::class.java))
        for (lens in listOf(android.hardware.camera2.CameraMetadata.LENS_FACING_BACK, android.hardware.camera2.CameraMetadata.LENS_FACING_FRONT)) {
            val characteristics = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics()
            org.robolectric.shadow.api.Shadow.extract<org.robolectric.shadows.ShadowCameraCharacteristics>(characteristics)
                .set(android.hardware.camera2.CameraCharacteristics.LENS_FACING, lens)
            // Each camera's id is its LENS_FACING value as a string, so the back and front cameras
            // get distinct ids.
            cameras.addCamera("$lens", characteristics)
        }
        // When granted is false, the cameras still exist, but the permission is left as it was.
        if (granted) org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
    }

    /** The running application's graph for [user], over the stand-in. */
    fun userGraph(user: String) = server.let {
        (RuntimeEnvironment.getApplication() as GrokApplication).appGraph().userComponentProvider.get().getComponent(UserId(user))
    }
}
