package app.settings;

import app.chat.ChatScreen;
import app.chat.HomeScreen;
import functions.Function0;
import icons.Icon;
import id.Placeholder;
import java.lang.annotation.Annotation;
import lifecycle.LifecycleOwnerKey;
import lifecycle.LocalLifecycleOwnerHolder;
import runtime.Store;
import serializers.ComposeNodeSource;
import serializers.TypedProvider;

/**
 * Single factory shared by many lazy values. The caller's kind picks what is built, and unknown
 * kinds yield null.
 */
public final class SettingsStackFactory implements Function0 {
    public final int kind;

    public SettingsStackFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 to 2 back the serializers of DataControlsKey, RecentlyDeletedKey and
            // RootKey, in that order.
            case 0:
                // Changing a name string changes how that key is identified once serialized.
                return new TypedProvider("com.x.grok.history.settings.DefaultGrokSettingsStackComponent.Config.DataControls", DataControlsKey.INSTANCE, new Annotation[0]);
            case 1:
                return new TypedProvider("com.x.grok.history.settings.DefaultGrokSettingsStackComponent.Config.RecentlyDeletedConversation", RecentlyDeletedKey.INSTANCE, new Annotation[0]);
            case 2:
                return new TypedProvider("com.x.grok.history.settings.DefaultGrokSettingsStackComponent.Config.Root", RootKey.INSTANCE, new Annotation[0]);
            case 3:
                Store store = androidx.compose.foundation.d_2.a;
                return LifecycleOwnerKey.DEFAULT;
            case 4:
                return new LocalLifecycleOwnerHolder();
            // Used when no lifecycle owner was provided, so reading it fails fast.
            case 5:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 6:
                return Placeholder.create(-2, 6, null);
            case 7:
                // Kinds 7 and 8 supply the conversation screen serializers.
                return new TypedProvider("ai.x.grok.conversation.DefaultGrokConversationComponent.Config.Chat", ChatScreen.INSTANCE, new Annotation[0]);
            case 8:
                return new TypedProvider("ai.x.grok.conversation.DefaultGrokConversationComponent.Config.Home", HomeScreen.INSTANCE, new Annotation[0]);
            case 9:
                return new ComposeNodeSource(Icon.DEFAULT);
            default:
                return null;
        }
    }
}
