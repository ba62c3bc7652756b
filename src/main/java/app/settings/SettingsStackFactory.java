/*
 * A lazy initializer that builds the object serializer for one singleton screen key, chosen by
 * kind. Kinds 0, 1 and 2 serve the three settings keys, and kinds 7 and 8 serve the chat and home
 * screens. Each serializer ties a fixed serial name to that key's INSTANCE, with no annotations.
 */
package app.settings;

import app.chat.ChatScreen;
import app.chat.HomeScreen;
import java.lang.annotation.Annotation;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

public final class SettingsStackFactory implements Function0 {
    public final int kind;

    public SettingsStackFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The serial name string is part of the key's serialized form, so changing it
                // changes how the key is written and matched when read.
                return new ObjectSerializer("com.x.grok.history.settings.DefaultGrokSettingsStackComponent.Config.DataControls", DataControlsKey.INSTANCE, new Annotation[0]);
            case 1:
                return new ObjectSerializer("com.x.grok.history.settings.DefaultGrokSettingsStackComponent.Config.RecentlyDeletedConversation", RecentlyDeletedKey.INSTANCE, new Annotation[0]);
            case 2:
                return new ObjectSerializer("com.x.grok.history.settings.DefaultGrokSettingsStackComponent.Config.Root", RootKey.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer("ai.x.grok.conversation.DefaultGrokConversationComponent.Config.Chat", ChatScreen.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("ai.x.grok.conversation.DefaultGrokConversationComponent.Config.Home", HomeScreen.INSTANCE, new Annotation[0]);
            // Kinds 3 to 6 and any other value return null, so a key whose lazy used one of them
            // would get a null serializer.
            default:
                return null;
        }
    }
}
