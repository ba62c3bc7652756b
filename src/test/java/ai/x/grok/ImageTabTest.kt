/*
 * Drives the image tab through Robolectric at a 900dp width. Before each test, flagOn turns the
 * image tab flag on in the StandIn server and adds one scheduled task, and flagOff takes both away
 * afterwards. Each test launches the app, waits in imageTab until the root stack's active entry is
 * the image tab and its images have loaded, and then works the tab. It does so by tapping,
 * pressing back, and calling the tab's route handlers and state directly. The task and image
 * fields come from flagOn, so every test depends on that setup having run first.
 */
package ai.x.grok

import ai.x.grok.main.GrokActivity
import app.nav.RouteChild
import app.survey.FeatureFlag
import child.ChildRequest
import config.DefaultConfig
import config.ImageTabConfig
import grok_api.MediaItem
import grok_api.Task
import imagetab.ImageTabAccess
import imagetab.ImageTabComponent
import navchild.NavRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import route.ChildArgs
import route.NavArgs
import route.Redirect
import route.StreamSource

/**
 * The image tab on an expanded screen (its flag on), and the route stack it starts on: the images
 * of the user's conversations, here one that a scheduled task's prompt asked the stand-in for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp")
class ImageTabTest {
    /**
     * Set again for each test. flagOff removes exactly this task from the shared server, so tasks
     * do not build up across tests in the JVM.
     */
    private lateinit var task: Task
    private lateinit var image: MediaItem

    @Before
    fun flagOn() {
        StandIn.server.flags[FeatureFlag.ANDROID_IMAGE_TAB_ENABLED.name] = true
        task = StandIn.server.addTask("Sunrise", "An image of a sunrise over the sea", "every day at 08:00", 1)
        // Read as the server's last media item right after addTask. The first test expects it to
        // be the newest image, which the tab lists first.
        image = StandIn.server.media.last()
    }

    @After
    fun flagOff() {
        StandIn.server.flags.remove(FeatureFlag.ANDROID_IMAGE_TAB_ENABLED.name)
        StandIn.server.tasks.remove(task)
    }

    /**
     * Waits for two things in order. First the root stack must switch to ImageTabConfig, which
     * happens only once the flags call has answered. Then the tab's images must be non-empty, so
     * callers can read images.first() at once.
     */
    private fun imageTab(activity: GrokActivity): ImageTabComponent {
        val stack = activity.root.stackComponent.stackStore
        ComposeViewTree.idleUntil { stack.value.active.configuration is ImageTabConfig }
        return (stack.value.active.instance as ImageTabComponent).also { tab -> ComposeViewTree.idleUntil { tab.images.isNotEmpty() } }
    }

    @Test
    fun theImageTabOpensAnImageInTheViewerAndBackReturns() {
        AppLauncher.run { activity ->
            val tab = imageTab(activity as GrokActivity)
            // An anonymous user has no subscription: the tab starts on the new-user upsell.
            assertEquals("image_tab_nux", tab.state.value.nux)
            // Dismisses the upsell so that the image list underneath can be tapped.
            ComposeViewTree.tap(activity, "Not now")
            // The newest image comes first.
            assertEquals(image.id, tab.images.first().id)
            // The image is found by its prompt text, and tapping it opens the viewer, which shows
            // the image id.
            ComposeViewTree.tap(activity, "An image of a sunrise over the sea")
            // The message argument prints every text on screen if the check fails.
            assertTrue(ComposeViewTree.texts(activity).toString(), "Viewing ${image.id}" in ComposeViewTree.texts(activity))
            // Back leaves the viewer for the details view, and the tab's route stack is then down
            // to a single item.
            ComposeViewTree.back(activity)
            assertTrue("Details of ${image.id}" in ComposeViewTree.texts(activity))
            assertEquals(1, tab.routes.stack.value.items.size)
        }
    }

    @Test
    fun aChildOpensOnceRedirectsAndPops() {
        AppLauncher.run { activity ->
            val tab = imageTab(activity as GrokActivity)
            ComposeViewTree.tap(activity, "Not now")
            val routes = tab.routes.stack
            // The first route's request is a NavRequest. Its set receives open, redirect and
            // remove calls, which the test makes directly instead of tapping.
            val set = (routes.value.active.instance as RouteChild<*>).request.let { (it as NavRequest).set }
            set.onOpen(image.id)
            // This second open with the same id is the duplicate case that the assertion below
            // covers.
            set.onOpen(image.id)
            // The same child is not opened twice on top of itself.
            assertEquals(listOf(NavArgs(tab.images), ChildArgs(image.id)), routes.value.items.map { it.configuration })
            // Once it is opened, the active route's request is the ChildRequest holding the image
            // id as its args.
            val child = (routes.value.active.instance as RouteChild<*>).request as ChildRequest
            assertEquals(ChildArgs(image.id), child.args)
            // A redirect pushes a Redirect route that wraps a StreamSource built from the image's
            // prompt.
            set.onRedirect(StreamSource(image.prompt))
            assertEquals(Redirect(StreamSource(image.prompt)), routes.value.active.configuration)
            // Lets the redirect screen compose before its prompt text is read.
            ComposeViewTree.idle()
            assertTrue("Prompt: ${image.prompt}" in ComposeViewTree.texts(activity))
            // The redirect's Back button pops only the Redirect, so the image's child route
            // becomes active again.
            ComposeViewTree.tap(activity, "Back")
            assertEquals(ChildArgs(image.id), routes.value.active.configuration)
            // Close removes the child's route; the first route always stays.
            child.popper.onRemove(child.args)
            // This asks to remove the first route, which the assertion below shows stays in place.
            set.onRemove(routes.value.items.first().configuration)
            assertEquals(listOf(NavArgs(tab.images)), routes.value.items.map { it.configuration })
        }
    }

    @Test
    @Config(qualifiers = "w400dp")
    fun onACompactScreenTheFlagKeepsTheStartScreen() {
        AppLauncher.run { activity ->
            val app = activity.application as GrokApplication
            // Waits until the flags call has set the flag, so the start screen below is checked
            // with the flag really on.
            ComposeViewTree.idleUntil { app.featureFlags.isEnabled(FeatureFlag.ANDROID_IMAGE_TAB_ENABLED) }
            assertTrue(app.featureFlags.isEnabled(FeatureFlag.ANDROID_IMAGE_TAB_ENABLED))
            ComposeViewTree.idle()
            // Even with the flag on, the root at 400dp stays on DefaultConfig instead of opening
            // the image tab.
            assertEquals(DefaultConfig, (activity as GrokActivity).root.stackComponent.stackStore.value.active.configuration)
        }
    }

    @Test
    fun withASubscriptionTheTabStartsOnTheImages() {
        AppLauncher.run { activity ->
            val tab = imageTab(activity as GrokActivity)
            // Access is written straight into the state, and start then recomputes from it.
            // Allowed clears nux and lands on page 1, while Upsell lands on page 0.
            tab.state.value = tab.state.value.copy(access = ImageTabAccess.Allowed)
            tab.start()
            assertNull(tab.state.value.nux)
            assertEquals(1, tab.state.value.page)
            tab.state.value = tab.state.value.copy(access = ImageTabAccess.Upsell)
            tab.start()
            assertEquals(0, tab.state.value.page)
        }
    }
}
