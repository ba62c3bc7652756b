/*
 * Reacts to the start and stop of WebRTC audio playout. Each event is logged at VERBOSE when
 * logging allows it and is then passed on to the callbacks object.
 */
package app.webrtc;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioPlayoutCallbacks implements JavaAudioDeviceModule.AudioTrackStateCallback {

  public final sc.m_2 callbacks;

  public AudioPlayoutCallbacks(sc.m_2 playoutCallbacks) {
    this.callbacks = playoutCallbacks;
  }

  @Override
  public void onWebRtcAudioTrackStart() {
    Mc.h_2 companion = Mc.i_2.Companion;
    Mc.j_2 logLevel = Mc.j_2.VERBOSE;
    companion.getClass();
    // The line is logged only when VERBOSE reaches the threshold in Mc.i_2.a and sf.d_2.d() is
    // positive, but the callback below runs either way.
    if (logLevel.compareTo(Mc.i_2.a) >= 0 && sf.d_2.d() > 0) {
      sf.d_2.e(null, "Audio playout starts");
    }
    // A start goes to b() and a stop goes to a().
    callbacks.b();
  }

  @Override
  public void onWebRtcAudioTrackStop() {
    Mc.h_2 companion = Mc.i_2.Companion;
    Mc.j_2 logLevel = Mc.j_2.VERBOSE;
    companion.getClass();
    if (logLevel.compareTo(Mc.i_2.a) >= 0 && sf.d_2.d() > 0) {
      sf.d_2.e(null, "Audio playout stops");
    }
    callbacks.a();
  }
}
