/*
 * Groups the current user graph, settings, flag repository and analytics into one object fixed at
 * construction.
 */
package app.settings;

import app.survey.Analytics;
import app.survey.FlagRepository;
import host.CurrentUserGraph;
import prefs.Settings;

public final class NavigationHost {
    public final CurrentUserGraph userGraph;
    public final Settings settings;
    public final FlagRepository flags;
    public final Analytics analytics;

    /**
     * The arguments are stored as given, with no null checks.
     */
    public NavigationHost(CurrentUserGraph userGraph, Settings settings, FlagRepository flags, Analytics analytics) {
        this.userGraph = userGraph;
        this.settings = settings;
        this.flags = flags;
        this.analytics = analytics;
    }
}
