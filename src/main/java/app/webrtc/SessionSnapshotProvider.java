/*
 * Returns field d of the session's current report on each get, or null when the session has no
 * report.
 */
package app.webrtc;

public final class SessionSnapshotProvider implements ac.c_2 {

    public final SessionHolder holder;

    public SessionSnapshotProvider(SessionHolder sessionHolder) {
        this.holder = sessionHolder;
    }

    @Override
    public final Object get() {
        rc.a_2 sessionReport = this.holder.session.d;
        return sessionReport != null ? sessionReport.d : null;
    }
}
