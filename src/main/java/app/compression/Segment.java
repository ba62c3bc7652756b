/*
 * An immutable pair of an integer flags value and a byte payload.
 */
package app.compression;

import bytes.ByteString;

public final class Segment {
    public final int flags;
    public final ByteString payload;

    public Segment(int i, ByteString byteString) {
        this.flags = i;
        this.payload = byteString;
    }
}
