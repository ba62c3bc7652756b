/*
 * Holds one com.google.firebase.messaging.s_2 value in a final field set at construction.
 */
package sb;

public final class RemoteMessageHolder {
    public final com.google.firebase.messaging.s_2 message;

    public RemoteMessageHolder(com.google.firebase.messaging.s_2 message) {
        this.message = message;
    }
}
