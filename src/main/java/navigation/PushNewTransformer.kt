/*
 * Maps a stack to a new stack. Example: on [A, B], key B returns the stack unchanged, while key A
 * gives [A, B, A].
 */
package navigation

/**
 * Decompose's pushNew as a stack transformer: [key] goes on top unless it is there already.
 * [kind] is the number the merged transformer class was built with.
 */
class PushNewTransformer<C : Any>(val kind: Int, val key: C) : (List<C>) -> List<C> {
    override fun invoke(stack: List<C>): List<C> = if (stack.lastOrNull() == key) stack else stack + key
}
