/*
 * Pushes the image source onto a route stack unless it is already the top entry, so opening the
 * same image twice adds it once.
 */
package app.nav

import route.ImageSource

internal class ImageSourceTopEnsurer(
    private val source: ImageSource,
    private val kind: Int,
) : Function1<List<Any>, List<Any>> {

    /**
     * kind is not read; appends source unless it equals the top, throwing on an empty list.
     */
    override fun invoke(stack: List<Any>): List<Any> =
        stack.let {
            if (it.last() != source) {
                it + source
            } else {
                it
            }
        }
}
