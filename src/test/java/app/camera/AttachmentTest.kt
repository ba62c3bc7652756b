/*
 * Drives the chat screen's attachment menu and camera under Robolectric, against StandIn.server
 * and StandIn.camera. Each test sets the camera's permission answer before onChat launches the
 * app, and onChat turns the anonymous-menu flag on the server on or off for that launch only. The
 * tests cover a photo taken, uploaded and named in the chat request, a menu with no camera item,
 * the flag hiding the menu, and a denied permission that is stored and then answered with a
 * rationale.
 */
package app.camera

import ai.x.grok.AppLauncher
import ai.x.grok.ComposeViewTree
import ai.x.grok.StandIn
import ai.x.grok.main.GrokActivity
import app.settings.SettingsRepository
import app.survey.FeatureFlag
import config.ChildStackEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AttachmentTest {
    companion object {
        @JvmStatic @BeforeClass
        fun startBackend() {
            // Reads StandIn.server once before any test in the class runs, so whatever its first
            // access sets up is in place before the first launch.
            StandIn.server
        }
    }

    /** Runs [block] on the anonymous user's chat screen, the anonymous attachment menu's flag [anonymousMenu]. */
    private fun onChat(anonymousMenu: Boolean = true, block: (GrokActivity) -> Unit) {
        // The flag is set before AppLauncher starts the app and removed in finally, so one test's
        // flag value never reaches the next, even when block fails.
        StandIn.server.flags[FeatureFlag.ANON_ATTACHMENT_MENU_ENABLED.name] = anonymousMenu
        try {
            AppLauncher.run { activity ->
                activity as GrokActivity
                // Waits until the root stack's active entry is a ChildStackEntry, so block never
                // runs while the start screen is still up.
                ComposeViewTree.idleUntil { activity.root.stackComponent.stackStore.value.active.configuration is ChildStackEntry }
                block(activity)
            }
        } finally {
            StandIn.server.flags.remove(FeatureFlag.ANON_ATTACHMENT_MENU_ENABLED.name)
        }
    }

    private fun texts(activity: GrokActivity) = ComposeViewTree.texts(activity)

    private fun openCamera(activity: GrokActivity) {
        ComposeViewTree.tap(activity, "Attach")
        ComposeViewTree.tap(activity, "Camera")
    }

    @Test
    fun photoFromTheCameraIsUploadedAndItsIdReachesTheChatRequest() {
        StandIn.camera(granted = true)
        onChat { activity ->
            openCamera(activity)
            assertTrue(texts(activity).toString(), "640x480 back" in texts(activity))
            ComposeViewTree.tap(activity, "Take photo")
            ComposeViewTree.idleUntil { texts(activity).any { it.startsWith("Attached photo-") } }
            // The file name is read back from the "Attached <name>" label. It later finds both the
            // upload on the server and the photo in the cache directory.
            val name = texts(activity).first { it.startsWith("Attached ") }.removePrefix("Attached ")
            ComposeViewTree.tap(activity, "Ask anything")
            ComposeViewTree.type(activity, "look")
            ComposeViewTree.tap(activity, "Send")
            // The answer streams a word at a time: wait for its last one.
            ComposeViewTree.idleUntil { texts(activity).any { "Attached: $name" in it && "bytes)" in it } }
            // The stand-in answers with the file that the request's file id names: the photo's bytes, uploaded.
            val upload = StandIn.server.files.values.single { it.file_name == name }
            assertTrue(upload.content.toByteArray().contentEquals(java.io.File(activity.cacheDir, name).readBytes()))
            // The answer echoes the name and the upload's byte count: a 1200-byte photo, for
            // example, must show "Attached: <name> (1200 bytes)".
            assertTrue(texts(activity).toString(), texts(activity).any { "Attached: $name (${upload.content.size} bytes)" in it })
        }
    }

    @Test
    fun withoutACameraTheMenuHasNoCameraItem() = onChat { activity ->
        ComposeViewTree.tap(activity, "Attach")
        assertTrue("Photos" in texts(activity))
        assertFalse("Camera" in texts(activity))
    }

    @Test
    fun anonymousUsersGetTheMenuOnlyWithItsFlag() {
        StandIn.camera(granted = true)
        // Here the camera is granted but the flag is off, so the Attach button itself must be
        // absent.
        onChat(anonymousMenu = false) { activity -> assertFalse("Attach" in texts(activity)) }
    }

    @Test
    fun aDeniedPermissionIsStoredAndThenGetsTheRationale() {
        StandIn.camera(granted = false)
        onChat { activity ->
            openCamera(activity)
            // Opening the camera without permission must request exactly CAMERA, as recorded by
            // the activity's Robolectric shadow.
            assertEquals(listOf(android.Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
            ComposeViewTree.answerPermission(activity, granted = false)
            assertFalse("Take photo" in texts(activity))
            val stored = SettingsRepository(activity.applicationContext).getBoolean(SettingsRepository.CAMERA_PERMISSION_DENIED)
            assertEquals(true, stored)

            // With the denial stored, the second attempt must show "Open settings".
            openCamera(activity)
            assertTrue(texts(activity).toString(), "Open settings" in texts(activity))
        }
    }
}
