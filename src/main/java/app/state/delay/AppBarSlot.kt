/*
 * Serves as a three-argument callback whose kind selects one of two bodies, each taking a scope, a
 * composer and a flag word from p1 to p3 and returning Unit. Kind 0 pads the shared modifier,
 * caches a dismiss callback for the ChatViewModel and passes visibility, modifier and callback to
 * re.l_2.f. Other kinds emit a layout node. They then cache a handler bound to the model's onEvent
 * and pass it to u0_2.i before closing with q(true).
 */
package app.state.delay

import B1.o0_2
import F1.F0
import F1.H0_2
import F1.I0_2
import F1.M0_2
import F1.T0_2
import F1.V0_2
import o9.u0_2

@Suppress("UNCHECKED_CAST")
class AppBarSlot(
    @JvmField val component: app.chat.ChatViewModel,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val unit = Unit
        val empty = l2.n.a
        val modifier = x2.o_2.x
        when (this.kind) {
            0 -> {
                p1 as u1.C_2
                val composer = p2 as l2.o_2
                (p3 as Number).toInt()
                val conversation = component
                val visibility = conversation.g()
                val insetsCache = T0_2.v
                val startInsets = F1.i_2.c(composer)
                val endInsets = F1.i_2.c(composer)
                // The padding pairs the e field of the first inset read with the c field of the
                // second, though both come from the same call on the composer.
                val paddedModifier = V0_2.l(modifier, M0_2(startInsets.e, endInsets.c))
                val composerImpl = composer as l2.t_2
                composerImpl.a0(5004770)
                val changedConversation = composerImpl.h(conversation)
                var rememberedDismiss = composerImpl.M()
                // A new callback is built only when h reports the model as changed or the slot
                // read by M() holds the empty marker. Otherwise the earlier instance is reused, so
                // one model keeps the same lambda identity across calls.
                if (changedConversation || rememberedDismiss === empty) {
                    rememberedDismiss = o0_2(2, conversation)
                    composerImpl.l0(rememberedDismiss)
                }
                val onDismiss = rememberedDismiss as () -> Unit
                composerImpl.q(false)
                re.l_2.f(visibility, paddedModifier, null, onDismiss, composerImpl, 0)
                return unit
            }
            else -> {
                p1 as I0_2
                val composer = p2 as l2.o_2
                val dirty = (p3 as Number).toInt()
                // Masking with 0x11 keeps two bits, and only a result of 16 lets B() decide
                // whether U() replaces the body. For example, dirty 16 qualifies, while dirty 17
                // or 0 always runs it.
                if ((dirty and 0x11) == 16) {
                    val composerImpl = composer as l2.t_2
                    if (composerImpl.B()) {
                        composerImpl.U()
                        return unit
                    }
                }
                val measurePolicy: H0_2 = F0.a(F1.p_2.a, x2.c_2.q0, composer, 0)
                val composerImpl = composer as l2.t_2
                val compoundHash = composerImpl.T.hashCode()
                val locals = composerImpl.l()
                val materialized = E7.i_2.N(composer, modifier)
                val nodeConstructor = W2.j_2.b
                composerImpl.e0()
                // S selects between k, which receives the node constructor, and o0. The policy,
                // locals, hash and modifier writes below follow in that order either way.
                if (composerImpl.S) {
                    composerImpl.k(nodeConstructor)
                } else {
                    composerImpl.o0()
                }
                l2.B.B(W2.j_2.f, measurePolicy, composer)
                l2.B.B(W2.j_2.e, locals, composer)
                val setCompoundHash = W2.j_2.g
                // The hash is written when S is set or when the value read back from M() differs,
                // for example a stored 0 against a new hash of 42.
                if (composerImpl.S || composerImpl.M() != compoundHash) {
                    ComposeSupport.updateCompoundHash(compoundHash, composerImpl, compoundHash, setCompoundHash)
                }
                l2.B.B(W2.j_2.d, materialized, composer)
                composerImpl.a0(5004770)
                val conversation = component
                val changedConversation = composerImpl.h(conversation)
                var rememberedHandler = composerImpl.M()
                if (changedConversation || rememberedHandler === empty) {
                    rememberedHandler = D7.f_2(
                        1,
                        conversation,
                        app.chat.ChatViewModel::class.java,
                        "onEvent",
                        "onEvent(Lai/x/grok/conversation/GrokConversationComponent\$GrokConversationEvent;)V",
                        0,
                        7,
                    )
                    composerImpl.l0(rememberedHandler)
                }
                val eventHandler = rememberedHandler as nd.e
                composerImpl.q(false)
                u0_2.i(0, eventHandler as (Any?) -> Unit, composer, null)
                composerImpl.q(true)
                return unit
            }
        }
    }
}
