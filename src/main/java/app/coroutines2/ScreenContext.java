/*
 * A marker interface that adds no members to Context2; ComposableFactory and ItemRenderer take it
 * as their context type.
 */
package app.coroutines2;

import context.Context2;

public interface ScreenContext extends Context2 {
}
