package app.chat

/** No-op completion callback for stack navigation; [kind] tells the call sites apart. */
internal class NoOpNavigateCallback(private val kind: Int) : Function2<List<Any?>, List<Any?>, Unit> {
    /**
     * Both stacks are ignored; kind has no effect on behavior.
     */
    override fun invoke(newStack: List<Any?>, oldStack: List<Any?>) = Unit
}
