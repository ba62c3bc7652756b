/*
 * The callback shape that binds a Composable view into a scope with a modifier, content and
 * offset.
 */
package app.coroutines2;

import core.Scope;
import layout.Modifier;
import runtime.Journal;
import ui.Composable;

public interface ViewBinder {
    void bind(Scope scope, Composable composableView, Modifier modifier, Journal content, int offset);
}
