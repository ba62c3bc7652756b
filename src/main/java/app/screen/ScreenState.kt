package app.screen

/** A screen's component that holds the state the screen shows. */
interface ScreenState
