package app.selector

/** A model as the list-models call returns it. */
typealias ModelOption = grok_api.Model
