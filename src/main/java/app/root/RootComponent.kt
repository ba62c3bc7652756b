/*
 * Tracks which root page shows and hands page events to the host. RootNavigation keeps the tag in
 * an observable value that starts at Main. navigate writes the new tag before it calls the
 * callback, so observers already see that tag. It then passes the new and the previous tag, and
 * RootCallback ignores both.
 */
package app.root

import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.Value

/** The pages beside each other at the root: the main (conversation) page and the side panel. */
enum class Tag { Main, Side }

/** The root that holds the main page and the side panel: which page shows, and its host's events. */
interface RootComponent {
    val navigation: RootNavigation
    val host: RootHost
}

/** Selects the page that shows. */
class RootNavigation {
    private val current = MutableValue(Tag.Main)
    val tag: Value<Tag> get() = current

    fun navigate(tag: Tag, onComplete: RootCallback) {
        val previous = current.value
        current.value = tag
        onComplete(tag, previous)
    }
}

/** The host of the root: [onEvent] takes the events its pages send up (open a link, a file). */
class RootHost(val onEvent: (Any) -> Unit)

/** A page change's completion callback; kind 1 (after opening a link) has nothing left to do. */
class RootCallback(@Suppress("UNUSED_PARAMETER") kind: Int) : (Tag, Tag) -> Unit {
    override fun invoke(newTag: Tag, oldTag: Tag) = Unit
}
