/*
 * Runs one of many small callback bodies behind a single Function1, chosen by the integer kind
 * given at construction, with up to two captured values read back by casting. Kinds 0 through 28
 * each have their own branch, and any other kind closes a recomposer. The branches cover several
 * kinds of work: clipboard writes, drag and scroll deltas, placement and grid measuring,
 * navigation options and lifecycle wiring, text-selection menus, permission and state updates, and
 * rebuilding chat turns from a response. Each branch casts the argument and both captures to the
 * types it expects, so a capture of the wrong type fails with ClassCastException only when the
 * dispatcher is invoked.
 */
package app.callbacks

import actions.MessageActions

import anchored.AnchoredDragScope

import android.content.ClipData
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import chat.ChatMessage
import chat.ChatSession
import chat.ConversationTurn
import chat.MessageType

import clipboard.AndroidTextClipboard
import clipboard.Clipboard

import cliptext.ClipText

import composable.ComposableLambda

import contextmenu.ContextMenuBuilder

import drawing.DrawScope

import effects.RectLayer

import geometry.Offset

import gestures.BringIntoViewQueue
import gestures.BringIntoViewRequest
import gestures.DragDefaults
import gestures.DragDelta
import gestures.DragNode
import gestures.DragScope
import gestures.FlingAccumulator
import gestures.Orientation
import gestures.ScrollNode

import graphics.Brush
import graphics.Matrix

import grok_api.ReasoningUiLayout
import grok_api.Response

import handles.ResourceHandle

import input.FieldValue

import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt

import java.util.concurrent.CancellationException

import keys.KeyFactory

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import layout.Placeable
import layout.PlacementScope

import lazygrid.GridItemProvider
import lazygrid.GridItemSpan
import lazygrid.GridMeasureContext
import lazygrid.GridSpanLayout

import lazylayout.MeasuredItems

import lazylist.LazyListLayout
import lazylist.LazyListScope
import lazylist.LazyListScopeImpl
import lazylist.ListLayoutInfo

import lifecycleeffects.EmptyPauseResult

import menu.ItemKeyLambda
import menu.TextMenuItem

import menuitems.ContextMenuItems

import modifiers.TurnDetection

import navcompose.DisposeAction
import navcompose.NavigatorState
import navcompose.NoOpDisposeResult

import navigation.NavController
import navigation.NavDestination
import navigation.NavGraph
import navigation.NavOptionsBuilder

import navutil.NavGraphs

import permissions.PermissionCheck

import rows.MessageRows

import runtime.EmitHandler
import runtime.MutableValue
import runtime.ObservedState
import runtime.Recomposer

import selection.MenuItemAction
import selection.Selectable
import selection.Selection
import selection.SelectionAction
import selection.SelectionManager
import selection.SetClipTextLambda

import steps.StepConverter

import app.tasks2.LazyItemContent
import app.tasks2.TaskListState

import text.AnnotatedString

import thread.ThreadContent

import time.InstantConversions

import transform.TransformState

import types.ContentTypeLambda

import unit.Constraints
import unit.IntOffset

/**
 * Shared body of several captured lambdas; [lambdaKind] selects which one runs,
 * [capture1] and [capture2] hold its captured values.
 */
class LambdaDispatcher(
    val lambdaKind: Int,
    val capture1: Any?,
    val capture2: Any?,
) : Function1<Any?, Any?> {
    /**
     * Always builds a kind 6 dispatcher, which needs an optional layout callback as the first
     * capture and a list layout as the second; the flag argument plays no part in the result.
     */
    constructor(capture1: Function1<Any?, Any?>?, flag: Int, capture2: LazyListLayout) :
        this(6, capture1, capture2)

    /**
     * Each branch returns Unit except these: kinds 7 and 8 return measuring results, 10, 11, 13
     * and 22 return dispose or pause results, 21 returns the question helper's result, 25 returns
     * a new screen state, and 26 to 28 return a new conversation turn.
     */
    override fun invoke(p1: Any?): Any? = when (lambdaKind) {
        0 -> {
            val clipboard = capture1 as AndroidTextClipboard
            val text = capture2 as AnnotatedString
            // The annotated text is flattened to a CharSequence and wrapped as plain-text clip
            // data, so styling does not reach the clipboard.
            val data = ClipData.newPlainText("plain text", ClipText.toCharSequence(text))
            // Setting the primary clip replaces whatever the system clipboard held before.
            clipboard.clipboardManager.setPrimaryClip(data)
            Unit
        }
        1 -> {
            (capture1 as BringIntoViewQueue).requests.remove(capture2 as BringIntoViewRequest)
            Unit
        }
        2 -> {
            val a1 = (p1 as DragDelta).value
            val node = capture2 as DragNode
            // When the node is reversed, the whole packed delta is multiplied by -1 before an axis
            // is picked; a vertical drag of 10 px then becomes -10.
            val scaled = Offset.times(if (node.reverseDirection) -1.0f else 1.0f, a1)
            val orientation = node.orientation
            val scrollMode = DragDefaults.handler
            // Vertical drags use the low 32 bits (y), horizontal ones the high 32 bits (x).
            val deltaFloat = java.lang.Float.intBitsToFloat(
                (if (orientation == Orientation.Vertical) scaled and 0xFFFFFFFFL else scaled shr 32).toInt(),
            )
            val a2 = (capture1 as AnchoredDragScope).state
            val stateA1 = a2.dragScope
            // The state turns the one-axis delta into an absolute offset, and that offset is
            // stored directly rather than added here.
            val deltaPx = a2.newOffsetForDelta(deltaFloat)
            val state = stateA1.state
            state.offset.setFloatValue(deltaPx)
            // Velocity is reset to 0 on every drag step, so a direct drag never leaves a leftover
            // velocity.
            state.lastVelocity.setFloatValue(0.0f)
            Unit
        }
        3 -> {
            val h2 = (p1 as DragDelta).value
            val axis = capture2 as ScrollNode
            val useMajor = axis.orientation == Orientation.Horizontal
            // Copies the delta with one component set to 0, and the orientation decides which mask
            // is passed, so dragBy gets movement on a single axis.
            val v1 = if (useMajor) Offset.copy(h2, 0.0f, 1) else Offset.copy(h2, 0.0f, 2)
            val draggable = capture1 as DragScope
            draggable.dragBy(1, v1)
            Unit
        }
        4 -> {
            val state = capture1 as FlingAccumulator
            val prev = state.pendingDelta
            // The pending amount is cleared before the callback runs, so each accumulated delta is
            // handed on once; a second invoke with nothing new added passes 0.
            state.pendingDelta = 0.0f
            val velocityV = prev
            (capture2 as Function1<Any?, Any?>)(velocityV)
            Unit
        }
        5 -> {
            val density = p1 as PlacementScope
            val fb = capture1 as TurnDetection
            // The offset provider is asked again on each placement pass with the current placement
            // scope, so the result can change between passes.
            val offsetPacked = (fb.offsetProvider(density) as IntOffset).packedValue
            // The packed offset keeps x in the upper 32 bits and y in the lower 32; packed
            // 0x0000000300000007 gives x = 3 and y = 7.
            val ox = (offsetPacked shr 32).toInt()
            val oy = (offsetPacked and 0xFFFFFFFF).toInt()
            val opts = capture2 as Placeable
            // The rtlAware flag chooses between placeRelative and place for the same x and y.
            if (fb.rtlAware) {
                PlacementScope.placeRelative(density, opts, ox, oy)
            } else {
                PlacementScope.place(density, opts, ox, oy, null, 12)
            }
            Unit
        }
        6 -> {
            val p2 = p1 as MeasuredItems
            val it = capture1 as Function1<Any?, Any?>?
            if (it != null) {
                val items = p2.count()
                for (i2 in 0 until items) {
                    if ((capture2 as LazyListLayout).orientation == Orientation.Vertical) {
                        p2.itemAt(i2)
                    } else {
                        p2.itemAt(i2)
                    }
                }
                // The callback gets a freshly made layout info object rather than one built from
                // the measured items.
                it(ListLayoutInfo())
            }
            Unit
        }
        7 -> {
            // The argument is the line index, and the span layout returns that line's first item
            // index along with the span of each item on it.
            val stateB8 = (capture1 as GridSpanLayout).lineConfiguration(p1 as Int)
            val sizes = stateB8.spans as List<*>
            val out = ArrayList<Pair<Int, Constraints>>(sizes.size)
            var positionIndex = stateB8.firstItemIndex
            var startSlot = 0
            // Item indices go up by one per item while the start slot goes up by each item's span;
            // with spans [2, 1] and first index 5 this gives (5, constraints for slots 0 and 1)
            // and then (6, constraints starting at slot 2 with width 1).
            for (dataIndex in 0 until sizes.size) {
                val numberOfPlaceables = (sizes[dataIndex] as GridItemSpan).packedValue.toInt()
                val start = positionIndex
                val constraints = (capture2 as GridMeasureContext).childConstraints(startSlot, numberOfPlaceables)
                // Each child constraint is wrapped in a new Constraints value before it is paired
                // with its item index.
                val interval = Constraints(constraints)
                out.add(Pair(start, interval))
                positionIndex++
                startSlot += numberOfPlaceables
            }
            // The list has one pair per item on the line, in slot order, and is empty when the
            // line has no spans.
            out
        }
        8 -> {
            val idx = p1 as Int
            val intervals = capture1 as GridMeasureContext
            val el = intervals.spanLayout
            val slotsPerLine = el.slotsPerLine
            val type = el.spanOf(idx)
            // The single item is measured as if it starts at slot 0, with its own span width,
            // whatever slot it would fill on its line.
            val constraints = intervals.childConstraints(0, type)
            val provider = capture2 as GridItemProvider
            // The provider's default spacing is passed as the spacing argument, and the provider's
            // measured result is what this kind returns.
            provider.getAndMeasure(idx, 0, type, constraints, provider.defaultSpacing)
        }
        9 -> {
            val el = p1 as NavOptionsBuilder
            val anim = el.builder
            // Enter and exit animations are set to 0 for every navigation made with these options,
            // graph or not.
            anim.enterAnim = 0
            anim.exitAnim = 0
            val destination = capture1 as NavDestination
            if (destination is NavGraph) {
                val destinationMarker = NavDestination.initMarker
                val iterator = com.google.android.gms.internal.play_billing.r0_2.t(destination).iterator()
                // Pops up to the start destination unless the current destination's parent
                // is already part of this graph's hierarchy.
                while (true) {
                    // The controller is read on each loop pass to get the current destination and,
                    // once the iterator is used up, the graph.
                    val s = capture2 as NavController
                    if (!iterator.hasNext()) {
                        val graphMarker = NavGraph.initMarker
                        // Pops back to the start destination of the controller's whole graph,
                        // keeps that destination (inclusive is false) and asks for the popped
                        // state to be saved.
                        el.popUpToId = NavGraphs.findStartDestination(s.impl.graph()).impl.id
                        el.inclusive = false
                        el.saveState = true
                        break
                    }
                    val item = iterator.next() as NavDestination
                    val current = s.impl.currentDestination()
                    // Parents are compared with ==, so reaching this break skips the popUpTo
                    // settings above and leaves those option fields untouched.
                    if (item == current?.parent) {
                        break
                    }
                }
            }
            Unit
        }
        10 -> {
            // Returns a dispose action of kind 1 that holds the observed state and the navigator
            // state; it does nothing until it is disposed.
            DisposeAction(1, capture1 as ObservedState, capture2 as NavigatorState)
        }
        11 -> {
            fun setLifecycleOwner(owner: NavController, context: LifecycleOwner) {
                val impl = owner.impl
                // Passing the owner the controller already has is a no-op, so the observer is
                // never registered twice with the same lifecycle.
                if (context != impl.lifecycleOwner) {
                    val previous = impl.lifecycleOwner
                    val previousObserver = impl.lifecycleObserver
                    if (previous != null) {
                        // The observer is removed from the old owner's lifecycle before the owner
                        // changes, so events from the old owner stop reaching it.
                        previous.lifecycle?.removeObserver(previousObserver)
                    }
                    impl.lifecycleOwner = context
                    // The same observer object moves to the new owner's lifecycle; it is added
                    // only after the owner field has been updated.
                    context.lifecycle.addObserver(previousObserver)
                }
            }
            setLifecycleOwner(
                capture1 as NavController,
                capture2 as LifecycleOwner,
            )
            // Returns a dispose result that does no cleanup, so the lifecycle owner stays set
            // after disposal.
            NoOpDisposeResult()
        }
        12 -> {
            val previous = p1 as FieldValue
            val next = capture1 as FieldValue?
            if (next != previous) {
                (capture2 as Function1<Any?, Any?>)(previous)
            }
            Unit
        }
        13 -> {
            // Returns a dispose action of kind 2 that holds the mutable value and the resource
            // handle.
            DisposeAction(2, capture1 as MutableValue, capture2 as ResourceHandle)
        }
        14 -> {
            val density = p1 as PlacementScope
            val added = capture1 as ArrayList<Pair<Placeable, IntOffset>>?
            if (added != null) {
                for (i2 in added.indices) {
                    val it = added[i2]
                    PlacementScope.placeAt(density, it.first, it.second.packedValue)
                }
            }
            val removed = capture2 as ArrayList<Pair<Placeable, Function0<IntOffset>?>>?
            if (removed != null) {
                for (i2 in removed.indices) {
                    val it = removed[i2]
                    val provider = it.second
                    // Offsets for the second list are computed at placement time from each entry's
                    // provider; an entry with no provider is placed at packed 0, which is x = 0
                    // and y = 0.
                    PlacementScope.placeAt(density, it.first, if (provider != null) provider().packedValue else 0L)
                }
            }
            Unit
        }
        15 -> {
            val scope = p1 as LazyListScope
            val capture = capture1 as ThreadContent
            // Every turn becomes one message row in list order. Only the final turn gets isLast
            // true and false for the value passed as !isLast, so a three-turn thread gives that
            // pair as false/true twice and then true/false.
            capture.turns.forEachIndexed { index, ticker ->
                val isLast = index == capture.turns.lastIndex
                MessageRows.messageRow(
                    scope,
                    ticker,
                    capture.config,
                    isLast,
                    capture2 as MessageActions,
                    false,
                    false,
                    false,
                    false,
                    false,
                    !isLast,
                    0.0f,
                    null,
                    null,
                    null,
                    15856,
                )
            }
            Unit
        }
        16 -> {
            val builtin = p1 as DrawScope
            val gap = capture1 as RectLayer
            // The first rectangle uses the layer's brush and blend mode and the default position
            // and size.
            DrawScope.drawRect(builtin, gap.brush, 0L, 0L, 0.0f, null, null, gap.blendMode, 62)
            // The captured brush is drawn second, so it sits over the layer's rectangle, and it
            // uses a fixed blend mode argument instead of the layer's mode.
            DrawScope.drawRect(builtin, capture2 as Brush, 0L, 0L, 0.0f, null, null, 6, 62)
            Unit
        }
        17 -> {
            val scope = p1 as LazyListScope
            val taskList = (capture1 as TaskListState).items
            val keyFactory = KeyFactory(10)
            // The item count is read once here. Key, content type and content all read the same
            // task list, so index lookups must match this count.
            val size = taskList.size
            val key = ItemKeyLambda(4, keyFactory, taskList)
            val contentType = ContentTypeLambda(1, taskList)
            val onDelete = capture2 as Function1<Any?, Any?>
            val content = LazyItemContent(taskList, 0, onDelete)
            (scope as LazyListScopeImpl).items(size, key, contentType, ComposableLambda(802480018, content, true))
            Unit
        }
        18 -> {
            val owner = p1 as AnnotatedString
            // UNDISPATCHED makes the clip-text coroutine start running in the caller's thread
            // straight away, until its first suspension point.
            val startMode = CoroutineStart.UNDISPATCHED
            val block = SetClipTextLambda(capture2 as Clipboard, owner, null)
            (capture1 as CoroutineScope).launch(start = startMode, block = block)
            Unit
        }
        19 -> {
            val session = p1 as Selection?
            (capture1 as SelectionManager).onSelectionChange(session)
            (capture2 as Function1<Any?, Any?>)(session)
            Unit
        }
        20 -> {
            val owner = p1 as ContextMenuBuilder
            // Separators go both before and after the items, so the Copy and Select All entries
            // form their own group in the menu.
            owner.addSeparator()
            val kind = TextMenuItem.Copy
            val internalServerError = capture1 as SelectionManager
            val enabled = internalServerError.isCopyEnabled()
            val item = SelectionAction(internalServerError, 5)
            val context = capture2 as Context
            val resources = context.resources
            val action = MenuItemAction(item, null, 0)
            // Copy is added only when the manager reports copying as enabled. Its action and label
            // are built either way.
            if (enabled) {
                ContextMenuItems.addItem(owner, kind.key(), kind.label(resources), kind.icon(), action)
            }
            val kind2 = TextMenuItem.SelectAll
            val coordinates = internalServerError.containerCoordinates()
            val update = internalServerError.selectionRegistrar
            // Selectables are sorted against the container coordinates before the full-selection
            // check runs over them.
            val selectables = update.sort(coordinates)
            // Select All is offered only while some non-empty selectable is not fully selected.
            var allSelected = true
            // Example: selectables "abc" with a selection 0 to 3 and "" give allSelected true, so
            // Select All is left out. An empty selectable list gives the same result. Reversed
            // selections count, because the length check uses the absolute difference of the
            // offsets.
            if (!selectables.isEmpty()) {
                for (i in 0 until selectables.size) {
                    val selectable = selectables[i] as Selectable
                    val text = selectable.getText()
                    if (text.text.length != 0) {
                        val content2 = update.subselections().get(selectable.selectableId) as Selection?
                        if (content2 == null || abs(content2.start.offset - content2.end.offset) != text.text.length) {
                            allSelected = false
                            break
                        }
                    }
                }
            }
            val item2 = SelectionAction(internalServerError, 6)
            val item3 = SelectionAction(internalServerError, 7)
            val resources2 = context.resources
            // The Select All menu action wraps two selection actions of the manager, kinds 7 and
            // 6.
            val action2 = MenuItemAction(item3, item2, 0)
            if (!allSelected) {
                ContextMenuItems.addItem(owner, kind2.key(), kind2.label(resources2), kind2.icon(), action2)
            }
            owner.addSeparator()
            Unit
        }
        21 -> {
            // Passes the answer, the callback and the string argument to the multiple-choice
            // helper and returns whatever it returns.
            MultipleChoiceQuestionKt.f(capture1 as Answer, capture2 as Function1<Any?, Any?>, p1 as String)
        }
        22 -> {
            // A check result of 0 counts as granted; any other result stores false.
            val granted = PermissionCheck.checkSelf(capture1 as Context, "android.permission.CAMERA") == 0
            (capture2 as MutableValue).setValue(granted)
            // The value is written once when this runs, and an empty pause result is returned, so
            // nothing happens on pause.
            EmptyPauseResult()
        }
        23 -> {
            // The same boolean goes into both captured values, so they match after every call.
            val granted = p1 as Boolean
            (capture1 as MutableValue).setValue(granted)
            (capture2 as MutableValue).setValue(granted)
            Unit
        }
        24 -> {
            val point = p1 as Offset
            val packed = point.packedValue
            val transform = capture1 as TransformState
            // The point's packed value is mapped through the matrix read from the transform state
            // at call time, so a later matrix change does not affect points already mapped.
            val result = Matrix.map(packed, (transform.matrixState.getValue() as Matrix).values)
            (capture2 as Function2<Any?, Any?, Any?>)(point, Offset(result))
            Unit
        }
        25 -> {
            val state = p1 as ScreenState
            // A null first capture becomes an empty string. The second capture is cast without a
            // null check, so it must not be null.
            val s = capture1 as String?
            val text2 = s.orEmpty()
            val now = System.currentTimeMillis()
            // The timings copy puts the current wall-clock time in its first field; the other
            // passed values and the mask are fixed.
            val status = Timings.copy(state.timings, now, 0L, 0L, 0L, 125)
            ScreenState.copy(
                state,
                null,
                false,
                false,
                false,
                null,
                status,
                capture2 as String,
                text2,
                null,
                false,
                null,
                0.0f,
                false,
                null,
                false,
                false,
                130847,
            )
        }
        26 -> {
            val turn = p1 as ConversationTurn
            val response = capture1 as Response
            val lastMessage = turn.message
            val session = capture2 as ChatSession
            val newMsg = if (lastMessage != null) {
                // When the turn already has a message, that message is copied with the response's
                // id, text, thinking trace, end time, steps and layout flag.
                val responseId = response.response_id
                // A missing parent response id becomes an empty string in both branches.
                val parentResponseId = response.parent_response_id.orEmpty()
                val type = MessageType.TEXT_RESPONSE
                val responseContext = session.responseContext
                val items = responseContext.items
                val message = response.message
                val thinkingTrace = response.thinking_trace
                val steps = StepConverter.toStepList(response.steps)
                // Unified is true only when the response has a layout whose reasoning layout is
                // UNIFIED. A missing layout gives false.
                val unified = response.ui_layout?.reasoning_ui_layout == ReasoningUiLayout.UNIFIED
                val thinkingEnd = response.thinking_end_time?.let { InstantConversions.toKotlinInstant(it) }
                val extras = responseContext.extras
                ChatMessage.copy(
                    lastMessage,
                    responseId,
                    message,
                    thinkingTrace,
                    null,
                    thinkingEnd,
                    false,
                    type,
                    items,
                    responseContext.references,
                    parentResponseId,
                    0,
                    null,
                    steps,
                    unified,
                    extras,
                    64040,
                )
            } else {
                // Without an existing message, a new one is built that also takes the session's
                // request index and scale and the response's thinking start time.
                val responseId = response.response_id
                val message = response.message
                val thinkingTrace = response.thinking_trace
                val type = MessageType.TEXT_RESPONSE
                val responseContext = session.responseContext
                val items = responseContext.items
                val parentResponseId = response.parent_response_id.orEmpty()
                val requestIndex = session.requestIndex
                val requestScale = session.requestScale
                val steps = StepConverter.toStepList(response.steps)
                val unified = response.ui_layout?.reasoning_ui_layout == ReasoningUiLayout.UNIFIED
                val thinkingStart = response.thinking_start_time?.let { InstantConversions.toKotlinInstant(it) }
                val thinkingEnd = response.thinking_end_time?.let { InstantConversions.toKotlinInstant(it) }
                val extras = responseContext.extras
                val references = responseContext.references
                ChatMessage(
                    responseId,
                    message,
                    thinkingTrace,
                    thinkingStart,
                    thinkingEnd,
                    false,
                    type,
                    items,
                    references,
                    null,
                    parentResponseId,
                    requestIndex,
                    requestScale,
                    null,
                    0,
                    steps,
                    unified,
                    extras,
                    57888,
                )
            }
            // Only the turn's message is replaced; the other fields are passed as null along with
            // a fixed mask.
            ConversationTurn.copy(turn, null, newMsg, null, null, null, 35)
        }
        27 -> {
            val turn = p1 as ConversationTurn
            val type = MessageType.IMAGE_RESPONSE
            val session = capture1 as ChatSession
            val requestIndex = session.requestIndex
            // toList makes a new list, so later changes to the captured ArrayList do not reach the
            // image message.
            val urls = (capture2 as ArrayList<String>).toList()
            val requestScale = session.requestScale
            // The image message has an empty text string, carries the session's request index and
            // scale, and is put in the turn in place of its message.
            ConversationTurn.copy(
                turn,
                null,
                ChatMessage(
                    null,
                    "",
                    null,
                    null,
                    null,
                    false,
                    type,
                    null,
                    null,
                    null,
                    null,
                    requestIndex,
                    requestScale,
                    urls,
                    0,
                    null,
                    false,
                    null,
                    509885,
                ),
                null,
                null,
                null,
                59,
            )
        }
        28 -> {
            val turn = p1 as ConversationTurn
            val response = capture2 as Response
            val responseId = response.response_id
            val parentResponseId = response.parent_response_id.orEmpty()
            // The captured message, not the turn's message, is copied with the response's id and
            // parent id and then put in the turn.
            ConversationTurn.copy(
                turn,
                null,
                ChatMessage.copy(
                    capture1 as ChatMessage,
                    responseId,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    parentResponseId,
                    0,
                    null,
                    null,
                    false,
                    null,
                    523262,
                ),
                null,
                null,
                null,
                59,
            )
        }
        else -> {
            // Every kind outside 0 to 28 lands here. The argument is the error that ended the work
            // and the second capture is the close cause.
            val recomposer = capture1 as Recomposer
            val cause = capture2 as Throwable?
            val error = p1 as Throwable?
            synchronized(recomposer.stateLock) {
                // Cancellation is expected on shutdown and is not attached to the cause.
                if (cause != null && error != null && error !is CancellationException) {
                    cause.addSuppressed(error)
                }
                // The close cause and the ShutDown state are both set while stateLock is held, so
                // other code taking the same lock sees them change together. A null cause is
                // stored as null.
                recomposer.closeCause = cause
                recomposer.stateFlow.updateState(null, EmitHandler.ShutDown)
            }
            Unit
        }
    }
}
