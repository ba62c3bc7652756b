package app.webrtc

import app.voice.grok.ConnectionState
import app.voice.grok.Speaker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import voice.VoiceTransport

// Stand-in for the real-time voice SDK's room (LiveKit, which no registry here serves): no audio
// runs. It joins the room that the voice-session call named, over plain HTTP/2 with the room's
// token, carries the session JSON there as the data channel would, and reports the connection and
// speaker states that the room sends back as `connection=<state>` and `speaker=<state>` lines.

/** A real-time room, joined with [connect]. */
class VoiceRoom : VoiceTransport {
    private val client = OkHttpClient.Builder().protocols(listOf(Protocol.H2_PRIOR_KNOWLEDGE)).build()
    private var room: Request.Builder? = null

    override val connection = MutableStateFlow(ConnectionState.Disconnected)

    override val speaker = MutableStateFlow(Speaker.None)

    override suspend fun connect(url: String, token: String) {
        connection.value = ConnectionState.Connecting
        room = Request.Builder().url(url).header("Authorization", "Bearer $token")
        exchange(room!!.get().build())
    }

    override suspend fun send(data: String) {
        exchange(room!!.post(data.toRequestBody("application/json".toMediaType())).build())
    }

    override fun disconnect() {
        room = null
        connection.value = ConnectionState.Disconnected
        speaker.value = Speaker.None
    }

    private suspend fun exchange(request: Request) = withContext(Dispatchers.IO) {
        val states = client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                connection.value = ConnectionState.Disconnected
                error("room answered ${response.code}")
            }
            response.body!!.string().lines()
        }
        for (line in states) {
            val (key, value) = line.split('=', limit = 2).takeIf { it.size == 2 } ?: continue
            when (key) {
                "connection" -> connection.value = ConnectionState.valueOf(value)
                "speaker" -> speaker.value = Speaker.valueOf(value)
            }
        }
    }
}
