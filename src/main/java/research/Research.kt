package research

/** The research (deep-search) state that root children share; filled by the research screens. */
class Research
