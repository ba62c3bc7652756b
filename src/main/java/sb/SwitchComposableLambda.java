/*
 * Five behaviours, chosen by kind, share one Function2 entry point. Kind 0 shows a message with
 * messageGraphic, a resource string and a timestamp taken from the Timestamped value consumed
 * through EmitHandler.timestampKey. Kind 1 shows plainGraphic with no text and a zero timestamp.
 * Kind 2 only performs the skip check. Kinds 3 and above cast both arguments to lists and pass
 * them to StackUtils.checkArguments as newStack and oldStack. Singleton instances exist only for
 * kinds 0, 1 and 2.
 */
package sb;

import artwork.Graphics;

import events.EmitHandler;

import functions.Function2;

import graphics.Timestamped;

import java.util.List;

import lang.Unit;

import messages.MessageViews;

import runtime.Journal;
import runtime.Provider;
import runtime.StackUtils;
import runtime.Store;

import support.Lazy;

public final class SwitchComposableLambda implements Function2 {
    public static final SwitchComposableLambda firstInstance = new SwitchComposableLambda(0);
    public static final SwitchComposableLambda secondInstance = new SwitchComposableLambda(1);
    public static final SwitchComposableLambda thirdInstance = new SwitchComposableLambda(2);
    /**
     * Fixed at construction; 0 to 2 select composable bodies, and 3 or any larger value reaches
     * the list-checking path.
     */
    public final int kind;

    public SwitchComposableLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Journal composable = (Journal) obj;
                    if ((((Number) obj2).intValue() & 3) != 2 || !((Provider) composable).isSkipping()) {
                        Store key = EmitHandler.timestampKey;
                        Provider provider = (Provider) composable;
                        // The consumed value is cast to Timestamped, and only its timestamp field
                        // is used in the message call.
                        long timestamp = ((Timestamped) provider.consume(key)).timestamp;
                        MessageViews.message(Graphics.messageGraphic, Lazy.resourceString(provider, 2131821645), null,
                                timestamp, false, provider, 0, 20);
                    } else {
                        ((Provider) composable).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Journal composable2 = (Journal) obj;
                    if ((((Number) obj2).intValue() & 3) != 2 || !((Provider) composable2).isSkipping()) {
                        MessageViews.message(Graphics.plainGraphic, null, null, 0L, false, composable2, 48, 28);
                    } else {
                        ((Provider) composable2).skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Journal composable3 = (Journal) obj;
                    // This case draws nothing: with low bits 2 and a skipping composer it skips
                    // the group, and in every other case it returns without emitting anything.
                    if ((((Number) obj2).intValue() & 3) == 2) {
                        Provider provider3 = (Provider) composable3;
                        if (provider3.isSkipping()) {
                            provider3.skipToGroupEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                StackUtils.checkArguments((List) obj, "newStack", (List) obj2, "oldStack");
                return Unit.INSTANCE;
            default:
                // Identical to case 3, so any kind above 3 behaves exactly like 3.
                StackUtils.checkArguments((List) obj, "newStack", (List) obj2, "oldStack");
                return Unit.INSTANCE;
        }
    }
}
