package app.chat

/** Moves [excludedType] to the top of the stack, dropping entries of the same class. */
internal class RemoveSameTypeFilter(private val excludedType: ChatScreen, private val kind: Int) : Function1<List<Route>, List<Route>> {
    /**
     * Both branches match, so kind changes nothing; excludedType ends up exactly once, at the top.
     */
    override fun invoke(stack: List<Route>): List<Route> = when (kind) {
        0 -> stack.filterNot { it.javaClass == excludedType.javaClass } + excludedType
        else -> stack.filterNot { it.javaClass == excludedType.javaClass } + excludedType
    }
}
