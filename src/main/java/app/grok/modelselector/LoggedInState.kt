/*
 * Holds whether the user is signed in together with the selected model state, compared by value on
 * both fields, so the state flow's compareAndSet matches a rebuilt equal copy.
 */
package app.grok.modelselector

/**
 * Selector state with the login status and the selected model.
 */
class LoggedInState(
    val isLoggedIn: Boolean,
    override val selectedModelState: SelectedModelState,
) : ModelSelectorState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggedInState) return false
        if (isLoggedIn != other.isLoggedIn) return false
        if (selectedModelState != other.selectedModelState) return false
        return true
    }

    /**
     * Computed as 31 times the login hash plus the model state hash, which keeps it consistent
     * with equals.
     */
    override fun hashCode(): Int = 31 * isLoggedIn.hashCode() + selectedModelState.hashCode()
    override fun toString(): String =
        "Data(isLoggedIn=$isLoggedIn, selectedModelState=$selectedModelState)"
}
