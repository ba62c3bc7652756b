/*
 * Keeps share links in a preferences DataStore keyed by a share id and a second string;
 * createShareLink reads them and saveShareLink writes them. Both methods build the same
 * "share_link_<id>_<url>" key, so a link saved for a pair is returned by later reads with that
 * pair.
 */
package app.grok.conversation

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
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
     * A corrupt file is replaced with empty preferences instead of failing reads, so lookups after
     * corruption return null; all DataStore work runs in scope combined with ioContext.
     */
    val dataStore: DataStore<Preferences> =
        PreferenceDataStoreFactory.create(ReplaceFileCorruptionHandler { emptyPreferences() }, scope = scope + ioContext, produceFile = FileSupplier(fileProducer, 1))

    // Reads a previously stored share link for the conversation, if any
    suspend fun createShareLink(shareId: String, shareUrl: String): Any? {
        // first() takes the current snapshot and stops collecting, so the read does not wait for
        // later changes.
        val preferences = dataStore.data.first()
        // For example, shareId "c1" and shareUrl "Trip" give the key "share_link_c1_Trip";
        // ConversationRepository passes the conversation id and title here.
        val cacheKey = "share_link_${shareId}_${shareUrl}"
        // Returns null when no link was saved under the key.
        return preferences[stringPreferencesKey(cacheKey)]
    }

    /** Stores [link] under the key that [createShareLink] reads. */
    suspend fun saveShareLink(shareId: String, shareUrl: String, link: String) {
        // edit applies the change as one transaction and replaces any link already stored under
        // the same key.
        dataStore.edit { it[stringPreferencesKey("share_link_${shareId}_${shareUrl}")] = link }
    }
}
