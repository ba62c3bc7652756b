package inject

import dagger.internal.DoubleCheck
import dagger.internal.SetFactory
import dagger.internal.SingleCheck

/** The graphs' provider type: Dagger's own. */
typealias ValueSupplier = dagger.internal.Provider<*>

/** A provider that hands out one given instance (Dagger's InstanceFactory, which can't be extended). */
class ValueHolder private constructor(val value: Any?) : dagger.internal.Provider<Any?> {
    override fun get(): Any? = value

    companion object {
        fun of(value: Any?) = ValueHolder(value)
    }
}

/** A provider whose value is built once, under a lock. */
object ScopedSupplier {
    fun <T> of(provider: dagger.internal.Provider<T>): dagger.internal.Provider<T> = DoubleCheck.provider(provider)
}

/** A provider whose value is built once, without a lock. */
object SingleSupplier {
    fun <T> of(provider: dagger.internal.Provider<T>): dagger.internal.Provider<T> = SingleCheck.provider(provider)
}

/** A multibound set: one element from each individual provider, all elements from each collection provider. */
class SupplierList(individual: List<Any>, collections: List<Any>) : dagger.internal.Provider<Set<Any?>> {
    @Suppress("UNCHECKED_CAST")
    private val factory: SetFactory<Any?> = SetFactory.builder<Any?>(individual.size, collections.size).apply {
        individual.forEach { addProvider(it as dagger.internal.Provider<Any?>) }
        collections.forEach { addCollectionProvider(it as dagger.internal.Provider<Collection<Any?>>) }
    }.build()

    override fun get(): Set<Any?> = factory.get()

    companion object {
        val marker = SetFactory.empty<Any?>()
    }
}
