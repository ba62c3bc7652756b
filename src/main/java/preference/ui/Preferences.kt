/*
 * Composable building blocks for a settings list. Preference lays out an optional icon, the title
 * with an optional summary, and an optional trailing widget in one row, dimming all of them
 * together when disabled. SwitchPreference builds on Preference, and PreferenceCategory sits
 * beside it as a section title. PreferenceLabel splits a label's bracketed detail onto a second
 * line.
 */
package preference.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * A preference row: its icon, title, summary and trailing widget, all at 0.38 alpha when disabled.
 * With [onClick] the whole row is one click target.
 */
@Composable
fun Preference(
    title: String,
    modifier: Modifier = Modifier,
    summary: String? = null,
    enabled: Boolean = true,
    icon: (@Composable () -> Unit)? = null,
    widget: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    val alpha = if (enabled) 1f else 0.38f
    val colors = MaterialTheme.colorScheme
    // Without onClick the row has no click handling; when disabled, the click is turned off but
    // the row still draws.
    val clickable = if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier
    // The caller's modifier comes first, and the click modifier comes before the padding, so the
    // padded area is part of the click target.
    Row(modifier.fillMaxWidth().then(clickable).padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            // Icons that draw with the local content colour pick up the primary colour along with
            // the same dimming.
            CompositionLocalProvider(LocalContentColor provides colors.primary.copy(alpha = alpha)) { Box(Modifier.padding(end = 16.dp)) { icon() } }
        }
        // The text column takes the width left over by the icon and widget, so a long title wraps
        // instead of pushing the widget out.
        Column(Modifier.weight(1f)) {
            Text(title, color = colors.onSurface.copy(alpha = alpha), style = MaterialTheme.typography.bodyLarge)
            if (summary != null) Text(summary, color = colors.onSurfaceVariant.copy(alpha = alpha), style = MaterialTheme.typography.bodyMedium)
        }
        if (widget != null) Box(Modifier.padding(start = 16.dp)) { widget() }
    }
}

/** A preference with a switch; the row and the switch both toggle it. */
@Composable
fun SwitchPreference(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, summary: String? = null, enabled: Boolean = true) {
    Preference(
        title = title,
        summary = summary,
        enabled = enabled,
        widget = { Switch(checked = checked, onCheckedChange = null, enabled = enabled) },
        modifier = Modifier.clickable(enabled = enabled, role = Role.Switch) { onCheckedChange(!checked) },
    )
}

/** A section title above a group of preferences, in the secondary colour. */
@Composable
fun PreferenceCategory(title: String) {
    Text(title, Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp), MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.labelLarge)
}

/**
 * A label whose parenthesised part is shown as detail under it: "Dark (lights out)" shows "Dark"
 * over "lights out". [leading] shows while [enabled], [trailing] while [selected].
 */
@Composable
fun RowScope.PreferenceLabel(text: String, enabled: Boolean, selected: Boolean, leading: @Composable () -> Unit = {}, trailing: @Composable () -> Unit = {}) {
    // Only the first bracketed group becomes the detail, though every copy of that exact group is
    // removed. Example: "A (b) (c)" shows "A  (c)" over "b".
    val match = Regex("\\(([^)]*)\\)").find(text)
    val label = text.replace(match?.value.orEmpty(), "").trim()
    if (enabled) leading()
    // fill = false lets the column shrink to its text, so the trailing content sits right after
    // the label rather than at the row's end.
    Column(Modifier.weight(1f, fill = false)) {
        Text(label, style = MaterialTheme.typography.labelLarge)
        val detail = match?.groupValues?.get(1)
        // Empty brackets, as in "Dark ()", give just the label with no detail line.
        if (!detail.isNullOrBlank()) Text(detail, style = MaterialTheme.typography.labelSmall)
    }
    if (selected) trailing()
}
