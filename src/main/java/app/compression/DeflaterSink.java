/*
 * Compresses one message at a time with raw deflate. Each deflate call pushes the caller's bytes
 * through a DeflaterSinkWriter into a private Buffer2, trims or pads the tail, then appends the
 * result to the caller's buffer. The Deflater and its history carry over between calls unless
 * noContextTakeover resets them first. close releases the writer.
 */
package app.compression;

import java.io.Closeable;
import java.util.zip.Deflater;

import bytes.Buffer2;
import bytes.ByteString;
import bytes.Cursor;
import bytes.Okio;
import deflate.DeflaterSinkWriter;
import util.Closer;

public final class DeflaterSink implements Closeable {
    public final Buffer2 buffer;
    public final Deflater deflater;
    public final DeflaterSinkWriter deflaterSink;
    public final boolean noContextTakeover;

    public DeflaterSink(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        Buffer2 buffer2 = new Buffer2();
        this.buffer = buffer2;
        // Level -1 is the default compression level, and true selects raw deflate with no zlib
        // header or checksum.
        Deflater deflater = new Deflater(-1, true);
        this.deflater = deflater;
        this.deflaterSink = new DeflaterSinkWriter(Okio.sink(buffer2), deflater, 2);
    }

    public final void deflate(Buffer2 buffer) {
        // The private buffer must be empty on entry; leftover bytes would otherwise be prefixed to
        // this message's output.
        if (this.buffer.size != 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (this.noContextTakeover) {
            // Resetting drops the history built from earlier messages, so each message compresses
            // on its own.
            this.deflater.reset();
        }
        this.deflaterSink.write(buffer, buffer.size);
        // The flush forces pending compressed bytes into the buffer, so the trailer check below
        // sees the true end.
        this.deflaterSink.flush();
        Buffer2 buffer2 = this.buffer;
        ByteString byteString = CompressionConstants.SYNC_FLUSH_TRAILER;
        if (buffer2.rangeEquals(buffer2.size - byteString.data.length, byteString)) {
            // Cut the trailing 00 00 ff ff of the sync-flush marker, keeping its first zero byte
            long j = this.buffer.size - 4;
            Cursor cursor = this.buffer.openCursor(Okio.DEFAULT_CURSOR);
            try {
                cursor.resize(j);
            } catch (Throwable e) {
                // On failure the cursor is still closed and the original error is rethrown.
                try {
                    throw e;
                } finally {
                    Closer.closeFinally(cursor, e);
                }
            }
            Closer.closeFinally(cursor, null);
        } else {
            // When the output does not end with the trailer, a single zero byte is appended
            // instead.
            this.buffer.writeByte(0);
        }
        buffer.write(this.buffer, this.buffer.size);
    }

    @Override
    public void close() {
        this.deflaterSink.close();
    }
}
