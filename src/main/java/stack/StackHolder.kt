/*
 * Exposes the child stack as an observable Value that updates on navigation.
 */
package stack

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value

/** A component that owns a child stack. */
interface StackHolder {
    val stack: Value<ChildStack<*, *>>
}
