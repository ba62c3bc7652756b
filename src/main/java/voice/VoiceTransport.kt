package voice

import app.voice.grok.O_2
import app.voice.grok.X_2
import kotlinx.coroutines.flow.StateFlow

/** The real-time peer of a voice session: joins a room, carries the session JSON, and reports the room's states. */
interface VoiceTransport {
    val connection: StateFlow<O_2>

    val speaker: StateFlow<X_2>

    suspend fun connect(url: String, token: String)

    suspend fun send(data: String)

    fun disconnect()
}
