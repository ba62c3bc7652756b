package app.timeline

/** The conversation's timeline (scroll position in the thread); its members come with the history job. */
class TimelineState
