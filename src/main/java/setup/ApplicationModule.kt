package setup

/** The app graph's module; the providers that take it read nothing from it. */
class ApplicationModule
