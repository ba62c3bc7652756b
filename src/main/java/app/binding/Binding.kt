package app.binding

import app.data.DataSource

/** A start-up initialiser: sets up its [target] (kind 0 the application, 1 a host) when the initialisers run. */
class Binding(val kind: Int, private val target: DataSource) {
    fun initialize() = target.initialize()
}
