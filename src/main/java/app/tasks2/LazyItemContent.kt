/*
 * Renders one lazy list entry as a row chosen by kind: 0 draws a TaskModel inside a column node
 * built by hand, 1 a VoiceOption, 2 a VoiceEntry, and any other value a ListingItem. Each branch
 * follows the same steps. It casts the four untyped arguments and folds the scope and index change
 * state into a dirty mask. Then it either skips the group or looks up items[index], caches a click
 * lambda that passes that entry to onAction, and emits the row. The element type at each index
 * must match kind, or the cast throws.
 */
package app.tasks2

import ai.x.grok.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode

import groups.GroupHelpers

import listing.ListingItem
import listingui.ListingRow

import app.tasks.model.TaskModel

import nodes.NodeHelpers

import taskui.TaskRow

import voice.VoiceId
import voiceentryui.VoiceEntryRow
import voices.VoiceEntry
import voices.VoiceOption
import voiceui.VoiceRow

/**
 * Lazy list item content: [kind] selects the row rendered for each entry of [items],
 * and clicking a row passes its entry to [onAction].
 */
@Suppress("UNCHECKED_CAST")
class LazyItemContent(
    private val items: List<*>,
    private val kind: Int,
    private val onAction: (Any?) -> Unit,
) : (Any?, Any?, Any?, Any?) -> Unit {
    /**
     * The lazy list calls this with its item scope, the item index, the Composer and the change
     * flags, all untyped; an argument of the wrong type fails at its cast.
     */
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?) {
        when (kind) {
            0 -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // Compose change flags for the scope and index parameters
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                // The index state sits in bits 4 and 5 (mask 0x30). When the caller left them
                // unset, 32 marks a changed index and 16 an unchanged one, just as 4 and 2 do for
                // the scope in bits 1 and 2.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The body is skipped only when dirty masked with 0x93 equals 146, that is bit 0
                // clear and bits 1, 4 and 7 set. For example, changed 0 with scope and index
                // unchanged gives dirty 2 or 16 = 18, and 18 and 0x93 = 18, not 146, so the row is
                // composed again. dirty and 1 passes the force bit on.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // Throws if index is outside items or the entry there is not a TaskModel.
                    val task = items[index] as TaskModel
                    composer.startReplaceGroup(1249826603)
                    val modifier = Modifier
                    // Children stack from the top and align to the start edge, the same policy a
                    // Column uses with default arguments.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    // A new layout node is created only while the composer is inserting; on
                    // recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The compound key hash is handed to NodeHelpers.updateKeyHash only on insert
                    // or when the remembered value differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val rowModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)
                    composer.startReplaceGroup(-1633490746)
                    val action = onAction
                    // The click lambda is cached in the composition and rebuilt only when onAction
                    // or the task changed by equals, or when nothing is cached yet. Unchanged rows
                    // therefore keep the same lambda instance.
                    val invalid = composer.changed(action) or composer.changed(task)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        onClick = { action(task) }
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.endReplaceGroup()
                    TaskRow(
                        task,
                        androidx.compose.foundation.a_2.f(rowModifier, false, null, null, onClickAction, 15),
                        composer,
                        0,
                    )
                    // Ends mirror starts: the node opened after startReplaceGroup is closed before
                    // that group.
                    composer.endNode()
                    composer.endReplaceGroup()
                } else {
                    // Skipping leaves the row composed earlier in place.
                    composer.skipToGroupEnd()
                }
            }
            // The scope is compared without a cast because this branch uses it for nothing else.
            1 -> {
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scopeArg)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val option = items[index] as VoiceOption
                    composer.startReplaceGroup(-1125394123)
                    val image = option.image
                    val id = option.id
                    val label: String
                    // Four known ids get labels from string resources, each read inside its own
                    // group. This keeps the slot layout aligned if an option's id differs between
                    // recompositions.
                    if (id == "Ara") {
                        label = GroupHelpers.stringInGroup(composer, -1837415063, R.string.search_ara, composer, false)
                    } else if (id == "Grok") {
                        label = GroupHelpers.stringInGroup(composer, -1837412375, R.string.search_grok, composer, false)
                    } else if (id == "eve") {
                        label = GroupHelpers.stringInGroup(composer, -1837409680, R.string.search_eve, composer, false)
                    } else if (id == "xai_sal") {
                        label = GroupHelpers.stringInGroup(composer, -1837406772, R.string.search_sal, composer, false)
                    } else {
                        // An empty group for the fallback keeps this branch shaped like the ones
                        // that open a group for the string lookup.
                        composer.startReplaceGroup(-1837403812)
                        composer.endReplaceGroup()
                        label = option.name
                    }
                    // featured is true only for ids eve and xai_sal, with both sides wrapped in
                    // VoiceId. For example, id eve gives label search_eve and featured true, id
                    // Ara gives search_ara and false, and an unknown id gives option.name and
                    // false.
                    val featured = listOf(VoiceId("eve"), VoiceId("xai_sal")).contains(VoiceId(id))
                    composer.startReplaceGroup(-1633490746)
                    val action = onAction
                    // Same caching rule as the task row, keyed on onAction and the option.
                    val invalid = composer.changed(action) or composer.changed(option)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        onClick = { action(option) }
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.endReplaceGroup()
                    VoiceRow(image, label, option.description, featured, null, onClickAction, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val entry = items[index] as VoiceEntry
                    composer.startReplaceGroup(-1263041537)
                    // This branch builds no layout of its own; it only prepares the click lambda
                    // before VoiceEntryRow gets the entry.
                    composer.startReplaceGroup(-1633490746)
                    val action = onAction
                    val invalid = composer.changed(action) or composer.changed(entry)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        onClick = { action(entry) }
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.endReplaceGroup()
                    VoiceEntryRow(entry, onClickAction, null, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val scope = scopeArg as LazyItemScope
                val index = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                var dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val item = items[index] as ListingItem
                    composer.startReplaceGroup(680889596)
                    val content = item.content
                    // The row modifier is derived from the lazy item scope, so this branch needs
                    // the real scope argument.
                    val itemModifier = LazyItemScope.b(scope, Modifier)
                    composer.startReplaceGroup(-1633490746)
                    val action = onAction
                    // changedInstance compares the item by reference rather than by equals, so an
                    // equal but new ListingItem still rebuilds the lambda.
                    val invalid = composer.changed(action) or composer.changedInstance(item)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick == Composer.Empty) {
                        onClick = { action(item) }
                        composer.updateRememberedValue(onClick)
                    }
                    val onClickAction = onClick as () -> Unit
                    composer.endReplaceGroup()
                    // Besides the click lambda, the row gets the item's content, the scope-derived
                    // modifier and item.selected; the remaining arguments are fixed.
                    ListingRow(content, onClickAction, itemModifier, null, false, item.selected, false, null, composer, 24576, 200)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
