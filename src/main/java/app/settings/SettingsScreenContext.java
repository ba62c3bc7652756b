/*
 * A marker interface that adds no members to ScreenState, for settings screens.
 */
package app.settings;

import screen.ScreenState;

public interface SettingsScreenContext extends ScreenState {
}
