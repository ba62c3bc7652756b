/*
 * Logs the start and stop of WebRTC audio recording at VERBOSE level. Unlike the playout
 * callbacks, these events trigger nothing else.
 */
package app.webrtc;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioRecordStateLogger implements JavaAudioDeviceModule.AudioRecordStateCallback {
  @Override
  public final void onWebRtcAudioRecordStart() {
    Mc.h_2 companion = Mc.i_2.Companion;
    Mc.j_2 logLevel = Mc.j_2.VERBOSE;
    companion.getClass();
    // Both callbacks log only when VERBOSE reaches the Mc.i_2.a threshold and sf.d_2.d() is
    // positive.
    if (logLevel.compareTo(Mc.i_2.a) >= 0 && sf.d_2.d() > 0) {
      sf.d_2.e(null, "Audio recording starts");
    }
  }

  @Override
  public final void onWebRtcAudioRecordStop() {
    Mc.h_2 companion = Mc.i_2.Companion;
    Mc.j_2 logLevel = Mc.j_2.VERBOSE;
    companion.getClass();
    if (logLevel.compareTo(Mc.i_2.a) >= 0 && sf.d_2.d() > 0) {
      sf.d_2.e(null, "Audio recording stops");
    }
  }
}
