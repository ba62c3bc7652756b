/*
 * Gives each root page a navigation tag that switches between its main page and a task-list side
 * panel, and a host that turns opened links into a fresh conversation stack. Subclasses supply
 * only main; content picks side or main from the tag and the panel's task slot. Superclass
 * properties initialise before a subclass's, so main is read only inside the content lambda, at
 * composition.
 */
package stackanimation

import ai.x.grok.GrokApplication
import ai.x.grok.R
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core.GrokConfig
import app.events.OpenLinkEvent
import app.root.RootCallback
import app.root.RootComponent
import app.root.RootHost
import app.root.RootNavigation
import app.root.Tag
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.childContext
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.stack.replaceAll
import config.ChildStackEntry
import data.TaskRepository
import app.panels.Side
import app.panels.SideContent
import routing.RouteId
import transitions.ChildStackItem

/**
 * A root child that holds a main page and the side panel beside it (app.root's pages): the side
 * panel opens the task list, and a link sent to its host opens that conversation on the root
 * stack.
 */
internal abstract class SideRootChild(
    componentContext: ComponentContext,
    stackComponent: StackComponent,
    app: GrokApplication,
) : ChildStackItem, RootComponent, ComponentContext by componentContext {
    override val navigation = RootNavigation()

    /**
     * Events other than OpenLinkEvent are ignored. replaceAll leaves one entry whose route is the
     * link, so the root factory builds a chat page for it and earlier pages are dropped.
     */
    override val host = RootHost { event ->
        if (event is OpenLinkEvent) stackComponent.dispatcher.replaceAll(ChildStackEntry(RouteId(event.link), null))
    }

    /**
     * childContext("side") comes from the componentContext this class delegates to.
     */
    val side = Side(
        childContext("side"),
        this,
        TaskRepository(app.backend, app.authService, (app.appGraph().grokConfig.get() as GrokConfig).analytics),
        app.appGraph().mainImmediateContext.get(),
    )

    /**
     * This init block must stay below side, which it reads.
     */
    init {
        // Back on the main page closes the panel's screen.
        navigation.tag.subscribe { if (it == Tag.Main) side.closeTasks() }
    }

    /** The main page. */
    abstract val main: @Composable SharedTransitionScope.(Modifier) -> Unit

    /**
     * The panel shows only when the tag is Side and a task child is open; Side with no task open
     * still shows main.
     */
    override val content: @Composable SharedTransitionScope.(Modifier) -> Unit = { modifier ->
        val tag by navigation.tag.subscribeAsState()
        val tasks by side.tasks.subscribeAsState()
        if (tag == Tag.Side && tasks.child != null) {
            SideContent(side, modifier)
        } else {
            main(modifier)
        }
    }

    /** The button that opens the task list in the side panel. */
    @Composable
    fun TasksEntry() {
        // Both steps are needed: the tag alone leaves the main page showing, since content also
        // requires the tasks child.
        TextButton(onClick = {
            navigation.navigate(Tag.Side, RootCallback(0))
            side.openTasks()
        }) { Text(stringResource(R.string.tasks_open)) }
    }
}
