/*
 * Every selector state exposes the header's model sub-state; the initial one has an empty name and
 * every flag off.
 */
package app.grok.modelselector

/** A state of the model selector of the chat's header. */
interface ModelSelectorState {
    val selectedModelState: SelectedModelState
}

/** The state before the models have come: no model named, no dropdown. */
object InitialState : ModelSelectorState {
    override val selectedModelState = SelectedModelState("", false, false, false)
}
