package R

/** A configuration of the Activity's root stack: what its one child is built from. */
interface RootConfig
