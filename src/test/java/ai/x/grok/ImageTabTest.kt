package ai.x.grok

import ai.x.grok.main.GrokActivity
import app.nav.RouteChild
import app.survey.FeatureFlag
import child.ChildRequest
import config.DefaultConfig
import config.ImageTabConfig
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

/** The image tab on an expanded screen (its flag on), and the route stack it starts on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w900dp")
class ImageTabTest {
    @Before
    fun flagOn() {
        StandIn.server.flags[FeatureFlag.ANDROID_IMAGE_TAB_ENABLED.name] = true
    }

    @After
    fun flagOff() {
        StandIn.server.flags.remove(FeatureFlag.ANDROID_IMAGE_TAB_ENABLED.name)
    }

    private fun imageTab(activity: GrokActivity): ImageTabComponent {
        val stack = activity.root.grokComponent.stackStore
        ComposeViewTree.idleUntil { stack.value.active.configuration is ImageTabConfig }
        return stack.value.active.instance as ImageTabComponent
    }

    @Test
    fun theImageTabOpensAnImageInTheViewerAndBackReturns() {
        AppLauncher.run { activity ->
            val tab = imageTab(activity as GrokActivity)
            // An anonymous user has no subscription: the tab starts on the new-user upsell.
            assertEquals("image_tab_nux", tab.state.value.nux)
            ComposeViewTree.tap(activity, "Not now")
            ComposeViewTree.tap(activity, "A sunrise over the sea")
            assertTrue(ComposeViewTree.texts(activity).toString(), "Viewing sunrise-1" in ComposeViewTree.texts(activity))
            ComposeViewTree.back(activity)
            assertTrue("Details of sunrise-1" in ComposeViewTree.texts(activity))
            assertEquals(1, tab.routes.stack.value.items.size)
        }
    }

    @Test
    fun aChildOpensOnceRedirectsAndPops() {
        AppLauncher.run { activity ->
            val tab = imageTab(activity as GrokActivity)
            ComposeViewTree.tap(activity, "Not now")
            val routes = tab.routes.stack
            val set = (routes.value.active.instance as RouteChild<*>).request.let { (it as NavRequest).set }
            set.onOpen("forest")
            set.onOpen("forest")
            // The same child is not opened twice on top of itself.
            assertEquals(listOf(NavArgs(ImageTabComponent.FIRST_IMAGES), ChildArgs("forest")), routes.value.items.map { it.configuration })
            val child = (routes.value.active.instance as RouteChild<*>).request as ChildRequest
            assertEquals(ChildArgs("forest"), child.args)
            set.onRedirect(StreamSource("A forest in the rain"))
            assertEquals(Redirect(StreamSource("A forest in the rain")), routes.value.active.configuration)
            ComposeViewTree.idle()
            assertTrue("Prompt: A forest in the rain" in ComposeViewTree.texts(activity))
            ComposeViewTree.tap(activity, "Back")
            assertEquals(ChildArgs("forest"), routes.value.active.configuration)
            // Close removes the child's route; the first route always stays.
            child.popper.onRemove(child.args)
            set.onRemove(routes.value.items.first().configuration)
            assertEquals(listOf(NavArgs(ImageTabComponent.FIRST_IMAGES)), routes.value.items.map { it.configuration })
        }
    }

    @Test
    @Config(qualifiers = "w400dp")
    fun onACompactScreenTheFlagKeepsTheStartScreen() {
        AppLauncher.run { activity ->
            val app = activity.application as GrokApplication
            ComposeViewTree.idleUntil { app.featureFlags.isEnabled(FeatureFlag.ANDROID_IMAGE_TAB_ENABLED) }
            assertTrue(app.featureFlags.isEnabled(FeatureFlag.ANDROID_IMAGE_TAB_ENABLED))
            ComposeViewTree.idle()
            assertEquals(DefaultConfig, (activity as GrokActivity).root.grokComponent.stackStore.value.active.configuration)
        }
    }

    @Test
    fun withASubscriptionTheTabStartsOnTheImages() {
        AppLauncher.run { activity ->
            val tab = imageTab(activity as GrokActivity)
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
