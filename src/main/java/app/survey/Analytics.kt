/*
 * Each analytics event reaches its sink through a single log call.
 */
package app.survey

/** Where analytics events go. */
interface Analytics {
    fun log(event: PendingEvent)
}
