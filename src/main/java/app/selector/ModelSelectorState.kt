package app.selector

/** The store's loaded state; [freeAccessEnabled] holds the selector state (the name is the one its reader uses). */
data class ModelSelectorState(val freeAccessEnabled: GrokModelSelectorState)
