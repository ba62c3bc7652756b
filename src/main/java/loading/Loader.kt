package loading

/** The start-up loader that root children wait for; filled by the issue that loads start-up data. */
class Loader
