/*
 * Builds content from a q_2 settings object and a shared l2.h0_2 state, with kind choosing the
 * role. Any non-zero kind is the outer layer: it derives a modifier from the incoming inner
 * padding and passes a new kind-0 instance, sharing the same settings and state, through t2.e.d to
 * a9.b_2.k. Kind 0 then draws a fixed sequence of sections, several gated by boolean fields of
 * settings, with u0_2 calls between them.
 */
package app.callbacks

import F1.y0_2
import l2.h0_2
import o9.u0_2

class SettingsContainerContent(val settings: q_2, val state: h0_2, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (kind) {
            0 -> {
                val container = p1 as xb.a_2
                val composer = p2 as l2.o_2
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    // Bits 1-2 are filled from f(container): true gives 4 and false gives 2, so a
                    // caller passing 16 with f false ends at 18 and may skip.
                    flags = flags or if ((composer as l2.t_2).f(container)) 4 else 2
                }
                if ((flags and 0x13) == 18 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    u0_2.x(composer, 0)
                    // An account that is not a w6.f_2 yields null for every field and "Anonymous"
                    // as the name, the same name used when n is null.
                    val account = settings.b
                    E7.i_2.k(
                        (account as? w6.f_2)?.j,
                        (account as? w6.f_2)?.n ?: "Anonymous",
                        (account as? w6.f_2)?.f,
                        (account as? w6.f_2)?.g,
                        null,
                        composer,
                        24576
                    )
                    u0_2.x(composer, 0)
                    val content = composer as l2.t_2
                    content.a0(237190769)
                    val navState = state
                    // k gates both ends: E7.i_2.a is drawn first only when k is true, and E7.i_2.j
                    // last only when it is false, so exactly one of the two appears; k is also
                    // passed to E7.i_2.e.
                    val primaryEnabled = settings.k
                    if (primaryEnabled) {
                        E7.i_2.a(container, navState, content, flags and 0xe)
                    }
                    content.q(false)
                    content.a0(237194093)
                    if (settings.l) {
                        E7.i_2.o(container, settings.g, navState, content, flags and 0xe)
                        u0_2.u(content, 0)
                    }
                    content.q(false)
                    // groupFlags keeps bits 1-3 of flags and is given to every later section call.
                    val groupFlags = flags and 0xe
                    E7.i_2.c(container, settings.a, navState, content, groupFlags)
                    u0_2.x(content, 0)
                    E7.i_2.i(groupFlags, content, navState, container, settings.f, settings.e)
                    u0_2.x(content, 0)
                    E7.i_2.e(groupFlags, content, navState, container, settings.k, settings.h)
                    u0_2.x(content, 0)
                    content.a0(237213882)
                    if (settings.j) {
                        E7.i_2.m(container, navState, content, groupFlags)
                    }
                    content.q(false)
                    u0_2.u(content, 0)
                    content.a0(237218159)
                    if (settings.d) {
                        E7.i_2.n(container, navState, content, groupFlags)
                    }
                    content.q(false)
                    content.a0(237221355)
                    if (!primaryEnabled) {
                        E7.i_2.j(container, navState, content, groupFlags)
                    }
                    content.q(false)
                    u0_2.A(content, 0)
                    E7.i_2.b(navState, content, 0)
                    u0_2.t(content, 0)
                }
                Unit
            }
            else -> {
                val innerPadding = p1 as y0_2
                val composer = p2 as l2.o_2
                val flags = (p3 as Number).toInt()
                val updatedFlags = if ((flags and 6) == 0) {
                    flags or if ((composer as l2.t_2).f(innerPadding)) 4 else 2
                } else {
                    flags
                }
                if ((updatedFlags and 0x13) == 18 && (composer as l2.t_2).B()) {
                    (composer as l2.t_2).U()
                } else {
                    // innerPadding and the base modifier go through b_2.l, and s6.g_2.q0 combines
                    // the result with the value of s6.g_2.d0, false and 14.
                    val paddedModifier = s6.g_2.q0(
                        androidx.compose.foundation.layout.b_2.l(x2.o_2.x, innerPadding),
                        s6.g_2.d0(0, composer, 0, 1),
                        false,
                        14
                    )
                    val navState = state
                    // A fresh kind-0 instance is built on each run of this branch and handed over
                    // under key 1640468441 with 3072.
                    a9.b_2.k(
                        paddedModifier,
                        null,
                        null,
                        t2.e.d(1640468441, SettingsContainerContent(settings, navState, 0), composer),
                        composer,
                        3072
                    )
                }
                Unit
            }
        }
    }
}
