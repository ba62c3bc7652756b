/*
 * Maps a response's steps to deep-search items keyed by response id and index, such as "r1/0",
 * "r1/1".
 */
package app.research

import grok_api.Response

/** The deep search that [response] carries in its steps (a query is a search decision, text a summary), or null without steps. */
fun deepSearchOf(response: Response): DeepSearchItem? {
    if (response.steps.isEmpty()) return null
    val steps = response.steps.mapIndexed { index, step ->
        if (step.query.isNotEmpty()) {
            Decision("${response.response_id}/$index", step.query, DecisionType.SEARCH, step.url.ifEmpty { null }, emptyList(), emptyList())
        } else {
            Summary("${response.response_id}/$index", step.text.lines())
        }
    }
    // Counts every step that carries a URL, whether or not it has a query.
    return DeepSearchItem(steps, response.steps.count { it.url.isNotEmpty() }, null, false)
}
