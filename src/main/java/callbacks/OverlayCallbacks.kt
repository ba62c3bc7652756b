package callbacks

/** What the task overlay calls back: [onOutput] to the list's host, [refresh] to reload the list. */
class OverlayCallbacks(val onOutput: (Any) -> Unit, val refresh: () -> Unit)
