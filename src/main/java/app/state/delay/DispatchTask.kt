/*
 * Packs many unrelated zero-argument actions into one callback type. The constructor stores an
 * integer kind and two untyped slots. invoke switches on kind, casts target and argument to the
 * types that branch expects, and runs it. Branches that compute something return the value
 * directly, and the rest fall through to the shared Unit return at the end. Nothing checks that
 * target and argument suit kind when the task is built, so a mismatch shows up only when invoke
 * casts them, as a ClassCastException at call time.
 */
package app.state.delay

import Dd.L0_2
import P1.Z0_2
import P1.x0_2
import Z1.t0_2
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.Window
import android.view.textclassifier.TextClassification
import com.google.android.gms.internal.play_billing.r0_2
import d2.K0_2
import d2.M0_2
import d2.n0_2
import d2.o0_2
import d2.p0_2
import i2.W5_2
import io.intercom.android.sdk.blocks.ConversationRatingCard
import io.intercom.android.sdk.helpcenter.search.ArticleSearchResultRow
import io.intercom.android.sdk.m5.helpcenter.states.CollectionDetailsRow
import io.intercom.android.sdk.m5.helpcenter.states.CollectionRowData
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleResultRowComponentKt
import io.intercom.android.sdk.m5.helpcenter.ui.components.ArticleRowComponentKt
import io.intercom.android.sdk.m5.helpcenter.ui.components.CollectionRowComponentKt
import io.intercom.android.sdk.m5.home.ui.HomeScreenKt
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Zero-argument callback; [kind] selects the action run on [target] and [argument].
 */
class DispatchTask(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {

    /**
     * Fixes kind to 4, the branch that trims the list held in state.b; the Boolean parameter is
     * neither stored nor read.
     */
    constructor(state: L5.m_2, entry: L5.j_2, ignored: Boolean) : this(4, state, entry)

    override fun invoke(): Any? {
            when (kind) {
                0 -> {
                    (target as (U.i_2) -> Unit).invoke(argument as U.i_2)
                }
                1 -> {
                    val sampledRef = argument as kotlin.jvm.internal.t_2
                    // decoderRef starts empty and is handed to the D6.v_2 callback together with
                    // decoder and sampledRef; whatever that callback leaves in it is closed by the
                    // finally block below.
                    val decoderRef = Ref.ObjectRef<ImageDecoder?>()
                    val decoder = target as D6.y_2
                    var source: D6.z_2 = decoder.a
                    // When decoder.c is set, the source is peeked and tested at offset 0 against
                    // D6.r_2.b and D6.r_2.a. On a match the stream is wrapped through D6.q_2 and
                    // rebuilt as a D6.C_2 source tied to decoder.b.a, so decoding reads the
                    // wrapped stream instead.
                    if (decoder.c) {
                        val peek = source.b0()
                        if (peek.v(0L, D6.r_2.b) || peek.v(0L, D6.r_2.a)) {
                            val buffered = xe.b_2.c(D6.q_2(source.b0()))
                            val context = decoder.b.a
                            source = D6.C_2(buffered, D6.A_2(context, 1), null)
                        }
                    }
                    // The finally block runs whether decoding succeeds or throws. It closes the
                    // decoder held in decoderRef first and then the current source, which may be
                    // the replaced one.
                    try {
                        return ImageDecoder.decodeDrawable(decoder.a(source), D6.v_2(decoderRef, decoder, sampledRef))
                    } finally {
                        decoderRef.element?.close()
                        source.close()
                    }
                }
                2 -> {
                    // Kinds 2 and 3 share one shape: read target's current value, take a range
                    // from the owner, and build the result from owner, value and I9.b_2(range,
                    // value).
                    val value = (target as l2.I_2).value as I1.i_2
                    val owner = argument as I1.D_2
                    val range = (owner.d.e_2 as J1.W_2).value as md.h_2
                    return I1.j_2(owner, value, I9.b_2(range, value))
                }
                3 -> {
                    val value = (target as l2.I_2).value as K1.d_2
                    val owner = argument as K1.y_2
                    val range = (owner.c.h as J1.W_2).value as md.h_2
                    return K1.e(owner, value, I9.b_2(range, value))
                }
                4 -> {
                    val state = target as L5.m_2
                    val entry = argument as L5.j_2
                    // The list is read and written back while holding the monitor of state.a, so
                    // other code synchronizing on the same object cannot see or write it
                    // mid-update.
                    synchronized(state.a) {
                        val backStack: L0_2 = state.b
                        val entries = backStack.value as Iterable<*>
                        val kept = ArrayList<Any?>()
                        // keeps every entry before the given one
                        for (item in entries) {
                            // Matching uses equals, and copying stops at the first equal entry.
                            // For example, [A, B, C] trimmed at B becomes [A], and trimmed at an
                            // absent D stays [A, B, C].
                            if (item as L5.j_2 == entry) {
                                break
                            }
                            kept.add(item)
                        }
                        backStack.k(null, kept)
                    }
                }
                5 -> {
                    val host = target as M.i_2
                    // M.f_2 is launched through E7.i_2.J on host.m0 before the state is checked,
                    // so it runs in both outcomes.
                    val block = M.f_2(host, null)
                    E7.i_2.J(host.m0, null, block, 3)
                    // The choice depends on argument's value at invoke time, not at the time the
                    // task was built.
                    if (((argument as l2.h0_2).value as M.F_2).c == P.c_2.Upsell) {
                        (host.Y.x as ob.q_2).invoke("image_tab_nux")
                    } else {
                        M.G_2.m(host, 1)
                    }
                }
                6 -> {
                    (target as M5.r_2).e(argument as L5.j_2, false)
                }
                7 -> {
                    return re.d_2.r0(target as M7.i_2, argument as KSerializer<Any?>)
                }
                8 -> {
                    (target as () -> Any?).invoke()
                    (argument as Nb.m_2).c.invoke()
                }
                9 -> {
                    val newValue = target as m3.x_2
                    val state = argument as l2.h0_2
                    val currentRange = (state.value as m3.x_2).b
                    // A write is skipped only when the new b matches the current b under h3.X_2.c
                    // and c is also unchanged. A b mismatch always writes, and a matching b with a
                    // different c writes too.
                    if (h3.X_2.c(newValue.b, currentRange)) {
                        val currentComposition = (state.value as m3.x_2).c
                        if (newValue.c != currentComposition) {
                            state.value = newValue
                        }
                    } else {
                        state.value = newValue
                    }
                }
                10 -> {
                    // The supplier's result is handed back through the shared ObjectRef, because
                    // this branch itself returns Unit.
                    val result = (argument as () -> Any?).invoke()
                    (target as Ref.ObjectRef<Any?>).element = result
                }
                11 -> {
                    val layout = (argument as () -> Any?).invoke() as U2.H_2
                    return u3.j_2(e7.g_2.U((target as W1.e).w(layout)))
                }
                12 -> {
                    (target as S1.d_2).d_3.invoke(argument as S1.g_2)
                }
                13 -> {
                    val classification = argument as TextClassification
                    val text = classification.text
                    // The request code is the text's hashCode, or 0 when the text is null, so
                    // classifications with equal text get the same request code.
                    val requestCode = text?.hashCode() ?: 0
                    val intent: Intent? = classification.intent
                    val pendingIntent = PendingIntent.getActivity(target as Context, requestCode, intent, 201326592)
                    // On API 34 and above, send passes a bundle built from
                    // ActivityOptions.makeBasic through E2.C_2.f, and a CanceledException is
                    // logged rather than thrown. Below 34, the plain send lets a CanceledException
                    // reach the caller.
                    if (Build.VERSION.SDK_INT >= 34) {
                        try {
                            pendingIntent.send(E2.C_2.f(ActivityOptions.makeBasic()).toBundle())
                        } catch (e: PendingIntent.CanceledException) {
                            Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                        }
                    } else {
                        pendingIntent.send()
                    }
                }
                14 -> {
                    val enumHolder = target as Sb.f_2
                    val values = enumHolder.b as Array<Enum<*>>
                    val serialName = argument as String
                    // The descriptor is created with room for values.size elements, and every
                    // constant is added by name in array order, each with false. An empty array
                    // yields a descriptor with no elements.
                    val descriptor: PluginGeneratedSerialDescriptor = Wd.x_2(serialName, values.size)
                    for (value in values) {
                        descriptor.k(value.name, false)
                    }
                    return descriptor
                }
                15 -> {
                    val sampledRef = argument as kotlin.jvm.internal.t_2
                    val decoder = target as Y6.e
                    var source: V6.p_2 = decoder.a
                    if (decoder.c) {
                        val peek = source.b0()
                        // Same sniffing as kind 1: on a match at offset 0, the source is rebuilt
                        // from a Z6.a_2 wrapper and the original source's T().
                        if (peek.v(0L, Y6.f_2.b) || peek.v(0L, Y6.f_2.a)) {
                            source = D8.b_2.g(xe.b_2.c(Z6.a_2(source.b0())), source.T())
                        }
                    }
                    val drawable: Drawable
                    try {
                        // r0_2.I is tried first. Only when it yields null is the whole stream
                        // copied into memory.
                        var imageSource: ImageDecoder.Source? = r0_2.I(source, decoder.b, true)
                        if (imageSource == null) {
                            // no direct source: read the whole stream into a direct buffer
                            val buffered = source.b0()
                            val buffer: ByteBuffer
                            try {
                                // N(Long.MAX_VALUE) requests all remaining bytes. The direct
                                // buffer is then sized from the loaded count Y and filled until p
                                // reports nothing left, and flip sets the limit to the bytes
                                // written and the position back to 0 so createSource sees exactly
                                // that data.
                                buffered.N(Long.MAX_VALUE)
                                buffer = ByteBuffer.allocateDirect(buffered.b().Y.toInt())
                                while (!buffered.b().p()) {
                                    buffered.b().read(buffer)
                                }
                                (buffer as Buffer).flip()
                            } catch (e: Throwable) {
                                // B receives the thrown error on failure and null on success; the
                                // original error is then rethrown unchanged.
                                r7.j_2.B(buffered, e)
                                throw e
                            }
                            r7.j_2.B(buffered, null)
                            imageSource = ImageDecoder.createSource(buffer)
                        }
                        drawable = ImageDecoder.decodeDrawable(imageSource, V6.v_2(decoder, sampledRef, 1))
                    } catch (e: Throwable) {
                        // z7.j_2.s follows the same pattern for the outer source: it gets the
                        // error on failure and null after a successful decode.
                        z7.j_2.s(source, e)
                        throw e
                    }
                    z7.j_2.s(source, null)
                    return drawable
                }
                16 -> {
                    // Builds a name-to-index map for descriptor from the names listed in each
                    // element's Xd.q_2 annotations, plus, in the lowercase case, each element's
                    // own name.
                    val namesMap = LinkedHashMap<String, Int>()
                    val json = argument as Xd.c_2
                    val decodeCaseInsensitive = json.a.m
                    val descriptor = target as SerialDescriptor
                    // lowercase requires both json.a.m and the descriptor kind e() being Ud.i_2.b.
                    // Locale.ROOT keeps the result independent of the device locale, so "ID"
                    // becomes "id" even under Turkish rules.
                    val lowercase = decodeCaseInsensitive && descriptor.e() == Ud.i_2.b
                    Yd.u_2.q(json, descriptor)
                    val count = descriptor.f()
                    for (index in 0 until count) {
                        val jsonNamesList = ArrayList<Any?>()
                        for (annotation in descriptor.h(index)) {
                            if (annotation is Xd.q_2) {
                                jsonNamesList.add(annotation)
                            }
                        }
                        // When P0 yields null, this element contributes no alternative names.
                        val jsonNames = Rc.r_2.P0(jsonNamesList) as Xd.q_2?
                        if (jsonNames != null) {
                            val alternatives = jsonNames.names
                            if (alternatives != null) {
                                for (alternative in alternatives) {
                                    var name = alternative
                                    if (lowercase) {
                                        name = name.lowercase(Locale.ROOT)
                                    }
                                    // Every name, alternative or own, is registered through
                                    // Yd.u_2.g together with the element's index.
                                    Yd.u_2.g(namesMap, descriptor, name, index)
                                }
                            }
                        }
                        // An element's own name enters the map only when lowercase holds.
                        val elementName = if (lowercase) descriptor.g(index).lowercase(Locale.ROOT) else null
                        if (elementName != null) {
                            Yd.u_2.g(namesMap, descriptor, elementName, index)
                        }
                    }
                    // An empty map is replaced by Rc.B.x instead of being returned.
                    return if (namesMap.isEmpty()) Rc.B.x else namesMap
                }
                17 -> {
                    Z.u_2.a(target as Z.u_2, argument as Z.w_2)
                }
                18 -> {
                    (target as (Z.x_2) -> Unit).invoke(argument as Z.x_2)
                }
                19 -> {
                    // Nothing happens when target's f is set. Otherwise C2.B.k1 runs on node.C0,
                    // but only if node.u0 is true.
                    if (!(target as a2.N_2).f) {
                        val node = (argument as t0_2).H0
                        if (node.u0) {
                            C2.B.k1(node.C0)
                        }
                    }
                }
                20 -> {
                    val size = ((argument as l2.h0_2).value as u3.l_2).a
                    val manager = target as n0_2
                    val selection = manager.j()
                    val position: Long
                    if (selection != null) {
                        val handle = manager.i()
                        // A null handle maps to -1 and so takes the no-position path, just as a
                        // null selection does.
                        val branch = if (handle == null) -1 else o0_2.`$SwitchMap$P1$h0_2`[handle.ordinal]
                        position = when (branch) {
                            // packed NaN pair: no position
                            -1 -> 9205357640488583168L
                            // Handles mapped to 1 and 2 compute the position from selection.a and
                            // selection.b respectively.
                            1 -> p0_2.b(manager, size, selection.a)
                            2 -> p0_2.b(manager, size, selection.b)
                            3 -> throw IllegalStateException("SelectionContainer does not support cursor")
                            else -> throw Qc.g_2()
                        }
                    } else {
                        position = 9205357640488583168L
                    }
                    return D2.b_2(position)
                }
                21 -> {
                    val size = ((argument as l2.h0_2).value as u3.l_2).a
                    val manager = target as K0_2
                    val dragPosition = manager.j()
                    // run lets every failed check fall through to the shared no-position value at
                    // its end, while the successful path leaves early with return@run.
                    val position = run {
                        if (dragPosition != null) {
                            val text = manager.m()
                            if (text != null && text.Y.length != 0) {
                                val handle = manager.q.value as P1.h0_2?
                                val branch = if (handle == null) -1 else M0_2.`$SwitchMap$P1$h0_2`[handle.ordinal]
                                if (branch != -1) {
                                    // Branches 1 and 2 take the upper 32 bits of manager.n().b,
                                    // and branch 3 takes the lower 32 bits. A packed value of (5
                                    // shl 32) or 9 gives offset 5 for branches 1 and 2, and 9 for
                                    // branch 3.
                                    val rawOffset: Long = when (branch) {
                                        1, 2 -> {
                                            val range = manager.n().b
                                            h3.X_2.c
                                            range shr 32
                                        }
                                        3 -> {
                                            val range = manager.n().b
                                            h3.X_2.c
                                            range and 0xffffffffL
                                        }
                                        else -> throw Qc.g_2()
                                    }
                                    val offset = rawOffset.toInt()
                                    val textState: x0_2? = manager.d
                                    if (textState != null) {
                                        val layoutResult: Z0_2? = textState.d()
                                        if (layoutResult != null) {
                                            val currentState: x0_2? = manager.d
                                            if (currentState != null) {
                                                val annotated = currentState.a.a
                                                if (annotated != null) {
                                                    val transformed = r7.j_2.J(manager.b.p(offset), 0, annotated.Y.length)
                                                    // dragX is the Float whose raw bits sit in the upper
                                                    // 32 bits of the Long returned by layoutResult.d.
                                                    val dragX = Float.fromBits((layoutResult.d(dragPosition.a_3) shr 32).toInt())
                                                    val textLayout = layoutResult.a
                                                    val paragraphs = textLayout.b
                                                    val line = paragraphs.d(transformed)
                                                    val lineLeft = textLayout.e(line)
                                                    val lineRight = textLayout.f(line)
                                                    // min and max order the bounds even when e(line) is
                                                    // greater than f(line).
                                                    val clampedX = r7.j_2.I(dragX, Math.min(lineLeft, lineRight), Math.max(lineLeft, lineRight))
                                                    // A position is produced when u3.l_2.b(size, 0L)
                                                    // holds, or when dragX lies within half the width
                                                    // from clampedX. The width is the upper 32 bits of
                                                    // size and is halved with integer division, so a
                                                    // width of 101 allows a distance of up to 50.
                                                    if (u3.l_2.b(size, 0L) || !(Math.abs(dragX - clampedX) > (size shr 32).toInt() / 2)) {
                                                        val lineTop = paragraphs.f(line)
                                                        // centerY is the midpoint between the line top
                                                        // f(line) and b(line); top 20 and b 40 give 30.
                                                        // Packing puts clampedX's raw bits in the upper half
                                                        // and centerY's in the lower half, the same layout
                                                        // used to read dragX.
                                                        val centerY = (paragraphs.b(line) - lineTop) / 2 + lineTop
                                                        return@run (clampedX.toRawBits().toLong() shl 32) or
                                                            (centerY.toRawBits().toLong() and 0xffffffffL)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // packed NaN pair: no position
                        9205357640488583168L
                    }
                    return D2.b_2(position)
                }
                22 -> {
                    val state = argument as W5_2
                    // The range is built from state.b() and state.e.g(), with both remaining
                    // arguments fixed at 0.
                    val range = Ld.x_2(state.b(), state.e.g(), 0, 0)
                    (target as (Ld.x_2) -> Unit).invoke(range)
                }
                23 -> {
                    (target as (U.t_2) -> Unit).invoke(argument as U.t_2)
                }
                24 -> {
                    (target as (h.I_2) -> Unit).invoke(argument as h.I_2)
                }
                25 -> {
                    val context = argument as Context
                    return ConversationRatingCard.a(target as ConversationRatingCard, context)
                }
                26 -> {
                    return ArticleResultRowComponentKt.a(target as (Any?) -> Unit, argument as ArticleSearchResultRow.ArticleResultRow)
                }
                27 -> {
                    return ArticleRowComponentKt.c(target as (Any?) -> Unit, argument as CollectionDetailsRow.ArticleRow)
                }
                28 -> {
                    return CollectionRowComponentKt.a(target as (Any?) -> Unit, argument as CollectionRowData)
                }
                else -> {
                    // Every kind not matched above, 29 or higher or negative, ends here.
                    return HomeScreenKt.d(target as Window, argument as l2.h0_2)
                }
            }

            return Unit
    }
}
