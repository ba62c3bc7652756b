/*
 * Produces a value chosen by kind on each invoke. Most branches return a new object or a fixed
 * instance held by another class, and several only read a static member and then return null. Kind
 * 10 always throws instead of producing a value, and any kind outside 0 to 28 reaches the final
 * else.
 */
package app.state.delay

import android.os.Looper
import app.survey.s0_2
import d2.U0_2
import d2.u0_2

/**
 * Zero-argument factory; [kind] selects the value that is produced.
 */
class ProviderFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
            when (kind) {
                0 -> return O1.f_2.b(24)
                1 -> {
                    var mainThreadId: Long? = null
                    try {
                        // Reads the main Looper's thread id. Any Exception leaves it null, so
                        // callers must accept a null result.
                        mainThreadId = Looper.getMainLooper().getThread().getId()
                    } catch (e: Exception) {
                        // the id stays null when the main thread cannot be read
                    }
                    return mainThreadId
                }
                2 -> return D7.g_2()
                3 -> return F1.P_2(0, 0, 0, 0)
                4 -> return F7.d_2(null)
                5 -> {
                    // Reading P1.H_2.a loads that class if it is not yet loaded, and the branch
                    // returns null. Kinds 9, 15, 17, 19, 23 and 26 have the same shape.
                    P1.H_2.a
                    return null
                }
                // Kinds 6 and 7 build the same value, u3.j_2 of 0L.
                6 -> return u3.j_2(0L)
                7 -> return u3.j_2(0L)
                8 -> {
                    T6.t_2.a
                    return T6.b_2.a
                }
                9 -> {
                    W1.g_2.a
                    return null
                }
                // Every call with kind 10 ends in this exception, so no caller gets a value from
                // it.
                10 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
                11 -> return bc.e()
                12 -> return bc.K_2(10)
                13 -> {
                    bc.f_2.a
                    val onColor = E2.w_2.k
                    bc.s_2.d
                    // searchBorderColor is derived through E2.w_2.b only when onColor differs from
                    // 16L; otherwise onColor is used unchanged.
                    val searchBorderColor = if (onColor != 16L) E2.w_2.b(E2.w_2.d(onColor) * 0.7F, onColor) else onColor
                    val studiousSearchContentColor = bc.s_2(searchBorderColor)
                    val studiousSearchContainerColor2 = bc.f_2.a
                    bc.q_2.f
                    val colorScheme = bc.s_2.d
                    val tint = id.a_2.A(studiousSearchContentColor)
                    // The result combines onColor, the tint derived from the content color, the
                    // container color and the colorScheme read from bc.s_2.d.
                    return bc.q_2(onColor, tint, studiousSearchContainerColor2, 0.15F, colorScheme)
                }
                14 -> return bc.K_2(3)
                15 -> {
                    cb.f_2.a
                    return null
                }
                16 -> return cb.E_2.a
                17 -> {
                    cb.p_2.a
                    return null
                }
                18 -> return cb.F_2.a
                19 -> {
                    cb.B.a
                    return null
                }
                20 -> return Wd.e(app.survey.N_2.a)
                21 -> return Wd.e(s0_2.a)
                22 -> {
                    Ad.T_2.a
                    return Hd.d_2.Y
                }
                23 -> {
                    u0_2.a
                    return null
                }
                24 -> return U0_2.b
                25 -> return e7.c_2.a
                26 -> {
                    fb.b_2.a
                    return null
                }
                27 -> {
                    fb.b_2.a
                    return fb.e.a
                }
                28 -> return id.a_2.b(-2, 6, null)
                else -> return h0.i_2()
            }
    }
}
