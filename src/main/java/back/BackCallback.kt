package back

/** What a stack child's back action does. */
class BackCallback(val onBack: () -> Unit)
