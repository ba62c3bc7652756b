/*
 * Holds one global mutable switch that stays false until some code assigns it.
 */
package app.webrtc;

public abstract class WebRtcFlags {

    public static boolean enabled;
}
