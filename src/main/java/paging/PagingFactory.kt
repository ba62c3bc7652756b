/*
 * Builds a new history store on each get() from the resolved history holder and features.
 */
package paging

import app.session.HistoryStore
import history.HistoryHolder
import dagger.internal.Factory
import javax.inject.Provider

/** The paged history that the history view model reads (kind 1). */
class PagedHistory(val history: HistoryHolder, val features: Any?) : HistoryStore

class PagingFactory(private val history: Factory<*>, private val features: Provider<*>, private val kind: Int) :
    dagger.internal.Provider<HistoryStore> {
    /**
     * The cast requires the history factory to yield a HistoryHolder.
     */
    override fun get(): HistoryStore = PagedHistory(history.get() as HistoryHolder, features.get())
}
