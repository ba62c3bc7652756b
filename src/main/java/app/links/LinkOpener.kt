package app.links

/** Opens links from a task's results through its [target], the side panel that shows the tasks. */
class LinkOpener(val target: Any)
