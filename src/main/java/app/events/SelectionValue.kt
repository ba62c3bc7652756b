package app.events

import model.ModelId

/** The stored model selection. */
data class SelectionValue(val modelId: ModelId)
