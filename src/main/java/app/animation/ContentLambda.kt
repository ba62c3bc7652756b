/*
 * Builds reusable composable content lambdas for slot parameters. Two take an
 * AnimatedVisibilityScope receiver for use inside AnimatedVisibility, and one takes a ColumnScope
 * receiver for a bottom sheet. Each factory captures the given onClick, so that callback reaches
 * the button or the sheet actions, and the lambdas keep no state of their own.
 */
package app.animation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.common.BottomSpacer
import app.sheet.SheetActions

// Content shown inside an AnimatedVisibility.
internal fun actionButtonContent(onClick: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    ActionButton(onClick)
}

// Icon button shown inside an AnimatedVisibility.
internal fun iconButtonContent(onClick: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    IconButton(onClick = onClick) {
        // With a null contentDescription, accessibility services announce no label for the icon
        // itself.
        Icon(imageVector = Icons.Default.Close, contentDescription = null)
    }
}

// Content of a ModalBottomSheet.
internal fun bottomSheetContent(onClick: () -> Unit): @Composable ColumnScope.() -> Unit = {
    SheetActions(onClick = onClick, modifier = Modifier.fillMaxWidth())
    BottomSpacer()
}
