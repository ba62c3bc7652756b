package popper

/** A child's ways off its route stack: back, close, and removing a given route; [flags] as the factory passes them. */
class ChildPopper(
    val onBack: () -> Unit,
    val onClose: () -> Unit,
    val onRemove: (Any) -> Unit,
    val flags: Int,
)
