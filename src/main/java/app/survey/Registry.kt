package app.survey

/** Where analytics events go. */
interface Registry {
    fun log(event: PendingEvent)
}
