/*
 * Holds one shared five-byte pattern, decoded from hex once at class load, that DeflaterSink
 * compares against the end of its output.
 */
package app.compression;

import app.compose.debug.HexCodec;
import bytes.ByteString;

public abstract class CompressionConstants {
    public static final ByteString SYNC_FLUSH_TRAILER = HexCodec.decodeHex("000000ffff");
}
