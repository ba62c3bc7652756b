/*
 * Draws a single nullable string in a style picked by kind, and every branch opens on the same
 * two-bit flags test that may reduce the call to U(). Kinds 1-3 hand the text to id.a_2.d with
 * differing Fb.a_2 values and arguments. Kinds 5-8 and the fallback pass it to n5_2.b, either
 * unstyled or with a style built from s6.g_2 values. Kinds 4 and 9 resolve a cb.o_2 theme through
 * the same lookup chain. Kind 0 also sets up a layout node holding the text followed by a labelled
 * element.
 */
package app.callbacks

import F1.F0
import app.survey.h0_2
import h3.Y_2
import i2.n5_2
import o9.u0_2

class StringContent(val text: String?, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                val composer = p1 as l2.o_2
                val flags = (p2 as Number).toInt()
                // The test uses mask 3 against 2: flags 2 reaches B() and may end at U(), while 0,
                // 1 or 3 always draw.
                if ((flags and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    val modifier = x2.o_2.x
                    // The measure policy from F0.a, the composer's local map and the modifier from
                    // E7.i_2.N are computed before e0, since they are written with l2.B.B once k
                    // or o0 has run.
                    val measurePolicy = F0.a(F1.p_2.a, x2.c_2.q0, composer, 0)
                    val composite = composer as l2.t_2
                    val keyHash = composite.T.hashCode()
                    val localMap = composite.l()
                    val materialized = E7.i_2.N(composite, modifier)
                    val nodeFactory = W2.j_2.b
                    composite.e0()
                    // k(nodeFactory) runs when S is true and o0() otherwise; either way the l2.B.B
                    // writes below follow.
                    if (composite.S) {
                        composite.k(nodeFactory)
                    } else {
                        composite.o0()
                    }
                    l2.B.B(W2.j_2.f, measurePolicy, composite)
                    l2.B.B(W2.j_2.e, localMap, composite)
                    val setKeyHash = W2.j_2.g
                    // The key hash is written through C.E_2.w only when S is true or M() differs
                    // from it.
                    if (composite.S || composite.M() != keyHash) {
                        C.E_2.w(keyHash, composite, keyHash, setKeyHash)
                    }
                    l2.B.B(W2.j_2.d, materialized, composite)
                    // Text goes out with every optional argument empty; the same call with 131070
                    // recurs in kinds 5-8, while calls that supply a style in the seventeenth slot
                    // use 65534.
                    n5_2.b(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composite,
                        0,
                        0,
                        131070
                    )
                    u0_2.y(composite, 0)
                    // The label comes from E7.i_2.U with the fixed id, and its colors pair two
                    // values from s6.g_2.L, both made inside group 586194860.
                    val label = E7.i_2.U(composite, 2131821547)
                    composite.a0(586194860)
                    val colors = Mb.c_2(s6.g_2.L(composite).i(), s6.g_2.L(composite).a())
                    composite.q(false)
                    F7.f_2.g(
                        label,
                        null,
                        colors,
                        s6.g_2.R(composite).e,
                        null,
                        composite,
                        0,
                        18
                    )
                    // q(true) follows the label and is the only q(true) in this branch, matching
                    // its single e0 call.
                    composite.q(true)
                }
                Unit
            }
            1 -> {
                val composer = p1 as l2.o_2
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    // Kinds 1 and 3 differ only in the Fb.a_2 value; kind 2 also passes true with
                    // 24576 and 12 instead of false with 0 and 28.
                    id.a_2.d(Fb.a_2.m, text, null, 0L, false, composer, 0, 28)
                }
                Unit
            }
            2 -> {
                val composer = p1 as l2.o_2
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    id.a_2.d(Fb.a_2.b, text, null, 0L, true, composer, 24576, 12)
                }
                Unit
            }
            3 -> {
                val composer = p1 as l2.o_2
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    id.a_2.d(Fb.a_2.O, text, null, 0L, false, composer, 0, 28)
                }
                Unit
            }
            4 -> {
                val composer = p1 as l2.o_2
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    val value = text
                    // Kind 4 draws nothing when text is null or pd.o_2.H0 returns true, unlike
                    // kinds 5-8, which pass a null text straight on.
                    if (value != null && !pd.o_2.H0(value)) {
                        val themeLocal = cb.p_2.a
                        val composite = composer as l2.t_2
                        // A non-null value at cb.p_2.a is used as is. Otherwise mode comes from
                        // cb.B.a, or, if that is null, from the Boolean at X2.H0_2.a (true gives
                        // STANDARD) and then from h0_2.B (true gives LIGHTS_OUT, else STANDARD),
                        // and group.a(mode) builds the theme. Example: no theme, no mode, Boolean
                        // false and h0_2.B true gives LIGHTS_OUT. A null at X2.H0_2.a fails the
                        // Boolean cast.
                        var theme = composite.j(themeLocal) as cb.o_2?
                        if (theme == null) {
                            val group = composite.j(cb.p_2.b) as cb.q_2
                            var mode = composite.j(cb.B.a) as cb.A_2?
                            if (mode == null) {
                                composite.a0(1295570122)
                                val isShader = composite.j(X2.H0_2.a) as Boolean
                                composite.q(false)
                                mode = if (isShader) {
                                    cb.A_2.STANDARD
                                } else if (h0_2.B(composite, 1295571704, composite, false)) {
                                    cb.A_2.LIGHTS_OUT
                                } else {
                                    cb.A_2.STANDARD
                                }
                            }
                            theme = group.a(mode, composite)
                        }
                        // theme.h is passed as the style, with 65534 as the last argument.
                        val style = theme.h
                        n5_2.b(
                            text,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            style,
                            composite,
                            0,
                            0,
                            65534
                        )
                    }
                }
                Unit
            }
            5, 6, 7, 8 -> {
                val composer = p1 as l2.o_2
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    // Kinds 5 to 8 produce identical output; only the kind value differs.
                    n5_2.b(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                }
                Unit
            }
            9 -> {
                val composer = p1 as l2.o_2
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    // Kind 9 builds its modifier from b_2.n with 16 and 12 and repeats kind 4's
                    // theme lookup, but it does not skip null or H0 text.
                    val modifier = androidx.compose.foundation.layout.b_2.n(16, 12, x2.o_2.x)
                    val name = cb.p_2.a
                    val composite = composer as l2.t_2
                    var theme = composite.j(name) as cb.o_2?
                    if (theme == null) {
                        val group = composite.j(cb.p_2.b) as cb.q_2
                        var mode = composite.j(cb.B.a) as cb.A_2?
                        if (mode == null) {
                            composite.a0(1295570122)
                            val isShader = composite.j(X2.H0_2.a) as Boolean
                            composite.q(false)
                            mode = if (isShader) {
                                cb.A_2.STANDARD
                            } else if (h0_2.B(composite, 1295571704, composite, false)) {
                                cb.A_2.LIGHTS_OUT
                            } else {
                                cb.A_2.STANDARD
                            }
                        }
                        theme = group.a(mode, composite)
                    }
                    // The style passed to t6.e.a is theme.h run through Y_2.b with l3.z_2.Y and
                    // the other fixed arguments shown.
                    val fontWeight = Y_2.b(
                        theme.h,
                        0L,
                        0L,
                        l3.z_2.Y,
                        null,
                        0L,
                        null,
                        5,
                        0L,
                        null,
                        null,
                        131587,
                        14647291
                    )
                    t6.e.a(
                        text,
                        modifier,
                        fontWeight,
                        0L,
                        composite,
                        0
                    )
                }
                Unit
            }
            else -> {
                val composer = p1 as l2.o_2
                val flags = (p2 as Number).toInt()
                if ((flags and 3) == 2 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    val composite = composer
                    // The fallback style starts from s6.g_2.S(...).i and takes s6.g_2.I(...).c as
                    // its second argument, with the other arguments zero or null, before going to
                    // n5_2.b with 65534.
                    val color = Y_2.b(
                        s6.g_2.S(composite).i,
                        s6.g_2.I(composite).c,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0,
                        0L,
                        null,
                        null,
                        0,
                        16777214
                    )
                    n5_2.b(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        color,
                        composer,
                        0,
                        0,
                        65534
                    )
                }
                Unit
            }
        }
    }
}
