/*
 * Value holder for the chosen model, the listed models and display switches for dropdown and fun
 * mode.
 */
package app.selector

import grok_api.Model
import model.ModelId

data class GrokModelSelectorState(
    val freeAccessEnabled: Boolean,
    val shouldDisplayDropDown: Boolean,
    val models: List<Any?>,
    val selectedModelName: String?,
    val selectedModelId: ModelId?,
    val selectedModel: Model,
    val shouldDisplayFunMode: Boolean
)
