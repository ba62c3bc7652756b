/*
 * Type 0 calls x_2.h with 0 and passes label to x_2.e only when it is non-empty; any other type
 * passes label to x_2.e unchecked, then calls x_2.h with 5.
 */
package app.ui.button

import e3.A_2
import e3.x_2

class SemanticsLabel(val label: String?, val type: Int) : (A_2) -> Unit {
    override fun invoke(receiver: A_2) {
        when(type){
            0 -> {
                x_2.h(receiver, 0)
                val s = label
                if(s != null && s.length > 0){
                    x_2.e(s, receiver)
                }
            }
            else -> {
                x_2.e(label, receiver)
                x_2.h(receiver, 5)
            }
        }
    }
}
