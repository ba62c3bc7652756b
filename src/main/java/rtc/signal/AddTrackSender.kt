/*
 * Sends an add-track signal request and suspends the caller until other code resumes the
 * continuation stored under this track's cid in the room's shared map. The map entry is written
 * under a lock before the request is sent.
 */
package rtc.signal

import io.livekit.android.room.a_2
import kotlinx.coroutines.suspendCancellableCoroutine
import livekit.LivekitRtc.AddTrackRequest
import livekit.LivekitRtc.SignalRequest
import proto.EncryptionType
import proto.TrackType

/**
 * run mutates the builder passed in, overwriting any cid, name, type, stream and encryption
 * already set on it.
 */
class AddTrackSender(
    private val room: a_2,
    private val cid: String,
    private val name: String,
    private val type: TrackType,
    private val mediaStreamId: String?,
    private val builder: AddTrackRequest.Builder
) {

    suspend fun run() = suspendCancellableCoroutine<Unit> { continuation ->
        // Keep the continuation by cid so it can be resumed later
        synchronized(room.i) {
            // A second call with the same cid replaces the earlier continuation in the map.
            room.i[cid] = continuation
        }

        // A null mediaStreamId clears any stream value already on the builder.
        room.a.sendRequest(
            SignalRequest.newBuilder()
                .setAddTrack(
                    builder
                        .setCid(cid)
                        .setName(name)
                        .setType(type)
                        .apply { mediaStreamId?.let { setStream(it) } ?: clearStream() }
                        .setEncryption(EncryptionType.NONE)
                        .build()
                )
                .build()
        )
    }
}
