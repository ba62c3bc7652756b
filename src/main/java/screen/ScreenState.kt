package screen

/** A screen's state holder; the settings screens' context type extends it. */
interface ScreenState
