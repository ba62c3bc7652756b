/*
 * Selector UI state while models are loading, carrying no items.
 */
package app.selector

data class Loading(
    override val expanded: Boolean,
    override val anker: Anker,
    override val modelSelectorInInputEnabled: Boolean)
    : ModelSelectorUiState
