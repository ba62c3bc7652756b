package app.selector

/** A dialog the chat screen shows over itself; its kinds come with the jobs that show them. */
interface SelectorDialog
