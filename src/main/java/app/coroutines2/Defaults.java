/*
 * Holds one shared Store built from a DefaultProvider and the default dispatcher.
 */
package app.coroutines2;

import app.theme.DefaultProvider;
import runtime.Dispatchers;
import runtime.Store;

public abstract class Defaults {
    public static final Store DEFAULT_CONFIG = new Store(new DefaultProvider(29), Dispatchers.DEFAULT);
}
