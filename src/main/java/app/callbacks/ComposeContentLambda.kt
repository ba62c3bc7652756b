/*
 * Dispatches one three-argument callback on the kind integer fixed at construction. The first and
 * second fields hold the values each branch casts back to concrete types, so a wrong pairing of
 * kind and arguments fails with ClassCastException at call time. Each call receives a scope
 * object, a composer and an Int flags word. Branches 0, 2, 3 and 4 first test those flags and may
 * return early after calling U(), and branches 0, 2 and the fallback cache lambdas through the
 * composer's M()/l0() pair before passing them on. Every a0 opened in a completed branch is
 * matched by a later q before it returns.
 */
package app.callbacks

import D.c0_2
import D.d0_2
import D.e0_2
import D.f0_2
import F1.I0_2
import app.voice.grok.a0_2
import u1.r0_2
import app.chat.h0_2

@Suppress("UNCHECKED_CAST")
class ComposeContentLambda(val kind: Int, val first: Any?, val second: Any?) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind 3, storing the model in first and the options in second, the order branch 3 casts
     * them back in.
     */
    constructor(model: I7.b_2, options: app.coroutines2.A_2) : this(3, model, options) {
        ib.c_2.a
    }

    /**
     * Fixes kind 5, which matches no case and so runs the else branch; the state goes into first
     * and the controller into second, swapped from the parameter order.
     */
    constructor(controller: h0_2, state: l2.h0_2) : this(5, state, controller)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // modifier is the base for branch 3's width and branch 4's fallback; empty is the marker
        // that M() results are compared against before reuse.
        val modifier: x2.r_2 = x2.o_2.x
        val empty = l2.n.a
        return when (kind) {
            0 -> {
                val rowScope = p1 as I0_2
                val composer = p2 as l2.o_2
                var flags = (p3 as Number).toInt()
                // Bits 1-2 (mask 6) are filled only when clear: f(rowScope) true adds 4 and false
                // adds 2, so flags 16 with f false becomes 18.
                if ((flags and 6) == 0) {
                    flags = flags or if (!(composer as l2.t_2).f(rowScope)) 2 else 4
                }
                // Mask 0x13 equals 18 only with bits 1 and 4 set and bit 0 clear; then B() decides
                // whether U() is the only work done.
                if ((flags and 0x13) == 18) {
                    val skipping = composer as l2.t_2
                    if (skipping.B()) {
                        skipping.U()
                        return Unit
                    }
                }
                val fn = composer as l2.t_2
                fn.a0(5004770)
                val stateRef = first as l2.h0_2
                val changed = fn.f(stateRef)
                var remembered = fn.M()
                // v_2(stateRef, 2) is built and stored with l0 only when f(stateRef) returned true
                // or M() gave the empty marker; otherwise the object M() returned is passed on.
                if (changed || remembered === empty) {
                    remembered = v_2(stateRef, 2)
                    fn.l0(remembered)
                }
                fn.q(false)
                // flags and 0xe keeps bits 1-3, so 18 becomes 2.
                e7.g_2.q(rowScope, remembered as (Any?) -> Unit, second as cb.A_2, fn, flags and 0xe)
                Unit
            }
            1 -> {
                // Branch 1 has no flags test; the casts only check types and the Int is discarded.
                p1 as u1.C_2
                val composer = p2 as l2.o_2
                (p3 as Number).toInt()
                val mod2 = androidx.compose.foundation.layout.b_2.q(first as x2.r_2, 0.0f, 0.0f, 0.0f, 12, 7)
                gf.h_2.h(0, second as (Any?) -> Unit, null, composer, mod2)
                Unit
            }
            2 -> {
                p1 as F1.G_2
                val composer = p2 as l2.o_2
                val flags = (p3 as Number).toInt()
                // Without widening, mask 0x11 against 16 lets flags 16 reach B(), while 0 or 17
                // always draw.
                if ((flags and 0x11) == 16) {
                    val skipping = composer as l2.t_2
                    if (skipping.B()) {
                        skipping.U()
                        return Unit
                    }
                }
                val providerRef = first as f0_2
                // A c0_2 draws with two cached lambdas, a d0_2 with one and an e0_2 with none; any
                // other f0_2 throws the exception that d.h0_2.f returns.
                val isExpanded = providerRef is c0_2
                val callback = second as (Any?) -> Unit
                if (isExpanded) {
                    val collapsed = composer as l2.t_2
                    collapsed.a0(1558509538)
                    val originalExpanded = providerRef as c0_2
                    collapsed.a0(5004770)
                    val activateChanged = collapsed.f(callback)
                    var onActivate = collapsed.M()
                    // Each lambda wraps the same callback and is read and written within its own
                    // a0(5004770)/q(false) pair.
                    if (activateChanged || onActivate === empty) {
                        onActivate = Cd.y_2(1, callback)
                        collapsed.l0(onActivate)
                    }
                    collapsed.q(false)
                    collapsed.a0(5004770)
                    val deactivateChanged = collapsed.f(callback)
                    var onDeactivate = collapsed.M()
                    if (deactivateChanged || onDeactivate === empty) {
                        onDeactivate = D.r_2(callback, 0)
                        collapsed.l0(onDeactivate)
                    }
                    collapsed.q(false)
                    r7.j_2.i(
                        originalExpanded,
                        onActivate as (Any?) -> Unit,
                        onDeactivate as (Any?) -> Unit,
                        null,
                        collapsed,
                        0
                    )
                    collapsed.q(false)
                } else if (providerRef is d0_2) {
                    val rc2 = composer as l2.t_2
                    rc2.a0(-1196638847)
                    rc2.a0(5004770)
                    val retryChanged = rc2.f(callback)
                    var onRetry = rc2.M()
                    if (retryChanged || onRetry === empty) {
                        onRetry = D.h_2(callback, 1)
                        rc2.l0(onRetry)
                    }
                    rc2.q(false)
                    r7.j_2.d(0, onRetry as () -> Unit, rc2, null)
                    rc2.q(false)
                } else {
                    if (providerRef !is e0_2) {
                        throw d.h0_2.f(-1196653146, composer as l2.t_2, false)
                    }
                    val loading = composer as l2.t_2
                    loading.a0(-1196634130)
                    r7.j_2.m(0, null, loading, null)
                    loading.q(false)
                }
                Unit
            }
            3 -> {
                val fScope = p1 as r0_2
                val composer = p2 as l2.o_2
                val flags = (p3 as Number).toInt()
                val updatedFlags = if ((flags and 6) == 0) {
                    flags or if (!(composer as l2.t_2).f(fScope)) 2 else 4
                } else {
                    flags
                }
                if ((updatedFlags and 0x13) == 18) {
                    val skipping = composer as l2.t_2
                    if (skipping.B()) {
                        skipping.U()
                        return Unit
                    }
                }
                val fillW = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
                ib.c_2.a
                val factory = ba.c_2(fScope)
                val binder = second as app.coroutines2.A_2
                s6.g_2.i(first as I7.b_2, fillW, binder, factory, composer, 48)
                Unit
            }
            4 -> {
                val bScope = p1 as app.coroutines2.F_2
                val composer = p2 as l2.o_2
                var flags = (p3 as Number).toInt()
                // Bit 8 chooses the check: when it is clear f(bScope) is used, when set h(bScope);
                // flags 8 with h true becomes 12, which fails the 18 test and draws.
                if ((flags and 6) == 0) {
                    val changed = if ((flags and 8) == 0) {
                        (composer as l2.t_2).f(bScope)
                    } else {
                        (composer as l2.t_2).h(bScope)
                    }
                    flags = flags or if (!changed) 2 else 4
                }
                if ((flags and 0x13) == 18) {
                    val skipping = composer as l2.t_2
                    if (skipping.B()) {
                        skipping.U()
                        return Unit
                    }
                }
                val cfgWrapper = first as w7.a_2
                val chatConfig = cfgWrapper.d
                val cp3 = composer as l2.t_2
                cp3.a0(-1963451828)
                var sideContent: x2.r_2? = null
                // A null cfgWrapper.d leaves sideContent null, so the base modifier is used.
                if (chatConfig != null) {
                    sideContent = chatConfig.a(bScope, cfgWrapper.b, cp3, flags and 0xe)
                }
                cp3.q(false)
                val sidePane = sideContent ?: modifier
                val boxAlign = F1.v_2.d(x2.c_2.x, false)
                val keyHash = cp3.T.hashCode()
                val localMap = cp3.l()
                val combined = E7.i_2.N(cp3, sidePane)
                val composeNode = W2.j_2.b
                cp3.e0()
                // k(composeNode) runs when S is true and o0() otherwise; then boxAlign, localMap
                // and combined are written with l2.B.B under their W2.j_2 keys.
                if (cp3.S) {
                    cp3.k(composeNode)
                } else {
                    cp3.o0()
                }
                l2.B.B(W2.j_2.f, boxAlign, cp3)
                l2.B.B(W2.j_2.e, localMap, cp3)
                val composeNode2 = W2.j_2.g
                // C.E_2.w writes keyHash only when S is true or M() differs from it.
                if (cp3.S || cp3.M() != keyHash) {
                    C.E_2.w(keyHash, cp3, keyHash, composeNode2)
                }
                l2.B.B(W2.j_2.d, combined, cp3)
                cp3.a0(-904202027)
                (second as s6.u_2).n(bScope, cfgWrapper.a, cp3, flags and 0xe)
                cp3.q(false)
                cp3.q(true)
                Unit
            }
            else -> {
                p1 as u1.C_2
                val composer = p2 as l2.o_2
                (p3 as Number).toInt()
                // items must come from an a0_2 value; the dismiss callback is keyed through h
                // rather than f on controller.g(), and is rebuilt as L_2(stateRef) only when h
                // returns true or M() gives empty.
                val items = ((first as l2.h0_2).value as a0_2).i.b
                val stateRef = (second as h0_2).g()
                val fn = composer as l2.t_2
                fn.a0(5004770)
                val changed = fn.h(stateRef)
                var dismissCallback = fn.M()
                if (changed || dismissCallback === empty) {
                    dismissCallback = app.voice.grok.L_2(stateRef)
                    fn.l0(dismissCallback)
                }
                fn.q(false)
                p0.n.b(0, dismissCallback as (Any?) -> Unit, items, fn, null)
                Unit
            }
        }
    }
}
