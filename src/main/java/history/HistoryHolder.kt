package history

import builders.HistoryBuilder

/** Hands the [builder] to the history screens. */
class HistoryHolder(val builder: HistoryBuilder)

/** The history list source made from the holder's builder; its members come with the history job. */
class HistoryList(val holder: HistoryHolder)
