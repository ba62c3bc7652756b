/*
 * A subclass of U0_2 implementing K1_2 that only passes the given b1_2 instance to its parent
 * constructor.
 */
package app.proto;

import com.google.protobuf.K1_2;
import com.google.protobuf.U0_2;
import com.google.protobuf.b1_2;

public final class ProtoWrapper extends U0_2 implements K1_2 {
    public ProtoWrapper(b1_2 instance) {
        super(instance);
    }
}
