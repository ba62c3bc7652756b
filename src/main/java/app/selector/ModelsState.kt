/*
 * Defines the selector's list states and the types its UI matches on. Every ModelsState variant
 * carries the expanded flag and the input-field flag. withExpanded copies a variant and changes
 * only expanded, so a fresh models state can replace the list while the list stays open or closed
 * as it was. The Anker variants and the premium rows are singletons.
 */
package app.selector

/**
 * The selector's state: loading (after [attempt] loads), failed, or the loaded [ModelsLoaded.models];
 * each with whether the list is [expanded] and whether the selector sits in the input field.
 */
sealed interface ModelsState {
    val expanded: Boolean
    val inputEnabled: Boolean

    /** The selector in the input field hangs from the field instead of the header. */
    fun usesAlternateAnker() = inputEnabled

    fun withExpanded(expanded: Boolean): ModelsState
}

/**
 * inputEnabled defaults to false, so usesAlternateAnker is false for any state built without it.
 */
data class ModelsLoading(val attempt: Int, override val expanded: Boolean, override val inputEnabled: Boolean = false) : ModelsState {
    override fun withExpanded(expanded: Boolean) = copy(expanded = expanded)
}

data class ModelsFailed(override val expanded: Boolean, override val inputEnabled: Boolean = false) : ModelsState {
    override fun withExpanded(expanded: Boolean) = copy(expanded = expanded)
}

data class ModelsLoaded(val models: List<ModelItem>, override val expanded: Boolean, override val inputEnabled: Boolean = false) : ModelsState {
    override fun withExpanded(expanded: Boolean) = copy(expanded = expanded)
}

/** The UI state of the selector. */
sealed interface ModelSelectorUiState {
    val expanded: Boolean
    val anker: Anker
    val modelSelectorInInputEnabled: Boolean
}

/** Where the selector's list hangs from. */
sealed interface Anker
data object DefaultAnker : Anker
data object AlternateAnker : Anker

/** A row of the selector's list. */
sealed interface ModelSelectorItem

/** The entry that offers a subscription's models, and its note, to a user without one. */
data object PremiumEntryItem : ModelSelectorItem
data object PremiumNoteItem : ModelSelectorItem
