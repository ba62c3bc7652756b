package app.settings;

import app.history.recentlydeleted.Holder;
import app.history.recentlydeleted.HolderStore;

public final class HolderAccessor implements SettingsChild {
    public final HolderStore holder;

    public HolderAccessor(HolderStore holder) {
        this.holder = holder;
    }

    /**
     * Returns the store typed as its Holder interface.
     */
    public final Holder getHolder() {
        return this.holder;
    }
}
