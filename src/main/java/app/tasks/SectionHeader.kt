/*
 * A header row whose title fills all the width the optional action leaves. The title uses the
 * small title style in the primary colour, and both are vertically centred.
 */
package app.tasks

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.modifiers.listItemStyle

/** A section's title, with an optional [action] at its end. */
@Composable
fun SectionHeader(title: String, action: (@Composable () -> Unit)?) {
    Row(Modifier.fillMaxWidth().listItemStyle(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title only the leftover width, so a long title wraps instead of
        // pushing the action off the row.
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
        action?.invoke()
    }
}
