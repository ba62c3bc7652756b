/*
 * Hosts the settings stack in a Decompose slot and draws it while open. open activates the slot's
 * one configuration. The slot's factory then builds a navigation host from the application's
 * current user graph, settings, flags and analytics, along with a stack whose close action
 * dismisses the slot. SettingsEntry draws nothing while the slot is empty.
 */
package app.settings

import ai.x.grok.GrokApplication
import ai.x.grok.R
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import app.survey.Analytics
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.activate
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import host.CurrentUserGraph
import kotlinx.coroutines.Dispatchers

/**
 * Opens the settings stack over the screen that holds it, as the history screen's header does:
 * [open] shows it; back on its root, or its Back button, closes it.
 */
class SettingsSlot(componentContext: ComponentContext, private val application: GrokApplication) :
    ComponentContext by componentContext {
    private val navigation = SlotNavigation<String>()

    /**
     * With no serializer the open slot isn't saved in the component's state, so it isn't restored
     * after the state is recreated.
     */
    val slot: Value<ChildSlot<String, SettingsStackComponent>> =
        childSlot(navigation, serializer = null, key = "settings", handleBackButton = true) { _, context ->
            val host = NavigationHost(
                CurrentUserGraph(application),
                application.appSettings,
                application.featureFlags,
                application.appGraph().grokConfig.get() as Analytics,
            )
            // The host is made each time the slot opens, so it reads the user graph that is
            // current at that moment. The stack does its work on Dispatchers.Main.immediate.
            SettingsStackComponent(context, host, Dispatchers.Main.immediate, navigation::dismiss)
        }

    fun open() = navigation.activate("settings")
}

/** Settings, while open. */
@Composable
fun SettingsEntry(settings: SettingsSlot) {
    val slot by settings.slot.subscribeAsState()
    val stack = slot.child?.instance ?: return
    SettingsStackContent(stack)
}
