package loading

/** The start-up loader that root children are given; it holds nothing. */
class Loader
