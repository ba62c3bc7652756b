package app.ui.modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The padding of a list row. */
fun Modifier.listItemStyle(): Modifier = padding(horizontal = 16.dp, vertical = 12.dp)
