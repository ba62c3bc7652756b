/*
 * Returns short stacks unchanged; stacks above one entry go through r_2.r0.
 */
package app.chat

import Rc.r_2

internal object StackTrimmer : Function1<List<Any?>, List<Any?>> {
    override fun invoke(stack: List<Any?>): List<Any?> =
        if (stack.size > 1) r_2.r0(
            1,
            stack,
        ) else stack
}
