/*
 * The callback shape that renders one indexed item with a screen context and settings.
 */
package app.coroutines2;

import runtime.Journal;
import util.Settings;

public interface ItemRenderer {
    void render(ScreenContext context, Settings renderer, Journal item, int index);
}
