/*
 * Packs a case index, a receiver, five argument slots and a flags int into one object whose
 * two-argument invoke later forwards them to one of six rendering calls. The constructor stores
 * every value untouched. invoke casts its first argument to Journal, checks that the second is an
 * Integer, then picks the target by caseIndex and casts each slot to the type that target needs.
 * Cases 0 to 3 and the default derive a fresh changed value from flags and return E_2.a. Case 4
 * passes the caller's Integer and the raw flags through and returns whatever its callee returns.
 */
package app.ui.lambda;

import app.ui.ScreenModel;

import composition.ChangedFlags;
import composition.Journal;

import config.ScreenConfig;

import controls.ControlState;
import controls.ControlViews;

import entries.EntryModel;

import events.EventSink;

import fields.FieldState;
import fields.FieldValue;

import graphics.ImageSource;

import holders.ValueHolder;

import interaction.InteractionHandler;

import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel;
import io.intercom.android.sdk.tickets.create.ui.CreateTicketContentScreenKt;

import java.util.List;

import listing.ListViews;

import overlays.OverlayViews;

import panels.PanelRenderer;
import panels.PanelStyle;

import Qc.E_2;

import sheets.SheetModel;

import sources.SourceHandle;

import styles.StyleSpec;

import theme.ThemeColor;

import x2.r_2;

public final class ComposeLambdaDispatcher implements gd.e {
    /**
     * Selects the branch in invoke; 0 to 4 pick named cases, and any other value, including
     * negatives, falls to the list branch.
     */
    public final int caseIndex;
    /**
     * The slots are untyped, so a wrong object only shows up as a ClassCastException when invoke
     * reaches the branch that casts it.
     */
    public final Object receiver;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * In most branches this is ORed with 1 before ChangedFlags.update; in case 4 it is passed
     * unchanged as a separate argument.
     */
    public final int flags;

    public ComposeLambdaDispatcher(Object receiver, Object first, Object second, Object third, Object fourth, Object fifth, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.caseIndex) {
            case 0: {
                // The Integer cast on the second argument discards its value but still throws if
                // that argument is null or not an Integer.
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                // Setting the lowest bit before update turns flags 0 into 1 and 6 into 7, while an
                // odd value such as 5 stays 5.
                int changed = ChangedFlags.update(flags | 1);
                ScreenConfig config = (ScreenConfig) first;
                EventSink eventSink = (EventSink) fourth;
                ScreenActions actions = (ScreenActions) fifth;
                int screenChanged = changed;
                ScreenComposables.screenWithActions((ScreenModel) this.receiver, config, (gd.g_2) this.second, (gd.g_2) this.third, eventSink, actions, journal, screenChanged);
                return E_2.a;
            }
            case 1: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                FieldState fieldState = (FieldState) third;
                ValueHolder valueHolder = (ValueHolder) fourth;
                r_2 modifier = (r_2) fifth;
                int renderChanged = changed;
                PanelRenderer renderer = (PanelRenderer) this.receiver;
                EntryModel entry = (EntryModel) first;
                PanelStyle style = (PanelStyle) second;
                renderer.render(entry, style, fieldState, valueHolder, modifier, journal, renderChanged);
                return E_2.a;
            }
            case 2: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                x2.e element = (x2.e) this.fourth;
                StyleSpec style = (StyleSpec) this.fifth;
                // Slots go out in stored order, so the constructor's argument order must match
                // OverlayViews.render's parameter order.
                OverlayViews.render((SheetModel) this.receiver, (r_2) first, (InteractionHandler) second, (SourceHandle) third, element, style, journal, changed);
                return E_2.a;
            }
            case 3: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                ControlState controlState = (ControlState) second;
                ThemeColor color = (ThemeColor) fourth;
                ThemeColor secondColor = (ThemeColor) fifth;
                ControlViews.render((ImageSource) this.receiver, (gd.c_2) first, controlState, (r_2) third, color, secondColor, journal, changed);
                return E_2.a;
            }
            case 4: {
                Journal journal = (Journal) arg1;
                // Unlike the other branches, the caller's Integer is the changed value and flags
                // goes through as is, so invoking with 3 passes the stored flags and 3.
                int changed = ((Integer) arg2).intValue();
                int defaultFlags = this.flags;
                gd.c_2 lastCallback = (gd.c_2) fifth;
                // Returns the callee's own result instead of E_2.a.
                return CreateTicketContentScreenKt.b((CreateTicketViewModel.CreateTicketFormUiState) this.receiver, (gd.a_2) first, (gd.a_2) second, (gd.a_2) third, (gd.c_2) fourth, lastCallback, defaultFlags, journal, changed);
            }
            default: {
                // Reached for index 5 and any unlisted index; the receiver must be a List and the
                // first slot a String.
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                gd.c_2 callback = (gd.c_2) fourth;
                r_2 modifier = (r_2) fifth;
                ListViews.renderList((List) this.receiver, (String) first, (FieldValue) second, (gd.c_2) third, callback, modifier, journal, changed);
                return E_2.a;
            }
        }
    }
}
