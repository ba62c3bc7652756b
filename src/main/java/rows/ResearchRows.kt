/*
 * Renders a deep search's steps in their list order, then its source count, in one column.
 */
package rows

import ai.x.grok.R
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.research.Decision
import app.research.DeepSearchItem
import app.research.Summary

/** A deep search's steps above its answer: each search query, each summary line, and the count of sources read. */
@Composable
fun ResearchSteps(item: DeepSearchItem) {
    Column {
        for (step in item.steps) {
            // Steps that are neither a Decision nor a Summary add nothing, and a Summary adds one
            // text per line, so a summary with no lines shows nothing.
            when (step) {
                is Decision -> Text(stringResource(R.string.research_searched, step.query), style = MaterialTheme.typography.labelLarge)
                is Summary -> step.summaryLines.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
        }
        // item.sources fills the research_sources format argument.
        Text(stringResource(R.string.research_sources, item.sources), style = MaterialTheme.typography.labelSmall)
    }
}
