/*
 * Draws the model selector: a name in the header that, when allowed, toggles a list of rows
 * beneath it. ModelSelector follows both the view model's list state and the component's header
 * state, and the header decides whether the name is a button. Choosing a model stores it through
 * the repository and closes the list. The rows and the name then redraw from the flows that the
 * choice updates.
 */
package app.selector

import ai.x.grok.R
import app.grok.modelselector.LoggedInState
import app.grok.modelselector.ModelSelectorComponent
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The model selector in the chat's header: the selected model's name from [component], which opens
 * [viewModel]'s list of models when the component shows the dropdown (signed in, with its flag).
 */
@Composable
fun ModelSelector(viewModel: ModelSelectorViewModel, component: ModelSelectorComponent) {
    val state by viewModel.uiState.collectAsState()
    val header by component.uiState.collectAsState()
    // The cast fails if the state isn't a selector UI state. Only the Data case has rows; any
    // other case gives an empty list.
    val ui = state as ModelSelectorUiState
    val rows = (ui as? Data)?.items?.items.orEmpty()
    // An empty model name falls back to the generic selector label.
    val name = header.selectedModelState.selectedModelName.ifEmpty { stringResource(R.string.model_selector) }
    // Both conditions must hold, and a header state that isn't a logged-in one never shows the
    // dropdown.
    val dropDown = (header as? LoggedInState)?.isLoggedIn == true && header.selectedModelState.shouldDisplayDropDown
    Column {
        if (dropDown) TextButton({ viewModel.setExpanded(!ui.expanded) }) { Text(name) } else Text(name, Modifier.padding(12.dp))
        // The list opens below the name, in the screen's own window.
        if (dropDown && ui.expanded) {
            // IntrinsicSize.Max sizes the column so that every row takes the widest row's width.
            Column(Modifier.width(IntrinsicSize.Max)) { for (row in rows) SelectorRow(viewModel, row) }
        }
    }
}

/** One row: a model (checked when selected), the premium entry with its icon, or its note after a bullet. */
@Composable
private fun SelectorRow(viewModel: ModelSelectorViewModel, row: Any) {
    // A row of any other type draws nothing.
    when (row) {
        is ModelItem -> DropdownMenuItem(
            { Column { Text(row.name); Text(row.description, style = MaterialTheme.typography.bodySmall) } },
            {
                // The check mark moves through the repository's state, not through this row; the
                // list then closes.
                viewModel.repository.select(row.id)
                viewModel.setExpanded(false)
            },
            enabled = row.enabled,
            trailingIcon = { if (row.selected) Icon(Icons.Filled.Check, stringResource(R.string.model_selected), Modifier.size(22.dp)) },
        )
        PremiumEntryItem -> DropdownMenuItem(
            { Text(stringResource(R.string.model_premium_entry)) },
            { viewModel.setExpanded(false) },
            leadingIcon = { Icon(Icons.Filled.Star, null, Modifier.padding(end = 4.dp).size(24.dp)) },
        )
        // The note is plain text, so unlike the rows above it takes no taps.
        PremiumNoteItem -> Text(
            "\u2022 " + stringResource(R.string.model_premium_note),
            Modifier.padding(16.dp, 4.dp),
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
