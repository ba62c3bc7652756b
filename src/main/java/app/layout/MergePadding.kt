/*
 * Adds two paddings edge by edge, resolving start and end against the current layout direction so
 * right-to-left layouts sum the matching sides.
 */
package app.layout

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection

/** The [outer] and [inner] paddings added side by side. */
@Composable
fun mergePadding(outer: PaddingValues, inner: PaddingValues): PaddingValues {
    val direction = LocalLayoutDirection.current
    // Keyed on both paddings and the direction, so the result is rebuilt only when one of them
    // changes.
    return remember(outer, inner, direction) {
        // For example, outer start 8.dp plus inner start 16.dp gives start 24.dp.
        PaddingValues(
            start = outer.calculateStartPadding(direction) + inner.calculateStartPadding(direction),
            top = outer.calculateTopPadding() + inner.calculateTopPadding(),
            end = outer.calculateEndPadding(direction) + inner.calculateEndPadding(direction),
            bottom = outer.calculateBottomPadding() + inner.calculateBottomPadding(),
        )
    }
}
