/*
 * Logs WebRTC audio recording errors at ERROR level and does nothing else. Each of the three
 * callbacks puts its own name in front of the detail string, so a log line shows which failure
 * fired.
 */
package app.webrtc;

import C.E_2;

import livekit.org.webrtc.audio.JavaAudioDeviceModule;

public final class AudioRecordErrorLogger implements JavaAudioDeviceModule.AudioRecordErrorCallback {
  @Override
  public final void onWebRtcAudioRecordError(String str) {
    Mc.h_2 companion = Mc.i_2.Companion;
    Mc.j_2 logLevel = Mc.j_2.ERROR;
    companion.getClass();
    // Logging is skipped unless ERROR reaches the threshold in Mc.i_2.a and sf.d_2.d() is
    // positive.
    if (logLevel.compareTo(Mc.i_2.a) >= 0 && sf.d_2.d() > 0) {
      sf.d_2.b(null, E_2.j("onWebRtcAudioRecordError: ", str));
    }
  }

  @Override
  public final void onWebRtcAudioRecordInitError(String str) {
    Mc.h_2 companion = Mc.i_2.Companion;
    Mc.j_2 logLevel = Mc.j_2.ERROR;
    companion.getClass();
    if (logLevel.compareTo(Mc.i_2.a) >= 0 && sf.d_2.d() > 0) {
      sf.d_2.b(null, E_2.j("onWebRtcAudioRecordInitError: ", str));
    }
  }

  @Override
  public final void onWebRtcAudioRecordStartError(
      JavaAudioDeviceModule.AudioRecordStartErrorCode audioRecordStartErrorCode, String str) {
    Mc.h_2 companion = Mc.i_2.Companion;
    Mc.j_2 logLevel = Mc.j_2.ERROR;
    companion.getClass();
    if (logLevel.compareTo(Mc.i_2.a) >= 0 && sf.d_2.d() > 0) {
      // This is plain concatenation, so a null code or message prints as "null", giving
      // "onWebRtcAudioRecordStartError: null. null".
      sf.d_2.b(
          null,
          "onWebRtcAudioRecordStartError: " + audioRecordStartErrorCode + ". " + str);
    }
  }
}
