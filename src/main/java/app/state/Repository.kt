/*
 * Pages are asked for by number, a load returns a Fallible, and a null nextPage marks the last
 * page.
 */
package app.state

import app.common.Fallible

/** One page of a task's results and the page after it (null after the last). */
data class ResultsPage(val items: List<Any?>, val nextPage: Int?)

/** Loads a task's results page by page. */
interface Repository {
    suspend fun load(taskId: String, page: Int): Fallible<ResultsPage>
}
