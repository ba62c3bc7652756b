package app.settings;

import app.survey.Analytics;
import app.survey.FlagRepository;
import host.Host;
import prefs.Settings;

/**
 * Groups the four collaborators used for settings navigation. Each is set once in the constructor.
 */
public final class NavigationHost {
    public final Host router;
    public final Settings settings;
    public final FlagRepository flags;
    public final Analytics analytics;

    public NavigationHost(Host router, Settings settings, FlagRepository flags, Analytics analytics) {
        this.router = router;
        this.settings = settings;
        this.flags = flags;
        this.analytics = analytics;
    }
}
