/*
 * Base class for dispatchers that serve as the interceptor element of an execution context,
 * registered under InterceptorKey. Subclasses supply dispatch. get and minusKey answer both the
 * plain InterceptorKey and any ContextKey whose base key is this element's key, and they call that
 * key's typeCheck to confirm the element's type.
 */
package app.coroutines

import app.context.AbstractElement
import app.context.ContextElement
import app.context.ElementKey
import app.context.EmptyContext
import app.context.ExecutionContext
import app.context.Interceptor
import app.context.InterceptorKey
import app.dispatch.DispatchSupport
import app.dispatch.LimitedDispatcher

abstract class ContinuationDispatcher: AbstractElement(InterceptorKey), Interceptor {
    companion object {
        @JvmField
        val Key = ContextKey(InterceptorKey) { it as? ContinuationDispatcher }
    }

    /**
     * Returns false only for UnconfinedDispatcher, so every other dispatcher reports by default
     * that dispatch is needed.
     */
    open fun isDispatchNeeded(context: ExecutionContext): Boolean  = this !is UnconfinedDispatcher

    open fun limitedParallelism(parallelism: Int, name: String? = null): ContinuationDispatcher {
        DispatchSupport.checkParallelism(parallelism)
        return LimitedDispatcher(this, parallelism, name)
    }

    /**
     * Dispatches execution of a runnable [block] in the given [context].
     */
    abstract fun dispatch(context: ExecutionContext, block: Runnable)

    final override fun minusKey(key: ElementKey): ExecutionContext {
        return if (key is ContextKey) {
            // Matches this element's own key or a key built on it
            when {
                (this.key === key || key.baseKey === this.key) && key.typeCheck(this) != null -> EmptyContext
                else -> this
            }
        } else {
            when {
                // A plain key removes this element only when it is InterceptorKey itself; any
                // other key leaves the context unchanged.
                InterceptorKey === key -> EmptyContext
                else -> this
            }
        }
    }

    final override fun get(key: ElementKey): ContextElement? {
        return if (key is ContextKey) {
            when {
                // For example, Key has base key InterceptorKey, so get(Key) runs typeCheck and
                // returns this dispatcher.
                this.key === key || key.baseKey === this.key -> key.typeCheck(this)
                else -> null
            }
        } else {
            when {
                InterceptorKey === key -> this
                else -> null
            }
        }
    }

    open fun dispatchDirect(context: ExecutionContext, block: Runnable) {
        DispatchSupport.dispatchDirect(this, context, block)
    }

    override fun toString(): String        =
        "${javaClass.simpleName}@${DebugStrings.hexAddress(this)}"
}
