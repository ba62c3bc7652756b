/*
 * The callback shape that builds a Composable from a screen context, locator, provider and index.
 */
package app.coroutines2;

import locator.Locator;
import runtime.Provider;
import ui.Composable;

public interface ComposableFactory {
    Composable create(ScreenContext context, Locator store, Provider provider, int index);
}
