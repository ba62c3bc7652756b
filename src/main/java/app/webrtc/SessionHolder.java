/*
 * Holds one fixed session reference that the providers read from.
 */
package app.webrtc;

public final class SessionHolder {
    public final rc.d_2 session;

    public SessionHolder(rc.d_2 session) {
        this.session = session;
    }
}
