package app.selector

/** The store's loaded state; [selectorState] holds the selector state. */
data class ModelSelectorState(val selectorState: GrokModelSelectorState)
