package common

/** A list that Compose may treat as stable: the selector's rows. */
data class StableList(val items: List<Any>)
