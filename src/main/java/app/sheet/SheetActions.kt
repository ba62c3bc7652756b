/*
 * A composable row with one large, full-width action button labelled with the close string.
 * Tapping only runs the caller's onClick, so closing the sheet is up to that callback. The
 * modifier styles the row, not the button.
 */
package app.sheet

import ai.x.grok.R
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.animation.ActionButton
import app.ui.button.ButtonSizeLarge

/** A bottom sheet's actions row: one full-width button that closes the sheet. */
@Composable
fun SheetActions(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier) {
        ActionButton(onClick, Modifier.fillMaxWidth(), ButtonSizeLarge(true), stringResource(R.string.action_close))
    }
}
