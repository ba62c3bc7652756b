/*
 * A single callback without arguments, which a lambda can implement because Action is a fun
 * interface.
 */
package actions

/** A settings action without arguments. */
fun interface Action {
    fun invoke()
}
