/*
 * Selector UI state for a failed model list, without items.
 */
package app.selector

data class Error(
    override val expanded: Boolean,
    override val anker: Anker,
    override val modelSelectorInInputEnabled: Boolean)
    : ModelSelectorUiState
