/*
 * Draws a Material3 button sized by a ButtonSize. The outer padding is applied after the caller's
 * modifier and the minimum size after that, and the label stays on one line. By default the button
 * is medium and labelled with the OK string.
 */
package app.animation

import ai.x.grok.R
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.button.ButtonSize
import app.ui.button.ButtonSizeMedium

/** The design system's button: its size's paddings, minimum size and label size, in the theme's accent. */
@Composable
internal fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSizeMedium(false),
    label: String = stringResource(R.string.action_ok),
) {
    Button(onClick, modifier.padding(size.outerPadding).then(size.minSizeModifier), contentPadding = size.contentPadding) {
        Text(label, fontSize = size.contentColor(currentComposer), maxLines = 1)
    }
}
