/*
 * Draws the fixed, non-data items of the task screen's lazy list: three section headers, a
 * centered no-results message and a loading spinner. Each shared instance in the companion carries
 * one id, and invoke picks what to draw from it, so a list can reuse the same instance wherever
 * that item appears.
 */
package app.tasks

import ai.x.grok.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.modifiers.listItemStyle

// Fixed list items of the task screen, picked by id.
public class TaskItemComposables(private val id: Int) {
   @Composable
   public operator fun invoke(scope: LazyItemScope) {
      when (this.id) {
         0 -> SectionHeader(stringResource(R.string.task_section_task), null)
         1 -> SectionHeader(stringResource(R.string.task_section_results), null)
         2 -> Text(
            stringResource(R.string.task_no_results),
            modifier = with(scope) { Modifier.animateItem() }.fillMaxWidth().listItemStyle(),
            textAlign = TextAlign.Center,
         )
         3 -> Box(
            modifier = with(scope) { Modifier.animateItem() }.fillMaxWidth().listItemStyle(),
            contentAlignment = Alignment.Center,
         ) {
            CircularProgressIndicator()
         }
         else -> SectionHeader(stringResource(R.string.task_section_files), null)
      }
   }

   public companion object {
      @JvmField
      public val HEADER: TaskItemComposables = TaskItemComposables(0)

      @JvmField
      public val SECONDARY_HEADER: TaskItemComposables = TaskItemComposables(1)

      @JvmField
      public val CENTERED_MESSAGE: TaskItemComposables = TaskItemComposables(2)

      @JvmField
      public val LOADING: TaskItemComposables = TaskItemComposables(3)

      @JvmField
      public val TERTIARY_HEADER: TaskItemComposables = TaskItemComposables(4)
   }
}
