package app.settings;

import app.survey.Registry;
import app.survey.FlagRepository;
import host.Host;
import prefs.Settings;

/**
 * Groups the four collaborators used for settings navigation. Each is set once in the constructor.
 */
public final class NavigationHost {
    public final Host router;
    public final Settings settings;
    public final FlagRepository callbacks;
    public final Registry resources;

    public NavigationHost(Host router, Settings settings, FlagRepository callbacks, Registry resources) {
        this.router = router;
        this.settings = settings;
        this.callbacks = callbacks;
        this.resources = resources;
    }
}
