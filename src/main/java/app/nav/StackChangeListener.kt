package app.nav

/**
 * Passed to navigate as the callback taking the new and old stacks.
 */
internal class StackChangeListener(
    private val kind: Int,
) : Function2<List<Any>, List<Any>, Unit> {

    // Every kind accepts the new and old stacks without further action.
    override fun invoke(newStack: List<Any>, oldStack: List<Any>) {
    }
}
