/*
 * A one-method contract that callers invoke once their owner ends.
 */
package lifecycle

/** Something that releases what it holds when its owner goes. */
interface Disposable {
    fun dispose()
}
