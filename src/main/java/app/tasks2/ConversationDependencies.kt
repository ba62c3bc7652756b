/*
 * Holds one javax Provider, one Dagger Factory and one InstanceFactory in read-only properties.
 * Both constructors take the same three values, only in a different order, and store each value in
 * the same property.
 */
package app.tasks2

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

class ConversationDependencies {
    val provider: Provider<*>
    val mainContextFactory: Factory<*>
    val instanceFactory: InstanceFactory<*>

    constructor(repo: Provider<*>, mainContext: Factory<*>, instanceFactory: InstanceFactory<*>) {
        provider = repo
        mainContextFactory = mainContext
        this.instanceFactory = instanceFactory
    }

    constructor(
        instanceFactory: InstanceFactory<*>,
        activeConversationState: Provider<*>,
        mainImmediateContext: Factory<*>,
    ) {
        this.instanceFactory = instanceFactory
        provider = activeConversationState
        mainContextFactory = mainImmediateContext
    }
}
