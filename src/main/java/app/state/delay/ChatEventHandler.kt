/*
 * Serves as a one-argument callback whose kind chooses among three bodies. Kind 0 turns a prompt
 * into ChatViewModel events and then, by the prompt's b() ordinal, sends one more event, fires a
 * launcher or does nothing. Kind 1 stores a new s0_2 built from the held values in the owner's d
 * field. Other kinds compute a value for a holder and react depending on whether it differs from
 * the scope's current value.
 */
package app.state.delay

import J1.s0_2
import J1.t0_2
import U2.G0_2
import l2.p0_2

@Suppress("UNCHECKED_CAST")
class ChatEventHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val prompt = p1 as D.k0_2
                val firstLauncher = third as z0.l_2
                val launchFirst = LauncherAction(firstLauncher, 0)
                val secondLauncher = fourth as z0.l_2
                val launchSecond = LauncherAction(secondLauncher, 1)
                val promptEvent = app.chat.U_2(prompt)
                val component = first as app.chat.ChatViewModel
                component.l(promptEvent)
                val text = prompt.a()
                // A null prompt text is sent as an empty string, so the V_2 event always follows
                // the U_2 event.
                val promptText = text ?: ""
                component.l(app.chat.V_2(promptText))
                // Ordinals 1 and 2 both send X_2 with the target from second, and 6 and 7 add
                // nothing. For example, ordinal 4 only runs the first launcher, and any other
                // ordinal throws.
                when (prompt.b().ordinal) {
                    0 -> component.l(app.chat.M_2.a)
                    1, 2 -> {
                        val target = second as z.d0_2
                        component.l(app.chat.X_2(target))
                    }
                    3, 4 -> launchFirst.invoke()
                    5 -> launchSecond.invoke()
                    6, 7 -> {}
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            1 -> {
                p1 as l2.L_2
                val measurePolicy = third as G0_2
                val coordinates = fourth as t0_2
                val layoutNode = second as J1.L_2
                val measureScope = s0_2(layoutNode, measurePolicy, coordinates)
                val owner = first as J1.b0_2
                owner.d = measureScope
                J1.I_2(1, owner)
            }
            else -> {
                val scope = p1 as v1.l_2
                val holder = first as v1.d_2
                v1.e.p(scope, holder.c)
                val valueState: p0_2 = scope.e_2
                val newValue = v1.d_2.a(holder, valueState.getValue())
                // When the new value equals the current one, only the callback runs. Otherwise
                // both Y values are set, the callback runs, scope.a() is called and the shared
                // BooleanRef becomes true.
                val unchanged = newValue == valueState.getValue()
                val callback = third as ((Any?) -> Any?)?
                if (!unchanged) {
                    holder.c.Y.setValue(newValue)
                    (second as v1.n).Y.setValue(newValue)
                    if (callback != null) {
                        callback.invoke(holder)
                    }
                    scope.a()
                    (fourth as kotlin.jvm.internal.Ref.BooleanRef).element = true
                } else if (callback != null) {
                    callback.invoke(holder)
                }
                Unit
            }
        }
    }
}
