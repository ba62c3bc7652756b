/*
 * Declares one set-up hook that takes no arguments and returns nothing.
 */
package app.data

/** A part of the program that a start-up initialiser sets up. */
interface Initializable {
    fun initialize()
}
