/*
 * StackDeps hands out images through a Provider, so each child gets the list current when it is
 * built; StackRequest bundles that list with the child's context, args and back callback.
 */
package stack

import back.BackCallback
import com.arkivanov.decompose.ComponentContext
import image.ImageHolder
import javax.inject.Provider
import route.Args

/** What StackChildFactory builds its children with: the images to look sources up in. */
class StackDeps(val providers: Providers) {
    class Providers(val data: Provider<List<ImageHolder>>)
}

/** A stack child: the source it shows, its back action and the images. */
class StackRequest(
    val componentContext: ComponentContext,
    val args: Args,
    val back: BackCallback,
    val data: List<ImageHolder>,
)
