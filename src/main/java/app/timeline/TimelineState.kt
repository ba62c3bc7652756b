package app.timeline

/** The conversation's timeline (scroll position in the thread); it holds nothing. */
class TimelineState
