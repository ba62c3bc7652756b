/*
 * Wraps the settings view model as the stack's root screen, which reads the field directly.
 */
package app.settings;

import app.callbacks.SettingsViewModel;

/**
 * Child entry holding the settings view model. It has no accessor.
 */
public final class RootChild implements SettingsChild {
    public final SettingsViewModel viewModel;

    public RootChild(SettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
