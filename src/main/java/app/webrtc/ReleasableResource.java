/*
 * Wraps one object together with an integer kind, so that several types of resource can be
 * released through a single Closeable close call, including from try-with-resources.
 */
package app.webrtc;

import android.media.AudioTrack;

import java.io.Closeable;

import livekit.org.webrtc.EglBase;
import livekit.org.webrtc.PeerConnectionFactory;
import livekit.org.webrtc.audio.JavaAudioDeviceModule;

// Releases the wrapped resource according to its kind.
public final class ReleasableResource implements Closeable {
    public final int kind;
    public final Object resource;

    public ReleasableResource(int kind, Object resource) {
        this.kind = kind;
        this.resource = resource;
    }

    @Override
    public final void close() {
        // If the kind doesn't match the type of the stored object, the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                sc.r_2 session = (sc.r_2) this.resource;
                session.a.close();
                session.stop();
                AudioTrack track = session.d;
                if (track != null) {
                    // Holding the track's monitor keeps the release from interleaving with other
                    // code synchronized on the same track.
                    synchronized (track) {
                        track.release();
                    }
                }
                return;
            case 1:
                ((JavaAudioDeviceModule) this.resource).release();
                return;
            case 2:
                ((EglBase) this.resource).release();
                return;
            // Every other kind, negative ones included, treats the resource as a
            // PeerConnectionFactory.
            default:
                Oc.e.b(new Dc.l_2(20, (PeerConnectionFactory) this.resource));
                return;
        }
    }
}
