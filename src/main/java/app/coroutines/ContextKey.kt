package app.coroutines

import app.context.ContextElement
import app.context.ElementKey

/**
 * Base keys collapse to one level, so baseKey is never itself a ContextKey.
 */
class ContextKey(
    baseKey: ElementKey,
    @JvmField val typeCheck: (ContextElement) -> ContextElement?
) : ElementKey {
    // A key built on another ContextKey shares that key's root
    @JvmField
    val baseKey: ElementKey = if (baseKey is ContextKey) baseKey.baseKey else baseKey
}
