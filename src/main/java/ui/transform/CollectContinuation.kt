package ui.transform

import binding.CollectAction
import binding.CombineTransform
import binding.FlowBinding

/** Combines the two flows of [owner] and collects the result. */
fun collectContinuation(owner: FlowBinding): suspend Ad.E_2.() -> Unit = {
  Dd.A_2.i(Dd.o0_2(owner.first, owner.second, CombineTransform), CollectAction(owner, null))
}
