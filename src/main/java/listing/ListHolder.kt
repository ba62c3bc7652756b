package listing

import builders.ContextBoundBuilder

/** Hands the list [builder] to the screens. */
class ListHolder(val builder: ContextBoundBuilder)
