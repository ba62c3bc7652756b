/*
 * Wraps a data-controls component as one screen of the settings stack. Callers that need the
 * component's own members cast the getter's result back.
 */
package app.settings;

import routes.Route;
import routes.DataControlsComponent;

public final class DataControlsChild implements SettingsChild {
    public final DataControlsComponent component;

    public DataControlsChild(DataControlsComponent component) {
        this.component = component;
    }

    /**
     * Returns the component typed as a plain Route.
     */
    public final Route getComponent() {
        return this.component;
    }
}
