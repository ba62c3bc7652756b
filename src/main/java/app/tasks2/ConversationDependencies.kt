package app.tasks2

import factory.ValueFactory

import instance.FixedValue

import provider.ValueProvider

/**
 * Both constructors set the same three fields; they differ only in parameter order and names.
 */
class ConversationDependencies {
    val provider: ValueProvider<*>
    val mainContextFactory: ValueFactory<*>
    val instanceFactory: FixedValue<*>

    constructor(repo: ValueProvider<*>, mainContext: ValueFactory<*>, instanceFactory: FixedValue<*>) {
        provider = repo
        mainContextFactory = mainContext
        this.instanceFactory = instanceFactory
    }

    constructor(
        instanceFactory: FixedValue<*>,
        activeConversationState: ValueProvider<*>,
        mainImmediateContext: ValueFactory<*>,
    ) {
        this.instanceFactory = instanceFactory
        provider = activeConversationState
        mainContextFactory = mainImmediateContext
    }
}
