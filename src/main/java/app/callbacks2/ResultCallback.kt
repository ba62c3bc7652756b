/*
 * A result listener whose kind chooses how each result is delivered to the payload. The results
 * can go to a handler, to queued listeners, to a continuation that is resumed, to a forwarded
 * listener, or to a wrapped function as a QueryResult.
 */
package app.callbacks2

import Ad.r_2
import handler.ResultHandler
import kotlin.coroutines.Continuation
import listener.ResultListener
import query.QueryResult
import query.QueryStatus
import app.view.compat.ObjectWrapper

class ResultCallback(
    val kind: Int = 3,
    var payload: Any? = null,
) : ResultListener {

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) {
        when (kind) {
            0 -> {
                // A null result becomes RequestResult(-3), so the handler never receives null.
                val resultValue = (result as RequestResult?) ?: RequestResult(-3)
                (payload as ResultHandler).handle(resultValue)
            }
            1 -> {
                val r = result as RequestResult?
                val pending = synchronized(PendingCallbacks.lock) {
                    // When no entry exists for the key, the return exits onResult entirely and
                    // notifies nothing.
                    val list = PendingCallbacks.pending[payload as String] as ArrayList<ResultListener>?
                        ?: return
                    // The entry is removed under the lock, so each queued list is delivered only
                    // once.
                    PendingCallbacks.pending.remove(payload as String)
                    list
                }
                // Listeners run after the lock is released, so their code never runs while the
                // lock is held.
                var i = 0
                while (i < pending.size) {
                    pending[i].onResult(r)
                    i++
                }
            }
            2 -> {
                (payload as Continuation<Unit>).resumeWith(Result.success(Unit))
            }
            3 -> {
                val listener = payload as ResultListener?
                    ?: throw NullPointerException("Listener is not set.")
                listener.onResult(result)
            }
            else -> {
                val recommended = result as QueryStatus?
                val list = ArrayList<Any?>()
                val wrapper = payload as ObjectWrapper
                // A null status throws here, and the list given to QueryResult is always empty.
                val fromApi = QueryResult(recommended!!, list)
                val fn = wrapper.value as r_2
                fn.R(fromApi)
            }
        }
    }
}
