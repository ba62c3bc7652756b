/*
 * Reads one value from the shared session on every get, and the index fixed at construction
 * chooses which value. Nothing is cached, so later changes to the session show up.
 */
package app.webrtc;

// Supplies one session value, chosen by index.
public final class SessionValueProvider implements ac.c_2 {

    public final int index;

    public final SessionHolder holder;

    public SessionValueProvider(SessionHolder sessionHolder, int index) {
        this.index = index;
        this.holder = sessionHolder;
    }

    @Override
    public final Object get() {
        // Indexes 0 to 3 read report fields c, b, a and f, and each gives null when the session
        // has no report.
        switch (this.index) {
            case 0:
                rc.a_2 sessionReport = this.holder.session.d;
                return sessionReport != null ? sessionReport.c : null;
            case 1:
                rc.a_2 sessionReport2 = this.holder.session.d;
                return sessionReport2 != null ? sessionReport2.b : null;
            case 2:
                rc.a_2 sessionReport3 = this.holder.session.d;
                return sessionReport3 != null ? sessionReport3.a : null;
            case 3:
                rc.a_2 sessionReport4 = this.holder.session.d;
                return sessionReport4 != null ? sessionReport4.f : null;
            case 4:
                rc.a_2 sessionReport5 = this.holder.session.d;
                // Index 4 never returns null, because a missing report yields Boolean.FALSE.
                return Boolean.valueOf(sessionReport5 != null ? sessionReport5.e : false);
            case 5:
                return this.holder.session.e;
            case 6:
                return this.holder.session.a;
            case 7:
                return this.holder.session.c;
            // Any index above 7 or below 0 returns field b of the session.
            default:
                return this.holder.session.b;
        }
    }
}
