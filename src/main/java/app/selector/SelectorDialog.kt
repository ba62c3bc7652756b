package app.selector

/** A dialog the chat screen shows over itself; nothing implements it, so the chat shows none. */
interface SelectorDialog
