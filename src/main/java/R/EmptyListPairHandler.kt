/*
 * Callback that only casts both arguments to List and otherwise does nothing.
 */
package R

class EmptyListPairHandler : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        first as List<Any?>
        second as List<Any?>
    }
}
