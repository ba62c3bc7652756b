/*
 * The session only sees these flows and calls, so any implementation can serve behind it.
 */
package voice

import app.voice.grok.ConnectionState
import app.voice.grok.Speaker
import kotlinx.coroutines.flow.StateFlow

/** The real-time peer of a voice session: joins a room, carries the session JSON, and reports the room's states. */
interface VoiceTransport {
    val connection: StateFlow<ConnectionState>

    val speaker: StateFlow<Speaker>

    suspend fun connect(url: String, token: String)

    suspend fun send(data: String)

    fun disconnect()
}
