/*
 * Describes the selected model by name, dropdown visibility, SuperGrok access and upsell
 * visibility, as a value compared field by field.
 */
package app.grok.modelselector

class SelectedModelState(
    val selectedModelName: String,
    val shouldDisplayDropDown: Boolean,
    val hasSuperGrokAccess: Boolean,
    val shouldShowUpsell: Boolean,
) {

    companion object {
        /**
         * Builds a new instance with the given name and dropdown flag and carries over both access
         * flags from orig, leaving orig unchanged.
         */
        fun copyWithName(orig: SelectedModelState, selectedModelName: String, shouldDisplayDropDown: Boolean): SelectedModelState = SelectedModelState(
            selectedModelName,
            shouldDisplayDropDown,
            orig.hasSuperGrokAccess,
            orig.shouldShowUpsell
        )
    }

    /**
     * Comparing all four fields lets a rebuilt copy with the same values count as equal inside
     * LoggedInState.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedModelState) return false
        if (selectedModelName != other.selectedModelName) return false
        if (shouldDisplayDropDown != other.shouldDisplayDropDown) return false
        if (hasSuperGrokAccess != other.hasSuperGrokAccess) return false
        if (shouldShowUpsell != other.shouldShowUpsell) return false
        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, so instances equal under equals
     * hash alike.
     */
    override fun hashCode(): Int =
        ((selectedModelName.hashCode() * 31 + shouldDisplayDropDown.hashCode()) * 31 + hasSuperGrokAccess.hashCode()) * 31 +
            shouldShowUpsell.hashCode()
    override fun toString(): String =
        "SelectedModelState(selectedModelName=$selectedModelName, shouldDisplayDropDown=$shouldDisplayDropDown, hasSuperGrokAccess=$hasSuperGrokAccess, shouldShowUpsell=$shouldShowUpsell)"
}
