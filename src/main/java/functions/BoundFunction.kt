/*
 * Partially applies a two-argument function by fixing its second argument, so it can serve as a
 * one-argument callback.
 */
package functions

/** [function] with its second argument bound: each value is passed on with [argument]. */
class BoundFunction(val kind: Int, private val function: (Any?, Any?) -> Unit, private val argument: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) = function(value, argument)
}
