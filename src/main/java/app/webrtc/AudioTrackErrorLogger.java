/*
 * Logs WebRTC audio playout track errors at ERROR level and does nothing else. Each of the three
 * callbacks puts its own name in front of the detail, so the log shows which stage failed.
 */
package app.webrtc;

import C.E_2;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioTrackErrorLogger implements JavaAudioDeviceModule.AudioTrackErrorCallback {
  @Override
  public final void onWebRtcAudioTrackError(String str) {
    Mc.h_2 companion = Mc.i_2.Companion;
    Mc.j_2 logLevel = Mc.j_2.ERROR;
    companion.getClass();
    // The whole step is skipped unless ERROR reaches the Mc.i_2.a threshold and sf.d_2.d() is
    // positive.
    if (logLevel.compareTo(Mc.i_2.a) >= 0 && sf.d_2.d() > 0) {
      sf.d_2.b(null, E_2.j("onWebRtcAudioTrackError: ", str));
    }
  }

  @Override
  public final void onWebRtcAudioTrackInitError(String str) {
    Mc.h_2 companion = Mc.i_2.Companion;
    Mc.j_2 logLevel = Mc.j_2.ERROR;
    companion.getClass();
    if (logLevel.compareTo(Mc.i_2.a) >= 0 && sf.d_2.d() > 0) {
      sf.d_2.b(null, E_2.j("onWebRtcAudioTrackInitError: ", str));
    }
  }

  @Override
  public final void onWebRtcAudioTrackStartError(
      JavaAudioDeviceModule.AudioTrackStartErrorCode audioTrackStartErrorCode, String str) {
    Mc.h_2 companion = Mc.i_2.Companion;
    Mc.j_2 logLevel = Mc.j_2.ERROR;
    companion.getClass();
    if (logLevel.compareTo(Mc.i_2.a) >= 0 && sf.d_2.d() > 0) {
      // The start error joins code and message as "<code>. <message>", and a null for either one
      // prints as "null".
      sf.d_2.b(
          null,
          "onWebRtcAudioTrackStartError: " + audioTrackStartErrorCode + ". " + str);
    }
  }
}
