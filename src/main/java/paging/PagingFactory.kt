package paging

import app.session.HistoryStore
import history.HistoryHolder
import inject.ValueHolder
import javax.inject.Provider

/** The paged history that the history view model reads (kind 1). */
class PagedHistory(val history: HistoryHolder, val features: Any?) : HistoryStore

class PagingFactory(private val history: ValueHolder, private val features: Provider<*>, private val kind: Int) :
    dagger.internal.Provider<HistoryStore> {
    override fun get(): HistoryStore = PagedHistory(history.value as HistoryHolder, features.get())
}
