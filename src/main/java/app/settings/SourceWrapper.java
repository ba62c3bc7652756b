package app.settings;

import app.callbacks.SourceStore;

/**
 * Child entry wrapping a source store. It has no accessor.
 */
public final class SourceWrapper implements SettingsChild {
    public final SourceStore source;

    public SourceWrapper(SourceStore source) {
        this.source = source;
    }
}
