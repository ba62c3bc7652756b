/*
 * Two-argument content function that takes a composer and an integer of changed flags, with kind
 * choosing one of eight bodies built from up to three captured arguments. Most bodies first test
 * the flags and the composer, and when the test passes they only call U(). The other paths build
 * handlers by comparing M() with a sentinel before calling l0, and they wrap work in paired a0 and
 * q(false) calls. Kind 2 and the fallback branch also run a fixed e0 to q(true) sequence around
 * their children.
 */
package app.ui

import F1.V0_2

import X2.H0_2

import android.content.Context

import androidx.compose.foundation.layout.LayoutWeightElement

import i2.L1_2
import i2.n5_2

import java.util.Arrays
import java.util.Locale

import kotlin.jvm.internal.Ref

import l2.l1_2

import o9.u0_2

/**
 * Meaning of each argument depends on kind; for example, kind 4 reads a Context, a String and a
 * Ref holding the label, while the fallback reads two lists and the selected-tab state.
 */
class ComposeLambda(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val kind: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * Reorders so the modifier lands in arg1 and the content in arg2, matching how kinds 0, 1 and
     * 2 cast them.
     */
    constructor(modifier: x2.r_2, arg0: Any?, content: t2.d_2, kind: Int) : this(arg0, modifier, content, kind)

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as l2.o_2
        val changed = (p2 as Number).toInt()
        when (kind) {
            0 -> {
                // Low two bits equal to 2 together with B() returning true lead to U() alone:
                // changed = 6 qualifies, while 4 or 7 always run the body.
                if ((changed and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    // Modifier and arg2 are wrapped with A1.l_2 under a fixed key before being
                    // passed, along with arg0, to Y_2.a.
                    val content = t2.e.d(-1594352936, A1.l_2(3, arg1 as x2.r_2, arg2 as gd.f_2), composer)
                    Y_2.a(arg0 as X_2, content, composer, 384)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    val content = arg2 as t2.d_2
                    H_2.a(arg1 as x2.r_2, arg0 as X_2, content, composer, 0, 0)
                }
            }
            2 -> {
                val composerImpl = composer as l2.t_2
                // R gets the low flag bit and whether the low two bits differ from 2; changed = 3
                // passes (1, true), changed = 2 passes (0, false), and a false result leads to
                // U().
                if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
                    var onChanged = composerImpl.M()
                    // Only the l2.n.a sentinel triggers a new handler here, so arg0 is not
                    // compared on later passes.
                    if (onChanged === l2.n.a) {
                        onChanged = Ab.D_2(arg0 as l2.h0_2, 4)
                        composerImpl.l0(onChanged)
                    }
                    val modifier = androidx.compose.ui.layout.a_2.d(arg1 as x2.r_2, onChanged as Function1<Any?, Unit>)
                    val measurePolicy = F1.v_2.d(x2.c_2.x, true)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = E7.i_2.N(composerImpl, modifier)
                    val factory = W2.j_2.b
                    // Sequence shared by both node-building branches: e0, then k(factory) when S
                    // is true or o0() otherwise, then the measure policy, local map, key hash and
                    // modifier, then the children, and finally q(true).
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    l2.B.B(W2.j_2.f, measurePolicy, composerImpl)
                    l2.B.B(W2.j_2.e, localMap, composerImpl)
                    val setKeyHash = W2.j_2.g
                    // C.E_2.w runs only when S is true or M() differs from the hash computed from
                    // T.
                    if (composerImpl.S || composerImpl.M() != keyHash) {
                        C.E_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    l2.B.B(W2.j_2.d, materialized, composerImpl)
                    (arg2 as t2.d_2).invoke(composerImpl, 0)
                    composerImpl.q(true)
                } else {
                    composerImpl.U()
                }
            }
            3 -> {
                if ((changed and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    val composerImpl = composer as l2.t_2
                    // Every a0 call in this class is followed by a matching q(false) on each path
                    // through its branch, including the nested ones in kind 5 and the fallback.
                    composerImpl.a0(-1746271574)
                    val onValue = arg0 as Function1<Any?, Any?>
                    val state = arg1 as L1_2
                    val scope = arg2 as Ld.s_2
                    // Kotlin's or evaluates both sides, so all three f checks run each time; any
                    // true result, or the sentinel, rebuilds the handler with Ab.B.
                    val invalid = composerImpl.f(onValue) or composerImpl.f(state) or composerImpl.f(scope)
                    var onClick = composerImpl.M()
                    if (invalid || onClick === l2.n.a) {
                        onClick = Ab.B(onValue, state, scope, 4)
                        composerImpl.l0(onClick)
                    }
                    val clickAction = onClick as gd.a_2
                    composerImpl.q(false)
                    re.l_2.l(clickAction, null, false, null, null, null, null, null, null, g0.c_2.h, composerImpl, 805306368, 510)
                }
            }
            4 -> {
                if ((changed and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    val modifierBase = x2.o_2.x
                    val role = e3.i_2(2)
                    val composerImpl = composer as l2.t_2
                    composerImpl.a0(-1633490746)
                    val context = arg0 as Context
                    val text = arg1 as String
                    // Click and long-click handlers come from the same q0.a_2 call with 0 and 1,
                    // and each is rechecked separately against context and text.
                    val invalid = composerImpl.h(context) or composerImpl.f(text)
                    var onClick = composerImpl.M()
                    val empty = l2.n.a
                    if (invalid || onClick === empty) {
                        onClick = q0.a_2(text, 0, context)
                        composerImpl.l0(onClick)
                    }
                    val clickAction = onClick as gd.a_2
                    composerImpl.q(false)
                    composerImpl.a0(-1633490746)
                    val invalidLong = composerImpl.h(context) or composerImpl.f(text)
                    var onLongClick = composerImpl.M()
                    if (invalidLong || onLongClick === empty) {
                        onLongClick = q0.a_2(text, 1, context)
                        composerImpl.l0(onLongClick)
                    }
                    val longClickAction = onLongClick as gd.a_2
                    composerImpl.q(false)
                    val modifier = androidx.compose.foundation.a_2.h(modifierBase, false, role, clickAction, longClickAction, 235)
                    // Label is read from the Ref's element at invocation time, so the latest value
                    // assigned to that Ref is shown.
                    val label = (arg2 as Ref.ObjectRef<*>).element as String
                    val typography = s6.g_2.S(composerImpl).k
                    n5_2.b(label, modifier, E2.w_2.b(0.3f, s6.g_2.I(composerImpl).d_3), 0L, null, null, null, 0L, null, s3.k_2(3), 0L, 0, false, 0, 0, null, typography, composerImpl, 0, 0, 65016)
                }
            }
            5 -> {
                if ((changed and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    val composerImpl = composer as l2.t_2
                    composerImpl.a0(-313671309)
                    val label = arg0 as String?
                    if (label != null) {
                        // Locale.ROOT keeps uppercasing independent of the device locale, so the
                        // Turkish dotted i rule never applies.
                        val upper = label.uppercase(Locale.ROOT)
                        // Colors resolve in this order: a value under fb.b_2.a; otherwise the
                        // fb.b_2.b palette applied to a theme from cb.B.a; if that theme is null
                        // too, STANDARD when H0_2.a is true, LIGHTS_OUT when d.h0_2.B returns
                        // true, and STANDARD otherwise.
                        var colors = composerImpl.j(fb.b_2.a) as fb.a_2?
                        if (colors == null) {
                            val palette = composerImpl.j(fb.b_2.b) as fb.c_2
                            var theme = composerImpl.j(cb.B.a) as cb.A_2?
                            if (theme == null) {
                                composerImpl.a0(1295570122)
                                val inspectionMode = composerImpl.j(H0_2.a) as Boolean
                                composerImpl.q(false)
                                theme = if (inspectionMode) {
                                    cb.A_2.STANDARD
                                } else if (d.h0_2.B(composerImpl, 1295571704, composerImpl, false)) {
                                    cb.A_2.LIGHTS_OUT
                                } else {
                                    cb.A_2.STANDARD
                                }
                            }
                            colors = palette.a(theme, composerImpl)
                        }
                        n5_2.b(upper, null, colors.d_3, u0_2.g0(12), null, null, l3.p_2.k0, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 130994)
                    }
                    // Runs whether or not the label was null, closing the a0 opened above.
                    composerImpl.q(false)
                    val weight = 1.0f
                    if (!(weight > 0.0)) {
                        G1.a_2.a("invalid weight; must be greater than zero")
                    }
                    V0_2.a(composerImpl, LayoutWeightElement(true, r7.j_2.F(weight, Float.MAX_VALUE)))
                    val visibleState: l1_2 = arg1 as l2.h0_2
                    // Visibility is read from arg1's value on each invocation and passed along
                    // with a content lambda built over arg2 and that state.
                    val visible = visibleState.value as Boolean
                    androidx.compose.animation.a_2.a(visible, null, null, null, null, null, t2.e.d(-903933388, Ea.g_2(4, arg2 as gd.a_2, visibleState), composerImpl), composerImpl, 1572864, 62)
                }
            }
            6 -> {
                val composerImpl = composer as l2.t_2
                if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
                    val formatArgs = Arrays.copyOf(arg2 as Array<Any?>, 0)
                    t3.a_2.c(arg0 as String, arg1 as String, composerImpl, formatArgs)
                } else {
                    composerImpl.U()
                }
            }
            else -> {
                if ((changed and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    // Fallback branch chooses between a tab selector and a fixed header, then
                    // shows pages or posts according to the selected tab.
                    val modifier = androidx.compose.foundation.layout.d_2.d(x2.o_2.x, 1.0f)
                    val verticalAlignment = x2.c_2.u0
                    val measurePolicy = F1.E_2.a(F1.p_2.c, verticalAlignment, composer, 48)
                    val composerImpl = composer as l2.t_2
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = E7.i_2.N(composer, modifier)
                    val factory = W2.j_2.b
                    composerImpl.e0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.o0()
                    }
                    l2.B.B(W2.j_2.f, measurePolicy, composer)
                    l2.B.B(W2.j_2.e, localMap, composer)
                    val setKeyHash = W2.j_2.g
                    if (composerImpl.S || composerImpl.M() != keyHash) {
                        C.E_2.w(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    l2.B.B(W2.j_2.d, materialized, composer)
                    val pages = arg0 as List<*>
                    val pagesEmpty = pages.isEmpty()
                    val posts = arg1 as List<*>
                    val postsEmpty = posts.isEmpty()
                    composerImpl.a0(62152946)
                    val selectedTab = arg2 as l2.h0_2
                    // Cases: when both lists are non-empty, the selector is driven by selectedTab;
                    // when only pages or only posts have content, a fixed header is shown and
                    // selectedTab is forced to that list; when both are empty, neither appears and
                    // selectedTab is left unchanged.
                    if (!pagesEmpty || !postsEmpty) {
                        if (!pagesEmpty && !postsEmpty) {
                            // Both lists have content: show the tab selector
                            composerImpl.a0(1926876395)
                            u1.o_2.a(null, null, composer, 0, 3)
                            val selectedIndex = (selectedTab.value as x.l_2).x
                            val tabs = x.l_2.l0
                            val tabStyle = x.e.x
                            composerImpl.a0(5004770)
                            var onSelect = composerImpl.M()
                            if (onSelect === l2.n.a) {
                                // F1.f_2 is built with selectedTab only when the sentinel is seen,
                                // and is then passed on as the selection callback.
                                onSelect = F1.f_2(11, selectedTab)
                                composerImpl.l0(onSelect)
                            }
                            val selectAction = onSelect as Function2<Any?, Any?, Any?>
                            composerImpl.q(false)
                            F7.f_2.l(selectedIndex, tabs, tabStyle, selectAction, null, null, composer, 3072, 48)
                            composerImpl.q(false)
                        } else {
                            composerImpl.a0(1927526031)
                            if (!pagesEmpty) {
                                composerImpl.a0(1927637693)
                                u1.o_2.a(null, E7.i_2.U(composer, 2131820740), composer, 0, 1)
                                selectedTab.value = x.l_2.Pages
                                composerImpl.q(false)
                            } else {
                                composerImpl.a0(1927829149)
                                u1.o_2.a(null, E7.i_2.U(composer, 2131820742), composer, 0, 1)
                                selectedTab.value = x.l_2.Posts
                                composerImpl.q(false)
                            }
                            composerImpl.q(false)
                        }
                    }
                    composerImpl.q(false)
                    // Ordinal 0 shows pages through u1.o_2.c and ordinal 1 shows posts through
                    // u1.o_2.e, each only when that list is non-empty; any other ordinal throws
                    // what d.h0_2.f returns.
                    val ordinal = (selectedTab.value as x.l_2).ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            throw d.h0_2.f(62197130, composerImpl, false)
                        }
                        composerImpl.a0(1928240333)
                        if (!postsEmpty) {
                            u1.o_2.e(posts, null, composer, 0)
                        }
                        composerImpl.q(false)
                    } else {
                        composerImpl.a0(1928161035)
                        if (!pagesEmpty) {
                            u1.o_2.c(pages, null, composer, 0)
                        }
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                }
            }
        }
    }
}
