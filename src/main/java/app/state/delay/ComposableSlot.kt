/*
 * Serves as a three-argument callback with four bodies chosen by kind, each reading its slot
 * values from first to fourth. Kind 0 caches whether the device lists any camera, adds a camera
 * item only in that case, and then adds two more items that wrap their callbacks with a shared
 * menu state. Kind 1 emits a layout node whose measure policy depends on the fourth state and
 * fills it with inline content for a string. Kind 2 returns a cursor-drawing modifier when four
 * conditions hold, otherwise x2.o_2.x. The last kind forwards text field parts and an emptiness
 * flag.
 */
package app.state.delay

import B1.t0_2
import P1.L0_2
import P1.x0_2
import X2.I0_2
import X2.e1_2
import X2.s0_2
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import androidx.compose.ui.platform.LocalContext
import logging.LogLevel
import logging.Logging

@Suppress("UNCHECKED_CAST")
class ComposableSlot(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Arguments are reordered so that inlineContent is first, density second, sizeState third and
     * state fourth, and kind is fixed at 1, matching what the kind 1 body reads.
     */
    constructor(
        state: l2.h0_2,
        inlineContent: Ia.b_2,
        density: u3.c_2,
        sizeState: l2.h0_2,
    ) : this(inlineContent, density, sizeState, state, 1)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (this.kind) {
            0 -> {
                p1 as F1.G_2
                val composer = p2 as l2.o_2
                val dirty = (p3 as Number).toInt()
                // For dirty 16 the masked value matches and B() decides whether U() replaces the
                // body, while dirty 17 always runs it.
                if ((dirty and 0x11) == 16 && (composer as l2.t_2).B()) {
                    composer.U()
                } else {
                    val composerImpl = composer as l2.t_2
                    val context = composerImpl.j(LocalContext) as Context
                    composerImpl.a0(1849434622)
                    var remembered = composerImpl.M()
                    val empty = l2.n.a
                    // The camera check runs only while the slot holds the empty marker, and later
                    // calls reuse the stored Boolean without querying the system service.
                    if (remembered === empty) {
                        // A CameraAccessException or an AssertionError ends in false after the
                        // message goes to each writer whose priority is at or below Info. Other
                        // exceptions propagate.
                        val hasCamera: Boolean = try {
                            val cameraManager = context.getSystemService("camera") as CameraManager
                            val cameraIds = cameraManager.cameraIdList
                            // An empty id list also counts as no camera.
                            cameraIds.isNotEmpty()
                        } catch (e: CameraAccessException) {
                            val loggers = Logging.writers.values.filter { it.getPriority() <= LogLevel.Info }
                            val message = "Camera not available: $e"
                            for (logger in loggers) {
                                logger.logDebug(null, message)
                            }
                            false
                        } catch (e: AssertionError) {
                            val loggers = Logging.writers.values.filter { it.getPriority() <= LogLevel.Info }
                            val message = "Camera not available: $e"
                            for (logger in loggers) {
                                logger.logDebug(null, message)
                            }
                            false
                        }
                        remembered = hasCamera
                        composerImpl.l0(remembered)
                    }
                    val cameraAvailable = remembered as Boolean
                    composerImpl.q(false)
                    composerImpl.a0(1731110774)
                    // All three items share menuState from fourth, and MenuItemAction receives it
                    // with a different last argument, 0, 1 or 2.
                    val menuState = fourth as l2.h0_2
                    // Only the camera item is conditional; the second and third items are always
                    // added, in that fixed order.
                    if (cameraAvailable) {
                        composerImpl.a0(-1633490746)
                        val onCamera = first as () -> Unit
                        val changedCamera = composerImpl.f(onCamera)
                        var rememberedCamera = composerImpl.M()
                        // A change reported by f or the empty marker rebuilds the wrapped action,
                        // and otherwise the cached instance keeps its identity.
                        if (changedCamera || rememberedCamera === empty) {
                            rememberedCamera = MenuItemAction(onCamera, menuState, 0)
                            composerImpl.l0(rememberedCamera)
                        }
                        val cameraItemClick = rememberedCamera as () -> Unit
                        composerImpl.q(false)
                        G.q_2.a(cameraItemClick, composerImpl, 0)
                    }
                    composerImpl.q(false)
                    composerImpl.a0(-1633490746)
                    val onSecond = second as () -> Unit
                    val changedSecond = composerImpl.f(onSecond)
                    var rememberedSecond = composerImpl.M()
                    if (changedSecond || rememberedSecond === empty) {
                        rememberedSecond = MenuItemAction(onSecond, menuState, 1)
                        composerImpl.l0(rememberedSecond)
                    }
                    val secondItemClick = rememberedSecond as () -> Unit
                    composerImpl.q(false)
                    G.q_2.i(secondItemClick, composerImpl, 0)
                    composerImpl.a0(-1633490746)
                    val onThird = third as () -> Unit
                    val changedThird = composerImpl.f(onThird)
                    var rememberedThird = composerImpl.M()
                    if (changedThird || rememberedThird === empty) {
                        rememberedThird = MenuItemAction(onThird, menuState, 2)
                        composerImpl.l0(rememberedThird)
                    }
                    val thirdItemClick = rememberedThird as () -> Unit
                    composerImpl.q(false)
                    G.q_2.c(thirdItemClick, composerImpl, 0)
                }
                Unit
            }
            1 -> {
                val alternateText = p1 as String
                val composer = p2 as l2.o_2
                var dirty = (p3 as Number).toInt()
                // When dirty masked by 6 is zero, the argument bits are filled in here: 4 if
                // f(alternateText) is true, else 2. For example, dirty 0 with f true becomes 4,
                // and 4 and 0x13 gives 0, so the body runs.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as l2.t_2).f(alternateText)) 4 else 2
                }
                // Only a masked value of 18 allows skipping. For example, dirty 18 (16 plus 2)
                // qualifies, while dirty 20 (16 plus 4) masks to 16 and always runs.
                if ((dirty and 0x13) == 18 && (composer as l2.t_2).B()) {
                    composer.U()
                } else {
                    val composerImpl = composer as l2.t_2
                    composerImpl.a0(978354545)
                    val state = fourth as l2.h0_2
                    val changedState = composerImpl.f(state)
                    var rememberedPolicy = composerImpl.M()
                    // The policy is rebuilt only when f reports the fourth slot's state as changed
                    // or the slot is empty. The third state is captured but not checked here.
                    if (changedState || rememberedPolicy === l2.n.a) {
                        rememberedPolicy = Ia.d_2(0, state, third as l2.h0_2)
                        composerImpl.l0(rememberedPolicy)
                    }
                    val measurePolicy = rememberedPolicy as U2.d0_2
                    composerImpl.q(false)
                    val modifier = x2.o_2.x
                    val compoundHash = composerImpl.T.hashCode()
                    val locals = composerImpl.l()
                    val materialized = E7.i_2.N(composerImpl, modifier)
                    val nodeConstructor = W2.j_2.b
                    composerImpl.e0()
                    // S selects k with the node constructor or o0, and the policy, locals, hash
                    // and modifier writes follow in that order either way.
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor)
                    } else {
                        composerImpl.o0()
                    }
                    l2.B.B(W2.j_2.f, measurePolicy, composerImpl)
                    l2.B.B(W2.j_2.e, locals, composerImpl)
                    val setCompoundHash = W2.j_2.g
                    if (composerImpl.S || composerImpl.M() != compoundHash) {
                        ComposeSupport.updateCompoundHash(compoundHash, composerImpl, compoundHash, setCompoundHash)
                    }
                    l2.B.B(W2.j_2.d, materialized, composerImpl)
                    val inlineContent = first as Ia.b_2
                    // The text's bits move up three places to line up with alternateText as the
                    // second argument of inlineContent.c. For example, dirty 4 gives 32 and dirty
                    // 2 gives 16.
                    val contentChanged = dirty shl 3 and 0x70
                    val density = second as u3.c_2
                    inlineContent.c.invoke(density, alternateText, composerImpl, contentChanged)
                    composerImpl.q(true)
                }
                Unit
            }
            2 -> {
                val modifier = p1 as x2.r_2
                val composer = p2 as l2.o_2
                (p3 as Number).toInt()
                val composerImpl = composer as l2.t_2
                composerImpl.a0(-84507373)
                // The flag read from s0_2.w keys the cached cursor state, so a different flag
                // value creates a new Z1.v_2.
                val animate = composerImpl.j(s0_2.w) as Boolean
                val changedAnimate = composerImpl.g(animate)
                var rememberedCursor = composerImpl.M()
                val empty = l2.n.a
                if (changedAnimate || rememberedCursor === empty) {
                    rememberedCursor = Z1.v_2(animate)
                    composerImpl.l0(rememberedCursor)
                }
                val cursorState = rememberedCursor as Z1.v_2
                val brush = first as E2.r_2
                // A solid brush holding the unspecified color (16L) draws no cursor.
                val drawsCursor = !(brush is E2.c0_2 && brush.a == 16L)
                val result: x2.r_2
                // Drawing needs all four conditions: a() on the j(s0_2.t) value, b() on second,
                // h3.X_2.d on the value's b field, and a brush that draws a cursor.
                if ((composerImpl.j(s0_2.t) as e1_2 as I0_2).a() && (second as x0_2).b() &&
                    h3.X_2.d((third as m3.x_2).b) && drawsCursor
                ) {
                    composerImpl.a0(-707487962)
                    val textState = second as x0_2
                    val value = third as m3.x_2
                    val selection = h3.X_2(value.b)
                    val changedCursor = composerImpl.h(cursorState)
                    var rememberedEffect = composerImpl.M()
                    if (changedCursor || rememberedEffect === empty) {
                        rememberedEffect = L0_2(cursorState, null)
                        composerImpl.l0(rememberedEffect)
                    }
                    val cursorEffect = rememberedEffect as Function2<Any?, Any?, Any?>
                    l2.B.h(value.a, selection, cursorEffect, composerImpl)
                    val changedDraw = composerImpl.h(cursorState) or composerImpl.h(fourth as m3.r_2) or
                        composerImpl.f(value) or composerImpl.h(textState)
                    // The draw lambda is rebuilt when a check reports a change in cursorState, the
                    // fourth slot, the value, textState or the brush. Non-short-circuit or makes
                    // every h and f call run.
                    val changedAll = composerImpl.f(brush) or changedDraw
                    var rememberedDraw = composerImpl.M()
                    if (changedAll || rememberedDraw === empty) {
                        rememberedDraw = t0_2(
                            cursorState,
                            fourth as m3.r_2,
                            third as m3.x_2,
                            textState,
                            first as E2.r_2,
                            2,
                        )
                        composerImpl.l0(rememberedDraw)
                    }
                    result = androidx.compose.ui.draw.a_2.c(modifier, rememberedDraw as (Any?) -> Unit)
                    composerImpl.q(false)
                } else {
                    composerImpl.a0(-705473241)
                    composerImpl.q(false)
                    result = x2.o_2.x
                }
                composerImpl.q(false)
                result
            }
            else -> {
                val innerTextField = p1 as Function2<Any?, Any?, Unit>
                val composer = p2 as l2.o_2
                var dirty = (p3 as Number).toInt()
                // As in kind 1, missing bits are filled from h on innerTextField, and innerChanged
                // keeps only the 0xe bits for forwarding.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if ((composer as l2.t_2).h(innerTextField)) 4 else 2
                }
                if ((dirty and 0x13) == 18 && (composer as l2.t_2).B()) {
                    composer.U()
                } else {
                    // isEmpty is true only for a zero-length second string, and first supplies the
                    // other text.
                    val isEmpty = (second as String).length == 0
                    val innerChanged = dirty and 0xe
                    val thirdContent = third as Function2<Any?, Any?, Unit>
                    val fourthContent = fourth as Function2<Any?, Any?, Unit>
                    com.google.android.gms.internal.play_billing.h_2.y(
                        innerTextField,
                        first as String,
                        isEmpty,
                        thirdContent,
                        fourthContent,
                        composer,
                        innerChanged,
                    )
                }
                Unit
            }
        }
    }
}
