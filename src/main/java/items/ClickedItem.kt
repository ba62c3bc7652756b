package items

/** An item clicked in the search's results. */
interface ClickedItem
