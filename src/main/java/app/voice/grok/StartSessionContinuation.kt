/*
 * Collects permission effects from PermissionCallbacks and handles each one. Microphone and
 * notification requests either report an existing grant back, set a MutableState so a rationale
 * can be shown, or launch the system permission request. A denied effect shows a short toast. The
 * results of launched requests come back through the launchers, not through this function.
 * startSession suspends for as long as the effect flow keeps running, so it needs its own
 * coroutine.
 */
package app.voice.grok

import ai.x.grok.R
import android.Manifest
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.shouldShowRationale
import kotlinx.coroutines.flow.collectLatest
import logging.LogLevel
import logging.Logging

@OptIn(ExperimentalPermissionsApi::class)
suspend fun startSession(
    micPermissionState: PermissionState,
    notificationPermissionState: PermissionState?,
    effectCallbacks: PermissionCallbacks,
    context: Context,
    micPermissionLauncher: ActivityResultLauncher<String>,
    notificationPermissionLauncher: ActivityResultLauncher<String>,
    micPermissionResult: MutableState<Boolean?>,
    notificationPermissionResult: MutableState<Boolean?>
) {
    // collectLatest cancels the handling of an earlier effect when a newer one arrives. The
    // handlers here do not suspend, so each one finishes before the next effect is taken.
    effectCallbacks.effects().collectLatest { effect ->
        logDebug { "Grok Voice effect handler: effect $effect" }
        when (effect) {
            RequestMicPermission -> {
                when {
                    // The grant check comes before the rationale check, so a granted permission
                    // never triggers the rationale flag.
                    micPermissionState.status == PermissionStatus.Granted -> {
                        logDebug { "Record audio permission already granted" }
                        effectCallbacks.onMicPermissionResult(true)
                    }
                    micPermissionState.status.shouldShowRationale -> {
                        logDebug { "Record audio permission rationale should be displayed" }
                        // Only flags that a rationale should be shown; no permission request is
                        // launched on this path.
                        micPermissionResult.value = true
                    }
                    else -> {
                        logDebug { "Launching record audio permission request" }
                        // The user's answer goes to the launcher's result callback, not to
                        // effectCallbacks here.
                        micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    }
                }
            }

            RequestNotificationPermission -> {
                // A null notificationPermissionState counts as neither granted nor needing a
                // rationale, so it falls through to the SDK check.
                if (notificationPermissionState?.status == PermissionStatus.Granted) {
                    logDebug { "Notification permission already granted" }
                    effectCallbacks.onNotificationPermissionResult(true)
                } else {
                    val notificationShouldShowRationale =
                        notificationPermissionState?.status?.let {
                            it.shouldShowRationale
                        }
                    when {
                        notificationShouldShowRationale == true -> {
                            logDebug { "Notification permission rationale should be displayed" }
                            notificationPermissionResult.value = true
                        }
                        // POST_NOTIFICATIONS is a runtime permission only from API 33 on. For
                        // example, a denied state on API 34 launches the request, while on API 30
                        // the permission is reported as granted.
                        Build.VERSION.SDK_INT >= 33 -> {
                            logDebug { "Launching notification permission request" }
                            notificationPermissionLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        }
                        else -> {
                            logDebug { "Notification permission already granted" }
                            effectCallbacks.onNotificationPermissionResult(true)
                        }
                    }
                }
            }
            // The toast's text comes from the voice_permission_denied string resource.
            ShowDeniedToast -> Toast.makeText(
                context,
                context.resources.getString(R.string.voice_permission_denied),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

// Sends the message to every registered log writer that accepts debug output.
private inline fun logDebug(message: () -> String) {
    // Only writers whose priority is at or below Debug receive the message, always with a fixed
    // tag.
    val writers = Logging.writers.values.filter { it.getPriority() <= LogLevel.Debug }
    val text = message()
    for (writer in writers) {
        writer.logDebug("GrokVoiceEffectHandler", text)
    }
}
