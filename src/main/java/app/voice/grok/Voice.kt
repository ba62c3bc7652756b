/*
 * Defines voice mode's data: the voices on offer, the session update sent over the transport, and
 * the states and effects that the voice controller shows to the screen. SessionUpdate gives out
 * its own serializer object from its companion rather than a generated one. PermissionCallbacks
 * lets the screen receive permission requests as effects and report each result back.
 */
package app.voice.grok

import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/** A voice to choose; [isDefault] marks the chosen one. */
data class Voice(
    val id: String,
    val name: String,
    val description: String,
    val isDefault: Boolean,
    val disablePersonalities: Boolean,
)

/** The session JSON sent over the real-time transport when a session starts or its voice changes. */
data class SessionUpdate(
    val voice: String,
    val enableSearch: Boolean,
    val turnDetection: TurnDetection,
    val instructions: String,
) {
    companion object {
        /**
         * Lets callers write SessionUpdate.serializer() in the same way they would for a generated
         * serializer.
         */
        fun serializer(): KSerializer<SessionUpdate> = SessionUpdateSerializer
    }
}

/** The server detects the end of the user's turn. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class TurnDetection(@EncodeDefault @SerialName("type") val type: String = "server_vad")

val TurnDetectionSerializer: KSerializer<TurnDetection> = TurnDetection.serializer()

/** The voice controller's connection state. */
@Serializable
enum class ConnectionState { Disconnected, Connecting, Connected }

/** Who speaks in the voice session. */
@Serializable
enum class Speaker { None, User, Assistant }

/** What the voice screen is asked to do: request a permission or tell that one was refused. */
sealed interface VoiceEffect

/**
 * An effect that asks the screen to request the microphone permission.
 */
data object RequestMicPermission : VoiceEffect

data object RequestNotificationPermission : VoiceEffect

data object ShowDeniedToast : VoiceEffect

/** The voice controller's side of the permission flow. */
interface PermissionCallbacks {
    /**
     * The effects the screen acts on; it reports each permission answer back through one of the
     * two methods below.
     */
    fun effects(): Flow<VoiceEffect>

    fun onMicPermissionResult(granted: Boolean)

    fun onNotificationPermissionResult(granted: Boolean)
}
