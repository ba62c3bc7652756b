package research

/** The research (deep-search) state that root children share; it holds nothing. */
class Research
