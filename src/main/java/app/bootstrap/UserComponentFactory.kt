package app.bootstrap

/** Builds each user's graph as a child of [parentComponent]. */
class UserComponentFactory(val parentComponent: AppComponent)
