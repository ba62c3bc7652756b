/*
 * Wraps the default recently-deleted component as a settings stack screen. The field exposes the
 * implementation, while the getter exposes only the interface the screen draws from.
 */
package app.settings;

import app.history.recentlydeleted.RecentlyDeletedComponent;
import app.history.recentlydeleted.DefaultRecentlyDeletedComponent;

public final class RecentlyDeletedChild implements SettingsChild {
    public final DefaultRecentlyDeletedComponent component;

    public RecentlyDeletedChild(DefaultRecentlyDeletedComponent component) {
        this.component = component;
    }

    /**
     * Returns the component typed as its RecentlyDeletedComponent interface.
     */
    public final RecentlyDeletedComponent getComponent() {
        return this.component;
    }
}
