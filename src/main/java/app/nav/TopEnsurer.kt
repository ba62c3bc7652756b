package app.nav

internal class TopEnsurer(
    private val kind: Int,
    private val value: Any?,
) : Function1<List<Any?>, List<Any?>> {

    override fun invoke(p1: List<Any?>): List<Any?> {
        when (kind) {
            // Appends value unless it already equals the top; an empty list makes last() throw.
            0 -> return if (p1.last() != value) p1 + value else p1
            else -> return if (p1.last() != value) p1 + value else p1
        }
    }
}
