package callbacks

/**
 * The first child's ways onto its route stack, by position: open a child on an id, push a route,
 * redirect to a stream source, remove a given route (two ways), open an image with its caption.
 */
class ChildSet(
    val onOpen: (Any?) -> Unit,
    val onPush: (Any) -> Unit,
    val onRedirect: (Any?) -> Unit,
    val onRemove: (Any) -> Unit,
    val onDismiss: (Any) -> Unit,
    val onOpenImage: (Any?, Any?) -> Unit,
)
