/*
 * Returns field f of the session in the shared SessionHolder, reading it again on every get call.
 */
package app.webrtc;

public final class SessionFieldProvider implements ac.c_2 {
    public final SessionHolder owner;

    public SessionFieldProvider(SessionHolder sessionHolder) {
        this.owner = sessionHolder;
    }

    @Override
    public final Object get() {
        return this.owner.session.f;
    }
}
