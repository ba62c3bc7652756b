/*
 * Serves as a three-argument callback whose kind chooses between two bodies. Kind 0 reads layout
 * and status values from the ChatViewModel in first, picks BACKDROP or CHAT as a target, and
 * forwards these with the state value to u0_2.j. Any other kind builds card colors and a modifier
 * chained from the shape in first, the value 12 and two theme colors. It passes them, with content
 * built from second and state, to z7.j_2.b.
 */
package app.state.delay

import Dd.J0_2
import l2.l1_2
import o9.u0_2

class BackdropSlot(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val state: l2.h0_2,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (this.kind) {
            0 -> {
                p1 as u1.C_2
                val composer = p2 as l2.o_2
                (p3 as Number).toInt()
                val conversation = first as app.chat.ChatViewModel
                val layoutState: l1_2 = r7.j_2.j0(conversation.z(), composer, 0)
                val statusFlow: J0_2 = conversation.o()
                var loaded: F.j_2? = null
                // loadedFlag takes the a field only when the collected status is an F.j_2, so a
                // null status or any other subtype yields false.
                val status = l2.B.m(statusFlow, null, composer, 0, 1).getValue() as F.l_2
                if (status is F.j_2) {
                    loaded = status
                }
                val loadedFlag = if (loaded != null) loaded.a else false
                val inputValue = state.getValue() as z.g0_2
                // The target is BACKDROP only when the nested layout value is an app.chat.F_2, and
                // every other app.chat.H_2 yields CHAT.
                val target = if (((layoutState.getValue() as G7.a_2).a.b as app.chat.H_2) is app.chat.F_2) {
                    z.d0_2.BACKDROP
                } else {
                    z.d0_2.CHAT
                }
                u0_2.j(
                    second as bc.p_2,
                    inputValue,
                    first as app.chat.ChatViewModel,
                    target,
                    null,
                    loadedFlag,
                    composer,
                    0,
                )
                Unit
            }
            else -> {
                p1 as u1.C_2
                val composer = p2 as l2.o_2
                (p3 as Number).toInt()
                val composerImpl = composer as l2.t_2
                composerImpl.a0(1487235876)
                val containerColor = s6.g_2.I(composerImpl).k
                val contentColor = s6.g_2.I(composerImpl).c
                // Container, disabled content and disabled container colors all read the same k
                // field, so only the content color (c) differs.
                val disabledContentColor = s6.g_2.I(composerImpl).k
                val disabledContainerColor = s6.g_2.I(composerImpl).k
                val cardColors = i2.d0_2(containerColor, contentColor, disabledContainerColor, disabledContentColor)
                composerImpl.q(false)
                val modifier = x2.o_2.x
                val shape = first as O1.a_2
                val cardModifier = e7.g_2.u(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.b_2.m(e7.g_2.A(modifier, shape), 12),
                        s6.g_2.I(composer).k,
                        shape,
                    ),
                    1,
                    s6.g_2.I(composer).o,
                    shape,
                )
                val valueState = state
                val controller = second as r7.g_2
                // The content lambda captures second as the controller and the same state object
                // that kind 0 reads.
                val content = t2.e.d(2077657390, A1.l_2(14, controller, valueState), composer)
                z7.j_2.b(
                    cardModifier,
                    first as O1.a_2,
                    cardColors,
                    null,
                    null,
                    content,
                    composer,
                    196608,
                    24,
                )
                Unit
            }
        }
    }
}
