/*
 * Packs one of many small UI actions into a zero-argument function object: x picks the action, and
 * Y and Z are its two inputs, cast to whatever types that branch expects. invoke only reads the
 * three fields, so one instance can be invoked repeatedly. If x does not match the runtime types
 * of Y and Z, the error appears only at invoke time, as a ClassCastException. Most branches return
 * Unit; branches 0 to 4 return whatever the delegated call returns, and branch 12 returns a
 * collection of entries.
 */
package io.intercom.android.sdk.m5.home.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.lifecycle.E_2
import content.TextItem
import grok_api.XPost
import input.TextInput
import io.intercom.android.sdk.m5.conversation.states.AttributeData
import io.intercom.android.sdk.models.CountryAreaCode
import io.intercom.android.sdk.models.PoweredBy
import io.intercom.android.sdk.survey.model.SurveyData
import io.intercom.android.sdk.ui.coil.PdfDecoder
import kotlin.jvm.internal.t_2
import permission.PermissionLauncher
import research.ResearchEntry
import research.ResearchItem
import research.ResearchState
import runnables.ViewRunnable
import runtime.MutableValue
import runtime.ObserverHolder
import runtime.SlotGroups
import selection.SelectionEvent
import selection.ValueSelection
import slots.SlotEntries
import state.IndexState
import tooling.CompositionSource
import tooling.SlotLocation
import voice.PermissionCallbacks

/**
 * x is fixed at construction. Values outside 0 to 14, including negatives, fall through to the
 * else branch.
 */
class c_2(
    @JvmField val x: Int,
    @JvmField val Y: Any?,
    @JvmField val Z: Any?,
) : () -> Any? {
    /**
     * Casts to generic function types only check the function interface, because parameter types
     * are erased. A lambda with the wrong parameter type therefore fails when it is called, not at
     * the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (x) {
        // Branches 0 to 4 return the delegated function's result directly instead of Unit.
        0 -> b(Y as PoweredBy, Z as Context)
        1 -> io.intercom.android.sdk.survey.ui.questiontype.numericscale.b(
            Y as (SurveyData.Step.Question.NumericRatingQuestionModel.RatingOption) -> Unit,
            Z as SurveyData.Step.Question.NumericRatingQuestionModel.RatingOption.EmojiRatingOption,
        )
        2 -> PdfDecoder.a(Y as PdfDecoder, Z as t_2)
        3 -> io.intercom.android.sdk.ui.component.c(Y as () -> Unit, Z as PermissionLauncher)
        4 -> io.intercom.android.sdk.views.compose.c(Y as AttributeData, Z as CountryAreaCode)
        5 -> {
            (Y as PermissionCallbacks).lifecycle().b(Z as E_2)
            Unit
        }
        6 -> {
            (Y as PermissionLauncher).launch("android.permission.RECORD_AUDIO")
            (Z as MutableValue<Boolean>).value = false
            Unit
        }
        7 -> {
            val item = (Y as ResearchState).item
            // The callback runs only when the state holds an item, so a null item makes this
            // branch do nothing.
            if (item != null) {
                (Z as (Any?) -> Any?).invoke(item)
            }
            Unit
        }
        8 -> {
            (Y as (Any?) -> Any?).invoke(Z as ResearchItem)
            Unit
        }
        9 -> {
            val view = Y as WebView
            val callback = Z as () -> Unit
            // Posting defers the work to the view's message queue instead of running it on the
            // calling stack. The 2 is passed to ViewRunnable together with the view and the
            // callback.
            view.post(ViewRunnable(2, view, callback))
            Unit
        }
        10 -> {
            (Y as IndexState).setIndex(0)
            (Z as () -> Unit).invoke()
            Unit
        }
        11 -> {
            // Wraps the item's text in a TextInput before handing it to the callback in Y.
            val input = TextInput((Z as TextItem).text)
            (Y as (Any?) -> Any?).invoke(input)
            Unit
        }
        12 -> {
            // Locates the group or slot holding Z and collects the entries recorded for it
            val composition = (Y as CompositionSource).composition
            // Stays empty unless inspection is enabled and Z is found in the slot table.
            var entries: Collection<Any?> = emptyList()
            if (composition.inspectionEnabled) {
                val table = composition.slotTable
                fun isTarget(value: Any?): Boolean =
                    value === Z || (value as? ObserverHolder)?.wrapped === Z
                var location: SlotLocation? = null
                val reader = table.openReader()
                try {
                    var group = 0
                    // Groups are scanned in order. Within each group the node is checked before
                    // the slots, and the first hit ends the whole search.
                    search@ while (group < table.groupsSize) {
                        if (reader.isNode(group) && isTarget(reader.node(group))) {
                            location = SlotLocation(group, null)
                            break
                        }
                        val groups = reader.groups
                        val start = SlotGroups.slotStart(group, groups)
                        val next = group + 1
                        // A group's slots end where the next group's slots begin, or at the end of all slots
                        val count = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - start
                        // For example, if this group's slots start at 10 and the next group's
                        // slots start at 13, count is 3 and slots 0 to 2 are tested.
                        for (slot in 0 until count) {
                            if (isTarget(reader.slot(group, slot))) {
                                location = SlotLocation(group, slot)
                                break@search
                            }
                        }
                        group = next
                    }
                } finally {
                    // Closing in finally releases the reader even if a cast or lookup throws
                    // during the scan.
                    reader.close()
                }
                if (location != null) {
                    val group = location.group
                    val slotIndex = location.slotIndex
                    // Inspection is checked again before a second reader is opened to collect
                    // entries for the found group and slot. slotIndex is null when the match was
                    // the group's node.
                    if (composition.inspectionEnabled) {
                        val entryReader = table.openReader()
                        try {
                            entries = SlotEntries.collect(entryReader, group, slotIndex)
                        } finally {
                            entryReader.close()
                        }
                    }
                    // Extra entries from the composition are placed ahead of the collected ones.
                    entries = composition.extraEntries() + entries
                }
            }
            entries
        }
        13 -> {
            val post = Y as XPost
            // Builds a status link from the post's username and post_id and opens it with an
            // ACTION_VIEW intent through the context in Z.
            val uri = Uri.parse("https://x.com/${post.username}/status/${post.post_id}")
            (Z as Context).startActivity(Intent(Intent.ACTION_VIEW, uri))
            Unit
        }
        14 -> {
            (Y as (Any?) -> Any?).invoke(Z as ResearchEntry)
            Unit
        }
        else -> {
            // Every other x wraps the selected value in a SelectionEvent and passes it to the
            // callback in Y.
            val value = (Z as ValueSelection).value
            (Y as (Any?) -> Any?).invoke(SelectionEvent(value))
            Unit
        }
    }
}
