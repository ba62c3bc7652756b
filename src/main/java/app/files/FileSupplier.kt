/*
 * Picks a file name from kind: 1 gives share_links, and any other number n gives store_n, e.g.
 * store_3.
 */
package app.files

import app.media.DataStoreFileProducer
import java.io.File

/** The DataStore file of a kind in the current user's folder: 1 the shared-link cache. */
class FileSupplier(private val producer: DataStoreFileProducer, private val kind: Int) : () -> File {
    override fun invoke(): File = producer.file(if (kind == 1) "share_links" else "store_$kind")
}
