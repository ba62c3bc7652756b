package app.grok.modelselector

/**
 * The secondary constructor passes downloader as grokConfig and grokAnalytics as
 * credentialsRepository.
 */
class ModelSelectorDependencies(
    val scope: ac.c_2,
    val grokConfig: Pc.a_2,
    val credentialsRepository: Pc.a_2,
    val mainContext: gb.a_2
) {
    // Variant taking a downloader and an analytics provider in the first two slots.
    constructor(
        downloader: Pc.a_2,
        grokAnalytics: Pc.a_2,
        mainContext: gb.a_2,
        scope: ac.c_2
    ) : this(scope, downloader, grokAnalytics, mainContext)
}
