/*
 * Draws the settings stack and its three screens. SettingsStackContent picks a screen for the
 * child on top, and each screen wraps its content in a shared scaffold with a back button and a
 * title. The root list reads the settings view model's state and routes its actions through
 * ComposeSupplierLambda with one number per action. Data controls reads and writes the component's
 * settings. Recently deleted draws the list, the item actions and the confirmation from one state
 * value, and sends every tap back to the component.
 */
package app.settings

import ai.x.grok.R
import app.callbacks.ComposeSupplierLambda
import app.callbacks.SettingsViewModel
import app.history.recentlydeleted.DeleteConfirmationDialogVisible
import app.history.recentlydeleted.Error
import app.history.recentlydeleted.RecentlyDeletedComponent
import app.history.recentlydeleted.Loaded
import app.history.recentlydeleted.Loading
import app.history.recentlydeleted.Visible
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import preference.ui.Preference
import preference.ui.PreferenceCategory
import preference.ui.PreferenceLabel
import preference.ui.SwitchPreference
import routes.DataControlsComponent
import theme.ThemeMode

/** The settings stack's top screen. */
@Composable
fun SettingsStackContent(component: SettingsStackComponent, modifier: Modifier = Modifier) {
    Surface(modifier.fillMaxSize()) {
        // Only the top child is drawn, and a new one whenever the stack changes. A child of
        // another type matches no branch and draws nothing.
        Children(component.stack) { child ->
            when (val screen = child.instance) {
                is RootChild -> SettingsRootScreen(screen.viewModel, component.host.settings)
                is DataControlsChild -> DataControlsScreen(screen.getComponent() as DataControlsComponent)
                is RecentlyDeletedChild -> RecentlyDeletedScreen(screen.getComponent())
            }
        }
    }
}

@Composable
private fun SettingsScreen(title: Int, onBack: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // The whole column scrolls, header included, so long content such as the deleted list stays
    // reachable.
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.surface).verticalScroll(rememberScrollState())) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onBack) { Text(stringResource(R.string.settings_back)) }
            Text(stringResource(title), style = MaterialTheme.typography.titleLarge)
        }
        content()
    }
}

/** The root list: the account, the theme, the sections the flags turn on, signing out. */
@Composable
fun SettingsRootScreen(viewModel: SettingsViewModel, appSettings: prefs.Settings) {
    val state by viewModel.state.collectAsState()
    // The holder is kept across recompositions and made anew only for a different view model;
    // every action below gets this same holder.
    val navState = remember(viewModel) { mutableStateOf(viewModel) }
    // Back passes action number 3 to the supplier, while the rows below pass 0, 1 and 2.
    SettingsScreen(R.string.settings_title, { ComposeSupplierLambda(navState, 3).invoke() }) {
        val account = state.account
        // Without an account the name reads Anonymous and no tier summary shows.
        Preference(account?.fullName ?: "Anonymous", summary = account?.subscriptionTierName)
        if (state.superGrokSettingsEnabled) {
            // With no tier, as for an anonymous user, the no-subscription label shows instead.
            Preference(stringResource(R.string.settings_subscription), summary = account?.subscriptionTierName ?: stringResource(R.string.settings_no_subscription))
        }
        HorizontalDivider()
        PreferenceCategory(stringResource(R.string.settings_appearance))
        ThemeModePicker(appSettings)
        HorizontalDivider()
        // Data controls is always listed; recently deleted and support appear only when the state
        // turns them on.
        Preference(stringResource(R.string.settings_data_controls), onClick = { ComposeSupplierLambda(navState, 0).invoke() })
        if (state.recentlyDeletedConversationsEnabled) {
            Preference(stringResource(R.string.settings_recently_deleted), onClick = { ComposeSupplierLambda(navState, 1).invoke() })
        }
        if (state.customerSupportEnabled) {
            Preference(stringResource(R.string.settings_support), summary = stringResource(R.string.settings_support_summary))
        }
        // Sign out is offered only to a signed-in account.
        if (account != null) {
            Preference(stringResource(R.string.settings_sign_out), onClick = { ComposeSupplierLambda(navState, 2).invoke() })
        }
    }
}

/** The theme-mode picker: follow the system, light or dark; the choice is stored and themes the app at once. */
@Composable
fun ThemeModePicker(appSettings: prefs.Settings) {
    val mode by appSettings.themeMode.collectAsState()
    // Null stands for following the system theme. STANDARD carries the light label and LIGHTS_OUT
    // the dark one, in that order.
    val choices = listOf(null to R.string.settings_theme_system, ThemeMode.STANDARD to R.string.settings_theme_light, ThemeMode.LIGHTS_OUT to R.string.settings_theme_dark)
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        for ((value, label) in choices) {
            // Each option takes an equal share of the row's width, and tapping one stores its
            // value. The option equal to the stored mode is marked selected, so a mode outside
            // these three marks none.
            Row(Modifier.weight(1f).selectable(mode == value, role = Role.RadioButton) { appSettings.setThemeMode(value) }.padding(8.dp)) {
                PreferenceLabel(stringResource(label), enabled = true, selected = mode == value, trailing = { Text(" ✓") })
            }
        }
    }
}

/** Data controls: whether the user's conversations may improve the model, as synced with the backend. */
@Composable
fun DataControlsScreen(route: DataControlsComponent) {
    val state by route.settings.state.collectAsState()
    SettingsScreen(R.string.settings_data_controls, route.back) {
        // The switch mirrors the view model's state and hands each toggle straight to its setter.
        // When the option isn't available the switch is disabled but still shows the stored value.
        SwitchPreference(
            stringResource(R.string.settings_improve_model),
            checked = state.improveModelEnabled,
            onCheckedChange = route.settings::setImproveModelEnabled,
            summary = stringResource(R.string.settings_improve_model_summary),
            enabled = state.improveModelAvailable,
        )
    }
}

/** Recently deleted conversations: each can be restored or deleted for good; more pages load on request. */
@Composable
fun RecentlyDeletedScreen(holder: RecentlyDeletedComponent) {
    // subscribeAsState turns the component's Decompose value into Compose state, so each change
    // redraws the screen.
    val state by holder.state.subscribeAsState()
    SettingsScreen(R.string.settings_recently_deleted, holder::onBack) {
        when (val list = state.recentlyDeletedState) {
            Loading -> Text(stringResource(R.string.recently_deleted_loading), Modifier.padding(16.dp))
            Error -> {
                Text(stringResource(R.string.recently_deleted_error), Modifier.padding(16.dp))
                // Retry only reports the tap; the component sets the next state.
                TextButton(holder::onRetry) { Text(stringResource(R.string.recently_deleted_retry)) }
            }
            is Loaded -> {
                // An empty list shows a message in place of rows.
                if (list.items.isEmpty()) Text(stringResource(R.string.recently_deleted_empty), Modifier.padding(16.dp))
                for (item in list.items) {
                    // Read before the lambda, so the click handler keeps only the id and not the
                    // item.
                    val id = item.conversation.id
                    // While an item is being deleted it shows a working note and takes no further
                    // taps.
                    Preference(
                        item.conversation.title,
                        summary = if (item.isDeleting) stringResource(R.string.recently_deleted_working) else null,
                        enabled = !item.isDeleting,
                        onClick = { holder.onItemClick(id) },
                    )
                }
                // Load more shows only while the list says further pages exist.
                if (list.isPaginatable) TextButton(holder::onLoadMore) { Text(stringResource(R.string.recently_deleted_more)) }
            }
        }
        // The actions for a tapped item show as a row below the list while the menu state is
        // Visible. Restore and delete both act on that state's id.
        val menu = state.menuSheetState
        if (menu is Visible) {
            HorizontalDivider()
            Row(Modifier.padding(horizontal = 8.dp)) {
                TextButton({ holder.onRestore(menu.id) }) { Text(stringResource(R.string.recently_deleted_restore)) }
                TextButton({ holder.onDelete(menu.id) }) { Text(stringResource(R.string.recently_deleted_delete)) }
                TextButton(holder::onDismiss) { Text(stringResource(R.string.recently_deleted_cancel)) }
            }
        }
        val dialog = state.deleteConfirmationDialogState
        // Deleting for good asks again: the confirmation shows while its state is visible, and
        // only its first button calls onConfirmDelete with the stored id. Cancel, here and in the
        // action row, calls onDismiss.
        if (dialog is DeleteConfirmationDialogVisible) {
            HorizontalDivider()
            Text(stringResource(R.string.recently_deleted_confirm), Modifier.padding(16.dp))
            Row(Modifier.padding(horizontal = 8.dp)) {
                TextButton({ holder.onConfirmDelete(dialog.id) }) { Text(stringResource(R.string.recently_deleted_delete_for_good)) }
                TextButton(holder::onDismiss) { Text(stringResource(R.string.recently_deleted_cancel)) }
            }
        }
    }
}
