/*
 * One selectable model row: identity, labels, and its selected and enabled flags.
 */
package app.selector

import model.ModelId

data class ModelItem(
    val id: ModelId,
    val tags: String,
    val name: String,
    val description: String,
    val selected: Boolean,
    val enabled: Boolean
)
    : ModelSelectorItem
