package app.chat

/** On each set of flags, refreshes the chat's UI-state flags. */
internal class FlagKeysCollector(private val viewModel: ChatViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(keys: Any?) = viewModel.promptSuggestionsSync()
}
