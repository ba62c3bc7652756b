/*
 * Shows one task's detail and its paged results from the component's state flow. Fixed items for
 * the task come first, then one row per result. Last comes either a loading row that requests
 * more, or an empty message. Answer rows are cut to one ellipsised line and handled by a
 * TaskCallback over the component. File rows pass the file to the overlay's output callback, and
 * any other result type draws nothing.
 */
package app.tasks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.files.FileRow
import app.tasks.model.Answer
import app.ui.modifiers.listItemStyle
import callbacks.OverlayCallbacks

/**
 * An opened task: what it is, then its results page after page. The spinner at the end asks for
 * the next page once it shows; a click on an answer opens its conversation, on a file opens the file.
 */
@Composable
fun TaskResultsContent(component: TaskComponent, callbacks: OverlayCallbacks, modifier: Modifier = Modifier) {
    val state by component.state.collectAsState()
    Surface(modifier.fillMaxSize()) {
        LazyColumn {
            item { TaskItemComposables.HEADER(this) }
            item { TaskItemContent(1, state.task)(this) }
            item { TaskItemContent(0, state.task)(this) }
            item { TaskItemComposables.SECONDARY_HEADER(this) }
            // Rows are addressed by position, so item state follows the index rather than the
            // result.
            items(state.results.size) { index ->
                val row = Modifier.fillMaxWidth().listItemStyle()
                when (val result = state.results[index]) {
                    is Answer -> Text(result.text, row.clickable(onClick = TaskCallback(0, component, result)), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    is FileRow -> Text(result.file.name, row.clickable(onClick = TaskCallback(5, callbacks.onOutput, result)))
                }
            }
            if (state.canLoadMore) {
                item {
                    TaskItemComposables.LOADING(this)
                    // Keyed on the result count, the effect runs when the loading row first
                    // appears and again each time a page lengthens the list while that row still
                    // shows. Each arriving page thus asks for the next until canLoadMore turns
                    // false.
                    LaunchedEffect(state.results.size) { component.loadMore() }
                }
            } else if (state.results.isEmpty()) {
                // Shown only when nothing is left to load and no result ever arrived.
                item { TaskItemComposables.CENTERED_MESSAGE(this) }
            }
        }
    }
}
