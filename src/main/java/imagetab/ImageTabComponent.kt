/*
 * Builds the image tab: an optional new-user upsell sheet in front of a route stack that shows the
 * user's conversation media. The state lives in one MutableValue whose page decides what is drawn.
 * At start the tab either shows the sheet or goes straight to page 1, and it separately loads the
 * first media page into the stack's first route. imageTab wires the route factories by hand from
 * platform services and ties the stack dependencies back to the tab through a reference that is
 * set late.
 */
package imagetab

import ai.x.grok.GrokApplication
import ai.x.grok.R
import android.app.backup.BackupManager
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import app.grpc.Transport
import app.nav.ChildFactory
import app.nav.NavChildFactory
import app.nav.RouteStack
import app.nav.RouteStackContent
import app.nav.StackChildFactory
import app.share.DependencyFactory
import child.ChildDeps
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.value.MutableValue
import com.arkivanov.decompose.value.update
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.decompose.router.stack.navigate
import history.HistoryList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import image.ImageHolder
import dagger.internal.InstanceFactory
import javax.inject.Provider
import navchild.NavDeps
import okhttp3.HttpUrl.Companion.toHttpUrl
import route.NavArgs
import stack.StackDeps
import transitions.ChildStackItem

/** Whether the image tab first upsells a subscription, to a user who has none. */
enum class ImageTabAccess { Allowed, Upsell }

/** The image tab: its access, the new-user sheet it shows (by key) if any, its page (0 the sheet, 1 the images). */
data class ImageTabState(val access: ImageTabAccess, val nux: String? = null, val page: Int = 0)

/**
 * The image tab, a root screen: a route stack that starts on the tab's images, the user's
 * conversation media that the history's [media] list gives. At its start, an upsell shows the
 * new-user sheet first; otherwise the images show at once.
 */
internal class ImageTabComponent(
    componentContext: ComponentContext,
    access: ImageTabAccess,
    private val media: HistoryList,
    navChildFactory: NavChildFactory,
    childFactory: ChildFactory,
    stackChildFactory: StackChildFactory,
) : ChildStackItem, ComponentContext by componentContext {
    /**
     * Starts with no sheet and page 0. start(), called from init, moves it on before anything is
     * composed.
     */
    val state = MutableValue(ImageTabState(access))

    /** The images listed, once their first page has loaded. */
    var images = emptyList<ImageHolder>()

    /**
     * The stack is built with the empty image list, because loading has not run yet. load later
     * swaps in a first route with the real images.
     */
    val routes = RouteStack(childContext("routes"), NavArgs(images), navChildFactory, childFactory, stackChildFactory)

    init {
        // start runs before the load is launched, so the access check sees the initial state.
        start()
        // The scope is tied to this component's lifecycle, so the load is cancelled if the tab is
        // destroyed first.
        coroutineScope(Dispatchers.Main.immediate).launch { load() }
    }

    /** Loads the first page of the media and puts its images in the route stack's first route; a failed load leaves it as it is. */
    suspend fun load() {
        // Any exception from the call, including a rethrown backend Failure, becomes null here and
        // ends the load with nothing changed.
        val page = runCatching { media.media(null) }.getOrNull() ?: return
        // Each media item becomes an image with its id, its prompt as the prompt and the shared
        // placeholder colour. Only the first page's items are used.
        images = page.items.map { ImageHolder(it.id, it.title, PLACEHOLDER_COLOR) }
        // Replaces only the bottom route and keeps any routes pushed above it. For a stack of
        // three, the result is the new first route plus the old second and third.
        routes.nav.navigate { stack -> listOf(NavArgs(images)) + stack.drop(1) }
    }

    /** The upsell check reads the state as it is when the tab starts. */
    fun start() {
        if (state.value.access == ImageTabAccess.Upsell) {
            showNux("image_tab_nux")
        } else {
            select(1)
        }
    }

    /**
     * Showing a sheet also resets the page to 0, so the sheet is drawn instead of the images.
     */
    fun showNux(key: String) = state.update { it.copy(nux = key, page = 0) }

    /**
     * Selecting a page clears any sheet, so select(1) both dismisses the sheet and shows the
     * images.
     */
    fun select(page: Int) = state.update { it.copy(nux = null, page = page) }

    /**
     * Page 1 always wins. On page 0 the sheet is drawn only while a key is set; otherwise nothing
     * is drawn.
     */
    override val content: @Composable SharedTransitionScope.(Modifier) -> Unit = { modifier ->
        val current by state.subscribeAsState()
        if (current.page == 1) {
            RouteStackContent(routes, modifier)
        } else if (current.nux != null) {
            Column(modifier.padding(16.dp)) {
                Text(stringResource(R.string.root_image_tab))
                Text(stringResource(R.string.image_tab_upsell))
                // Tapping this text is the only path in this component from the sheet to the
                // images.
                Text(stringResource(R.string.image_tab_nux_dismiss), Modifier.clickable { select(1) }.padding(8.dp))
            }
        }
    }

    companion object {
        /** The colour of the placeholder art that stands for each image, as the history's media list shows none. */
        const val PLACEHOLDER_COLOR = 0xFF90A4AE
    }
}

/**
 * The image tab as the root stack builds it: the signed-in user's history list for its images, the
 * route factories of the app graph's DependencyFactory (kinds 8, 12 and 10) over the platform's
 * services, and the upsell for a user without a subscription.
 */
internal fun imageTab(componentContext: ComponentContext, app: GrokApplication): ImageTabComponent {
    // One main-thread handler is shared by the navigation and child dependencies.
    val handler = Handler(Looper.getMainLooper())
    // SQLiteDatabase.create with a null factory makes an in-memory database. The lazy wrapper
    // creates it only when a dependency first asks for it.
    val database = lazy { SQLiteDatabase.create(null) }
    // The close runs only if the database was created, so destroying the tab never opens one just
    // to close it.
    componentContext.lifecycle.doOnDestroy { if (database.isInitialized()) database.value.close() }
    // One OkHttp client with no extra interceptors, built on first use and shared by every child
    // that asks.
    val httpClient by lazy { Transport.httpClient(emptyList()) }
    // The providers are lambdas, so each value is read when a factory asks for it, not here.
    val lifecycle = Provider { componentContext.lifecycle }
    val notifications = Provider { NotificationManagerCompat.from(app) }
    val navDeps = NavDeps(NavDeps.Providers(Provider { database.value }, lifecycle, notifications, Provider { handler }))
    val childDeps = ChildDeps(
        ChildDeps.Providers(
            Provider { app }, Provider { handler }, Provider { database.value }, lifecycle, Provider { BackupManager(app) },
            notifications, Provider { httpClient }, Provider { Transport.address().toHttpUrl() },
        ),
    )
    // StackDeps needs the tab's images, but the tab is built from the factory that takes
    // StackDeps, and this lateinit breaks that cycle. Reading it before the also below has run
    // throws.
    lateinit var tab: ImageTabComponent
    // The provider reads tab.images on each call, so after load has run it returns the loaded
    // images.
    val stackDeps = StackDeps(StackDeps.Providers(Provider { tab.images }))
    val credentials = app.credentialsRepository.getUserCredentials()
    // A signed-out user, with null credentials, counts as not subscribed and gets the upsell.
    val subscribed = credentials?.hasProSubscription() == true
    // Each DependencyFactory's get() result is cast to the factory type the tab expects, and the
    // tab is stored for the StackDeps provider before it is returned.
    return ImageTabComponent(
        componentContext,
        if (subscribed) ImageTabAccess.Allowed else ImageTabAccess.Upsell,
        app.currentUser().historyRepo.get() as HistoryList,
        DependencyFactory(InstanceFactory.create(navDeps), 8).get() as NavChildFactory,
        DependencyFactory(InstanceFactory.create(childDeps), 12).get() as ChildFactory,
        DependencyFactory(InstanceFactory.create(stackDeps), 10).get() as StackChildFactory,
    ).also { tab = it }
}
