/*
 * Renders voice mode over the chat screen. VoiceModeEntry reads the navigator's session and notice
 * flows through the chat view model. While a session is set it shows VoiceModeScreen in place of
 * everything else; otherwise it shows a button that asks the gate to open voice mode, plus any
 * refusal dialogs. VoiceModeScreen starts each session once, runs the permission flow through two
 * activity-result launchers and two rationale flags, and then shows connection, speaker, failure
 * and the voice list, each read from one of the session's flows. The dialogs are drawn inline as
 * surfaces, not as separate windows.
 */
package app.voice.ui

import ai.x.grok.GrokApplication
import ai.x.grok.R
import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.ChatViewModel
import app.chat.ConfigResetAction
import app.chat.PendingChatTarget
import app.chat.conversationCleanupCoroutine
import app.voice.grok.ConnectionState
import app.voice.grok.Speaker
import app.voice.grok.Voice
import app.voice.grok.startSession
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.launch
import voice.VoiceSession

/** The voice-mode button over the chat screen, its refusal notice, or voice mode itself while open; the button goes through [gate]. */
@Composable
fun VoiceModeEntry(gate: ChatViewModel) {
    // Both of the navigator's flows decide which branch below is drawn, and any emission
    // recomposes the entry.
    val navigator = gate.getNavigator()
    val session by navigator.session.collectAsState()
    val notice by navigator.notice.collectAsState()
    // The cast holds only when the application context is a GrokApplication, which openVoiceMode
    // is handed.
    val app = LocalContext.current.applicationContext as GrokApplication
    // A request waiting for the voice availability: the update runs, and the request goes on after it.
    val loading = gate.voiceLoading.value == true
    // Keyed on loading, so the cleanup launches each time loading becomes true rather than on
    // every recomposition. It runs in the gate's scope, so leaving the composition does not cancel
    // it.
    LaunchedEffect(loading) {
        // The pending request is cast to PendingChatTarget, so it must be either null or of that
        // type.
        if (loading) gate.scope.launch { gate.conversationCleanupCoroutine(0, gate.pendingVoiceRequest.value as PendingChatTarget?) }
    }
    // An open session replaces the whole entry, and the early return skips the button and both
    // dialogs.
    session?.let {
        // Ending voice mode goes through the gate rather than calling the navigator directly.
        VoiceModeScreen(it, gate::leaveVoiceMode)
        return
    }
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // A tap only asks the gate; the answer shows up later as a session or as a notice.
            TextButton({ gate.openVoiceMode(app) }) { Text(stringResource(R.string.voice_mode)) }
            // The notice holds a string resource id. Confirming clears it, so the dialog stays
            // until it is confirmed and comes back only with the next refusal.
            notice?.let { VoiceDialog(stringResource(it), R.string.voice_ok, { navigator.notice.value = null }) }
            // A second refusal that is separate from the navigator's notice. Its confirm sends
            // ConfigResetAction to the gate's dispatcher, and trySend does not suspend, so it can
            // run inside a click handler.
            if (gate.voiceUnavailable.value == true) {
                VoiceDialog(stringResource(R.string.voice_unavailable), R.string.voice_ok, { gate.dispatcher().trySend(ConfigResetAction) })
            }
        }
    }
}

/** Voice mode: the permission flow, then the session's connection and speaker states and the voices to choose. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun VoiceModeScreen(session: VoiceSession, onClose: () -> Unit) {
    val context = LocalContext.current
    val mic = rememberPermissionState(Manifest.permission.RECORD_AUDIO)
    // The notification permission exists only from API 33 on. Below that level, the state is null
    // and startSession gets none.
    val notification = if (Build.VERSION.SDK_INT >= 33) rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) else null
    // Both launchers report the system dialog's answer straight to the session, the same route
    // that a declined rationale takes below.
    val micLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), session::onMicPermissionResult)
    val notificationLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), session::onNotificationPermissionResult)
    // Each flag is null until it is set; true shows the rationale dialog, and both null and false
    // show nothing.
    val micRationale = remember { mutableStateOf<Boolean?>(null) }
    val notificationRationale = remember { mutableStateOf<Boolean?>(null) }
    // Keyed on the session, so a new session is started again and the permission flow reruns,
    // while recompositions of the same session start it only once. start runs before the
    // permission flow begins.
    LaunchedEffect(session) {
        session.start()
        startSession(mic, notification, session, context, micLauncher, notificationLauncher, micRationale, notificationRationale)
    }
    // Each collectAsState recomposes the screen when its flow emits, so the labels and the list
    // follow the session live.
    val connection by session.transport.connection.collectAsState()
    val speaker by session.transport.speaker.collectAsState()
    val voices by session.voices.collectAsState()
    val failed by session.failed.collectAsState()
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.voice_mode), style = MaterialTheme.typography.titleLarge)
            // The enum is mapped to a string resource by the helpers at the bottom of the file.
            Text(stringResource(connectionLabel(connection)))
            Text(stringResource(speakerLabel(speaker)))
            // The failure line shows only while the session's failed flag is true and disappears
            // when it turns false.
            if (failed) Text(stringResource(R.string.voice_failed), color = MaterialTheme.colorScheme.error)
            // Allowing launches the system request, whose answer comes back through micLauncher.
            // Declining reports a refusal to the session directly, without asking the system.
            PermissionRationale(micRationale, R.string.voice_mic_rationale, { micLauncher.launch(Manifest.permission.RECORD_AUDIO) }) {
                session.onMicPermissionResult(false)
            }
            // Works the same way as the microphone rationale. This flag is only ever true where
            // the notification permission exists.
            PermissionRationale(notificationRationale, R.string.voice_notification_rationale, {
                notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }) { session.onNotificationPermissionResult(false) }
            // weight(1f) gives the list the height left over after the texts and dialogs, so the
            // end button below it stays on screen.
            LazyColumn(Modifier.weight(1f)) {
                // Choosing a voice only tells the session. The check mark moves when the voices
                // flow emits with a new isDefault.
                items(voices) { voice -> VoiceRow(voice) { session.chooseVoice(voice.id) } }
            }
            Button(onClose) { Text(stringResource(R.string.voice_end)) }
        }
    }
}

/** A permission's rationale while [shown] is true: allowing asks for the permission, declining refuses it; either hides it. */
@Composable
private fun PermissionRationale(shown: MutableState<Boolean?>, text: Int, request: () -> Unit, decline: () -> Unit) {
    // Both null and false hide the rationale.
    if (shown.value != true) return
    VoiceDialog(stringResource(text), R.string.voice_allow, {
        request()
        // The flag is hidden once the request is launched, so the rationale does not show again
        // while the system dialog asks.
        shown.value = false
    }) {
        // The flag is hidden before decline runs, so whatever decline changes recomposes without
        // the dialog.
        shown.value = false
        decline()
    }
}

/** A dialog in the screen's own tree: [text], a confirm button and, with [onDismiss], a "Not now" one. */
@Composable
private fun VoiceDialog(text: String, confirm: Int, onConfirm: () -> Unit, onDismiss: (() -> Unit)? = null) {
    Surface(tonalElevation = 6.dp, shape = MaterialTheme.shapes.large) {
        Column(Modifier.padding(16.dp)) {
            Text(text)
            Row {
                // Without onDismiss, only the confirm button is drawn, as in the two notice
                // dialogs of the entry.
                onDismiss?.let { TextButton(it) { Text(stringResource(R.string.voice_not_now)) } }
                TextButton(onConfirm) { Text(stringResource(confirm)) }
            }
        }
    }
}

/** A voice to choose: its label, description, a mark on featured voices and on the chosen one. */
@Composable
private fun VoiceRow(voice: Voice, onClick: () -> Unit) {
    // clickable comes before the padding, so the padding is part of the tap area.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Column(Modifier.weight(1f)) {
            Text(voiceLabel(voice), style = MaterialTheme.typography.titleMedium)
            Text(voice.description, style = MaterialTheme.typography.bodySmall)
        }
        // A voice can carry both marks at once: featured and chosen.
        if (voice.id in FEATURED) Text(stringResource(R.string.voice_featured))
        if (voice.isDefault) Text("✓")
    }
}

/** Known voice ids get their localized labels; any other voice shows its name. */
@Composable
private fun voiceLabel(voice: Voice): String = when (voice.id) {
    "Ara" -> stringResource(R.string.search_ara)
    "eve" -> stringResource(R.string.search_eve)
    "xai_sal" -> stringResource(R.string.search_sal)
    else -> voice.name
}

/**
 * Ids are compared exactly, as in voiceLabel, so a featured voice shows its mark whatever its
 * name.
 */
private val FEATURED = setOf("eve", "xai_sal")

/**
 * An exhaustive when over the enum, so a new connection state fails to compile until it gets a
 * label.
 */
private fun connectionLabel(connection: ConnectionState) = when (connection) {
    ConnectionState.Disconnected -> R.string.voice_connection_disconnected
    ConnectionState.Connecting -> R.string.voice_connection_connecting
    ConnectionState.Connected -> R.string.voice_connection_connected
}

/**
 * The same exhaustive mapping for the speaker.
 */
private fun speakerLabel(speaker: Speaker) = when (speaker) {
    Speaker.None -> R.string.voice_speaker_none
    Speaker.User -> R.string.voice_speaker_user
    Speaker.Assistant -> R.string.voice_speaker_assistant
}
