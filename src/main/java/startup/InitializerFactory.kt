/*
 * Each get() wraps the set the provider returns in a new AutoInitializerSet; nothing is cached
 * between calls.
 */
package startup

import autoinit.AutoInitializerSet

/** Kind 1: the start-up initialisers, as one set from the multibound [initializers]. */
class InitializerFactory(private val initializers: dagger.internal.Provider<out Set<*>>, private val kind: Int) :
    dagger.internal.Provider<Any?> {
    override fun get(): Any? = AutoInitializerSet(initializers.get())
}
