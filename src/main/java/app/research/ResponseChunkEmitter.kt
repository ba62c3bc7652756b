/*
 * Emits the held response wrapped only in Success, as the first element of the add-response stream
 * via onStart.
 */
package app.research

import app.result.Success
import grok_api.AddResponseResponse
import kotlinx.coroutines.flow.FlowCollector

class ResponseChunkEmitter(
    private val response: AddResponseResponse,
) : suspend (FlowCollector<Success>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Success>) {
        collector.emit(Success(response))
    }
}
