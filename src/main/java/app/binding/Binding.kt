/*
 * Wraps an Initializable with a kind tag; initialize only passes the call on to the target.
 */
package app.binding

import app.data.Initializable

/** A start-up initialiser: sets up its [target] (kind 0 the application, 1 a host) when the initialisers run. */
class Binding(val kind: Int, private val target: Initializable) {
    fun initialize() = target.initialize()
}
