/*
 * Loaded selector UI state: expansion, anchor, shown items and input flag.
 */
package app.selector

import common.StableList

data class Data(
    override val expanded: Boolean,
    override val anker: Anker,
    val items: StableList,
    override val modelSelectorInInputEnabled: Boolean)
    : ModelSelectorUiState
