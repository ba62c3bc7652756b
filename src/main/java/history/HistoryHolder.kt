package history

import builders.HistoryBuilder

/** Hands the [builder] to the history screens. */
class HistoryHolder(val builder: HistoryBuilder)
