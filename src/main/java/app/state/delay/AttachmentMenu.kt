/*
 * Lets the user attach images to a chat message. An add button toggles a menu of camera,
 * photo-picker and file-picker items. Each item first closes the menu through MenuItemAction,
 * which shares the menu's boolean state, and then runs its action. A picked URI becomes a one-item
 * attachment event on the chat view model, while the camera item instead shows a camera screen.
 * The menu is offered only to a signed-in user or when the anonymous-menu flag is on. The camera
 * item appears only when the camera service lists at least one camera id.
 */
package app.state.delay

import ai.x.grok.GrokApplication
import ai.x.grok.R
import app.survey.FeatureFlag
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.chat.ChatViewModel
import app.chat.OnAttachmentsAdded
import app.camera.CameraScreen
import logging.LogLevel
import logging.Logging

/** Closes the attachment menu [menuState] and runs the item's [onClick]; [item] is 0 camera, 1 photos, 2 files. */
class MenuItemAction(private val onClick: () -> Unit, private val menuState: MutableState<Boolean>, private val item: Int) : () -> Unit {
    override fun invoke() {
        // The menu is hidden before onClick runs, so it ends up closed whatever onClick then does,
        // even if it throws.
        menuState.value = false
        onClick()
    }
}

/**
 * The chat input's attachments: the attachment menu (signed in, or anonymous where the anonymous
 * menu's flag is on) and the files attached to the message being written.
 */
@Composable
fun ChatAttachments(chat: ChatViewModel) {
    // Reading the input state here recomposes this function whenever the chat input changes, so
    // the attached-file labels below track each addition.
    val input by chat.chat().inputs.state.collectAsState()
    // Camera visibility is held here, outside AttachmentMenu, so closing the menu does not hide
    // the camera screen; only CameraScreen's callback sets it back to false.
    val cameraOpen = remember { mutableStateOf(false) }
    // This cast throws if the application context is not the app's own application class.
    val application = LocalContext.current.applicationContext as GrokApplication
    // remember has no key, so this is worked out once while ChatAttachments stays composed; a
    // later sign-in or flag change is seen only after it leaves and re-enters the composition.
    val menuEnabled = remember {
        application.credentialsRepository.getUserCredentials() != null ||
            application.featureFlags.isEnabled(FeatureFlag.ANON_ATTACHMENT_MENU_ENABLED)
    }
    if (menuEnabled) AttachmentMenu(chat) { cameraOpen.value = true }
    if (cameraOpen.value) CameraScreen(chat) { cameraOpen.value = false }
    for (attachment in input.attachmentState) {
        // Every attachment is cast to an image attachment, and any other kind throws here. The
        // label is the URI's last path segment, or an empty string when the URI has no path.
        Text(stringResource(R.string.attached, Uri.parse((attachment as U.ImageAttachment).uri).lastPathSegment.orEmpty()))
    }
}

/** The attachment button of the chat input and its menu: the camera (on a device with one), photos and files. */
@Composable
fun AttachmentMenu(chat: ChatViewModel, onCamera: () -> Unit) {
    val menuState = remember { mutableStateOf(false) }
    // Both launchers share this callback. A null URI, which the pickers return when the user
    // cancels, adds nothing.
    val attach = { uri: Uri? -> if (uri != null) chat.onEvent(OnAttachmentsAdded(listOf(U.ImageAttachment.of(uri.toString())))) }
    // Photos go through the system photo picker, limited to images by the request below; files go
    // through GetContent with any MIME type. Both results are wrapped as image attachments.
    val photos = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), attach)
    val files = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(), attach)
    // The same button opens and closes the menu, so a second tap dismisses it without a choice.
    IconButton({ menuState.value = !menuState.value }) { Icon(Icons.Filled.AddCircle, stringResource(R.string.attach)) }
    if (menuState.value) {
        Column {
            AttachmentMenuItems(
                onCamera,
                { photos.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) },
                { files.launch("*/*") },
                menuState,
            )
        }
    }
}

/** The menu's items; the camera item only when the device has a camera, checked once. */
@Composable
private fun AttachmentMenuItems(onCamera: () -> Unit, onPhotos: () -> Unit, onFiles: () -> Unit, menuState: MutableState<Boolean>) {
    val context = LocalContext.current
    // The camera list is queried once and remembered, not on every recomposition.
    val cameraAvailable = remember { hasCamera(context) }
    if (cameraAvailable) {
        // Each action is remembered with its callback as the key, so it is rebuilt only when that
        // callback changes; menuState is the same remembered object on every call.
        TextButton(remember(onCamera) { MenuItemAction(onCamera, menuState, 0) }) { Text(stringResource(R.string.attach_camera)) }
    }
    TextButton(remember(onPhotos) { MenuItemAction(onPhotos, menuState, 1) }) { Text(stringResource(R.string.attach_photos)) }
    TextButton(remember(onFiles) { MenuItemAction(onFiles, menuState, 2) }) { Text(stringResource(R.string.attach_files)) }
}

/**
 * Any listed camera id counts as a camera. A CameraAccessException or AssertionError counts as
 * none, because the logging helper returns false and that becomes the result.
 */
private fun hasCamera(context: Context): Boolean = try {
    (context.getSystemService(Context.CAMERA_SERVICE) as CameraManager).cameraIdList.isNotEmpty()
} catch (e: CameraAccessException) {
    logUnavailable(e)
} catch (e: AssertionError) {
    logUnavailable(e)
}

/** Tells the log writers at Info or below that the camera can't be had; no camera then. */
private fun logUnavailable(e: Throwable): Boolean {
    // The message embeds the exception's toString, so both its type and its message reach the log.
    Logging.writers.values.filter { it.getPriority() <= LogLevel.Info }.forEach { it.logDebug(null, "Camera not available: $e") }
    return false
}
