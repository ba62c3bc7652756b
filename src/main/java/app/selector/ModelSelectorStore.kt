package app.selector

/** The user's model selection; its members come with the model-selector job. */
class ModelSelectorStore(val inputs: List<Any?>)
