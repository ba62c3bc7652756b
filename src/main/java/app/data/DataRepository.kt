package app.data

/** A repository of the data that tabbed route children show. */
interface DataRepository
