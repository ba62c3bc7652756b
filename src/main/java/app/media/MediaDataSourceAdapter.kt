package app.media

import android.media.MediaDataSource
import bytes.ByteSource
import java.io.IOException
import kotlin.concurrent.withLock

/**
 * Size, reads and close all go straight to the wrapped ByteSource.
 */
internal class MediaDataSourceAdapter(private val source: ByteSource) : MediaDataSource() {

    @Throws(IOException::class)
    override fun getSize() =
        source.size()

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // Reads are refused once the source has been closed.
        return source.lock.withLock {
            // A closed source makes this throw IllegalStateException; the flag is read, and the
            // read made, while holding source.lock.
            check(!source.closed) { "closed" }
            source.read(position, buffer, offset, size)
        }
    }

    override fun close() =
        source.close()
}
