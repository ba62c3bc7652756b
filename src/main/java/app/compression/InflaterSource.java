/*
 * Sets up raw inflate state whose compressed input is read from a private Buffer2 through an
 * InflaterSink. It keeps the noContextTakeover choice in a field, and close releases the sink.
 */
package app.compression;

import java.io.Closeable;
import java.util.zip.Inflater;

import bytes.Buffer2;
import bytes.InflaterSink;
import bytes.Okio;

public final class InflaterSource implements Closeable {
    public final Buffer2 buffer;
    public final InflaterSink inflaterSource;
    public final Inflater inflater;
    public final boolean noContextTakeover;

    public InflaterSource(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        Buffer2 buffer2 = new Buffer2();
        this.buffer = buffer2;
        // The true argument means raw deflate data with no zlib header, the same mode DeflaterSink
        // compresses with.
        Inflater inflater = new Inflater(true);
        this.inflater = inflater;
        this.inflaterSource = new InflaterSink(Okio.source(buffer2), inflater);
    }

    @Override
    public void close() {
        this.inflaterSource.close();
    }
}
