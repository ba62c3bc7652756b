package app.webrtc

import android.content.Context

// Stand-in for the real-time voice SDK's WebRTC runtime (LiveKit, which no registry here serves):
// the initialisation options for a context and the runtime itself. No media runs; voice mode
// reaches its peer through the VoiceTransport seam (VoiceRoom).

/** The WebRTC initialisation options for [context]. */
class WebRtcInitializer(val context: Context) {
    override fun toString() = "WebRtcInitializer(${context.packageName})"
}

/** The WebRTC runtime. */
object WebRtcRuntime
