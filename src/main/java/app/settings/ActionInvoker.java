/*
 * A navigation callback for the settings stack. Kind 0 pushes the data-controls key, and any other
 * kind pushes the recently-deleted key. Both go through the owner's navigation and return Unit.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import navigation.PushNewTransformer;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final SettingsStackComponent owner;

    public ActionInvoker(SettingsStackComponent owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The null check's kind matches this case, so each destination gets its own stack
                // check.
                this.owner.navigation.navigate(new PushNewTransformer(18, DataControlsKey.INSTANCE), new StackNullCheck(0));
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 lands here, not only kind 1.
                this.owner.navigation.navigate(new PushNewTransformer(19, RecentlyDeletedKey.INSTANCE), new StackNullCheck(1));
                return Unit.INSTANCE;
        }
    }
}
