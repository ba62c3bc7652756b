/*
 * Robolectric tests, run under the night qualifier, of the light and dark colour tokens and of the
 * theme the running app draws its text in. The second test opens GrokActivity at the login screen
 * and then changes the application's theme settings, letting the screen recompose after each
 * change. After each step it compares the colour of the "Log in" text with the theme it expects.
 * textColor reads that colour by forcing a layout pass, finding the semantics node that shows the
 * label and asking that node for its text layout result.
 */
package theme

import ai.x.grok.AppLauncher
import ai.x.grok.ComposeViewTree
import ai.x.grok.GrokApplication
import ai.x.grok.StandIn
import ai.x.grok.main.GrokActivity
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import app.theme.DynamicThemeProvider
import app.theme.DarkColorTokens
import app.theme.LightColorTokens
import app.theme.ThemeRegistry
import app.survey.FeatureFlag
import config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "night")
class ThemeTest {
    companion object {
        /**
         * Only reads StandIn.server, so whatever its first access sets up is in place before
         * either test launches the app; the value is discarded.
         */
        @JvmStatic @BeforeClass
        fun startBackend() {
            StandIn.server
        }
    }

    @Test
    fun lightAndDarkTokensDifferInAllButTheSharedTone() {
        // Each accessor is applied to both sets, and only the indices where the two values agree
        // are kept. The expected [5] is the position of f in this list, so every other accessor
        // must differ between light and dark.
        val accessors = listOf<(ColorTokens) -> Long>(
            ColorTokens::a, ColorTokens::b, ColorTokens::c, ColorTokens::d, ColorTokens::e, ColorTokens::f,
            ColorTokens::g, ColorTokens::h, ColorTokens::i, ColorTokens::j, ColorTokens::k,
        )
        val light = LightColorTokens()
        val dark = DarkColorTokens()
        // Only f() reads the same tone (the tenth) in both sets.
        assertEquals(listOf(5), accessors.indices.filter { accessors[it](light) == accessors[it](dark) })
        val lightTheme = ThemeRegistry.defaultTheme.value as AppTheme
        val darkTheme = ThemeRegistry.tertiaryTheme.value as AppTheme
        assertTrue(lightTheme.isLight)
        assertFalse(darkTheme.isLight)
        assertTrue(lightTheme.text != darkTheme.text && lightTheme.background != darkTheme.background)
    }

    @Test
    fun inNightModeTheAppDrawsDarkUntilTheSettingsChooseTheLightModeOrDynamicColour() {
        StandIn.server.flags[FeatureFlag.ANDROID_START_WITH_LOGIN_ENABLED.name] = true
        try {
            AppLauncher.run { activity ->
                val stack = (activity as GrokActivity).root.stackComponent
                // Waits until the active stack entry is the login screen, so the "Log in" text
                // exists before textColor searches for it.
                ComposeViewTree.idleUntil { stack.stackStore.value.active.configuration is LoginConfig }
                // The mode follows the system's night mode: the black theme's text colour.
                assertEquals((ThemeRegistry.tertiaryTheme.value as AppTheme).text, textColor(activity, "Log in"))
                val settings = (activity.application as GrokApplication).themeSettings
                settings.mode.value = ThemeMode.STANDARD
                ComposeViewTree.idle()
                assertEquals((ThemeRegistry.defaultTheme.value as AppTheme).text, textColor(activity, "Log in"))
                // Dynamic colour: the system's light scheme, through DynamicThemeProvider.
                settings.dynamicColor.value = true
                ComposeViewTree.idle()
                // Builds a dynamic theme apart from the app's to learn the expected colour. The
                // next check makes sure it differs from the default light text, so a match can
                // only come from dynamic colour and not from the STANDARD mode set earlier.
                val dynamicLight = DynamicThemeProvider(activity, 1).invoke() as AppTheme
                assertTrue(dynamicLight.isLight && dynamicLight.text != (ThemeRegistry.defaultTheme.value as AppTheme).text)
                assertEquals(dynamicLight.text, textColor(activity, "Log in"))
            }
        } finally {
            StandIn.server.flags.remove(FeatureFlag.ANDROID_START_WITH_LOGIN_ENABLED.name)
        }
    }

    /** The colour that the text showing [label] is laid out in, once it is laid out. */
    private fun textColor(activity: Activity, label: String): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        ComposeViewTree.idleUntil {
            // Lay out what changed: under Robolectric a recomposed screen waits for a layout pass.
            measureAndLayout(activity.window.decorView)
            val node = ComposeViewTree.nodes(activity).first { n ->
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
            }
            // If the block runs again, results from an earlier run would still be in the list and
            // single() below would fail; clearing it first keeps only this run's.
            layouts.clear()
            node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        }
        return layouts.single().layoutInput.style.color
    }

    /**
     * Walks the whole view tree from the given view and asks every Compose root it meets (a
     * ViewRootForTest) to run its pending measure and layout at once.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun measureAndLayout(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) measureAndLayout(view.getChildAt(i))
    }
}
