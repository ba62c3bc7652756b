package app.grok.conversation

import app.common.SharedFunction
import app.files.FileSupplier
import app.media.DataStoreFileProducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.plus
import kotlin.coroutines.CoroutineContext

class ShareLinkService(
    scope: CoroutineScope,
    fileProducer: DataStoreFileProducer,
    ioContext: CoroutineContext,
) {
    /**
     * Created at construction and run in scope plus ioContext.
     */
    val dataStore: p4.d_2 =
        p4.e.a(SharedFunction(28, Ad.z_2(12)), scope + ioContext, FileSupplier(fileProducer, 1), 2)

    // Reads a previously stored share link for the conversation, if any
    suspend fun createShareLink(shareId: String, shareUrl: String): Any? {
        val preferences = dataStore.a.b().first() as p4.b_2
        // For example, shareId "abc" and shareUrl "My chat" give "share_link_abc_My chat".
        val cacheKey = "share_link_${shareId}_${shareUrl}"
        return preferences.c(r7.j_2.i0(cacheKey))
    }
}
