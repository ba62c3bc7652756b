package app.settings;

import routes.Route;
import routes.RouteStore;

public final class StoreAccessor implements SettingsChild {
    public final RouteStore store;

    public StoreAccessor(RouteStore store) {
        this.store = store;
    }

    /**
     * Returns the store typed as a plain Route.
     */
    public final Route getStore() {
        return this.store;
    }
}
