/*
 * Builds an ApiRepository of a fixed kind, calling all three providers on every get; the inputs
 * list keeps the order service, second, third.
 */
package api

import javax.inject.Provider

/** A user repository over the backend service: the kind and inputs it is built from, which nothing reads. */
class ApiRepository(val kind: Int, val inputs: List<Any?>)

/** Builds the api repository of [kind] (the three-provider form builds kind 2). */
class ApiRepositoryFactory(
    private val service: Provider<*>,
    private val second: Provider<*>,
    private val third: Provider<*>,
    private val kind: Int,
) : dagger.internal.Provider<ApiRepository> {
    constructor(service: Provider<*>, second: Provider<*>, third: Provider<*>) : this(service, second, third, 2)

    override fun get() = ApiRepository(kind, listOf(service.get(), second.get(), third.get()))
}
