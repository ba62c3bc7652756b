/*
 * Emits a button's inner content through the composer: an icon, a V0_2.a call and a text label,
 * each gated by fillMaxWidth and expanded. After the setup calls, fillMaxWidth false leaves only
 * the label possible, expanded false leaves only the icon, and both false emit nothing more. size
 * supplies the icon size in both states.
 */
package app.ui.button

import C.E_2
import F1.F0
import F1.V0_2
import i2.n5_2
import icons.AppIcon
import l2.B
import widgets.IconWidget

class ButtonContent(
    val fillMaxWidth: Boolean,
    val expanded: Boolean,
    val size: ButtonSize,
    val icon: AppIcon,
    val label: String,
) : (l2.o_2, Int) -> Unit {
    override fun invoke(composer: l2.o_2, changed: Int) {
        // Example: changed = 6 gives 6 and 3 = 2, so B() is checked and, if it returns true, only
        // U() runs; changed = 0 or 1 always takes the full path below.
        if ((changed and 3) == 2 && (composer as l2.t_2).B()) {
            (composer as l2.t_2).U()
        } else {
            val verticalAlignment = x2.c_2.r0
            val modifier = x2.o_2.x
            val rowPolicy = F0.a(F1.p_2.a, verticalAlignment, composer, 48)
            val composerImpl = composer as l2.t_2
            val keyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materialized = E7.i_2.N(composer, modifier)
            val nodeFactory = W2.j_2.b
            composerImpl.e0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.o0()
            }
            B.B(W2.j_2.f, rowPolicy, composer)
            B.B(W2.j_2.e, localMap, composer)
            val setKeyHash = W2.j_2.g
            if (composerImpl.S || composerImpl.M() != keyHash) {
                E_2.w(keyHash, composerImpl, keyHash, setKeyHash)
            }
            B.B(W2.j_2.d, materialized, composer)
            // Each a0 call below is matched by exactly one q(false) whether or not its branch
            // runs, with q(true) last; keep that pairing when editing branches.
            composerImpl.a0(-1505151716)
            if (fillMaxWidth) {
                // When expanded the base is multiplied by 1.2, so a base of 15 gives 18; when
                // collapsed size.iconSize is used as is, for example 22 for ButtonSizeLarge.
                composerImpl.a0(-1505150591)
                // Next to the label the icon is scaled from the size's text value
                val iconSize = if (expanded) u3.o_2.c(size.contentColor(composer)) * 1.2f else size.iconSize
                composerImpl.q(false)
                val sized = androidx.compose.foundation.layout.d_2.l(modifier, iconSize)
                val animated = androidx.compose.animation.b_2.b(
                    if (expanded) androidx.compose.foundation.layout.b_2.k(sized, -3f, 0.0f, 2) else sized,
                    null,
                    3,
                )
                IconWidget.Icon(icon, null, animated, 0L, false, composer, 48, 24)
            }
            composerImpl.q(false)
            composerImpl.a0(-1505133172)
            // V0_2.a runs only when both the icon above and the label below are emitted, and it
            // falls between them.
            if (fillMaxWidth && expanded) {
                V0_2.a(composer, androidx.compose.foundation.layout.d_2.p(modifier, 3f))
            }
            composerImpl.q(false)
            composerImpl.a0(-1505129696)
            if (expanded) {
                n5_2.b(
                    label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                    composer, 0, 3120, 120830,
                )
            }
            composerImpl.q(false)
            composerImpl.q(true)
        }
    }
}
