package app.grok.modelselector

/** A state of the model selector of the chat's header. */
interface ModelSelectorState {
    val selectedModelState: SelectedModelState
}
