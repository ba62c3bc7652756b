/*
 * Captures a receiver, four further objects and a flags int, and on invoke forwards them with the
 * journal argument to one of fifteen rendering calls chosen by caseIndex. The general constructor
 * stores each value in its same-named field, while a second constructor is fixed to the slot
 * layout branch. Most branches set the lowest bit of flags, pass it through ChangedFlags.update
 * and return E_2.a. Cases 4, 5 and 6 instead forward flags and the caller's Integer unchanged and
 * return the callee's result.
 */
package app.ui.lambda;

import app.conversations.ConversationState;
import app.conversations.ConversationViews;

import app.research.DetectionSetting;
import app.research.TurnDetection;

import app.ui.ScreenModel;
import app.ui.SlotLayout;

import com.google.android.gms.internal.play_billing.r0_2;

import composition.ChangedFlags;
import composition.Journal;

import config.ScreenConfig;

import dialogs.DialogState;

import entries.EntryModel;

import events.EventSink;
import events.EventSource;

import fields.FieldConfig;
import fields.FieldState;
import fields.FieldValue;

import graphics.ImageSource;

import holders.ValueHolder;

import images.PictureLoader;

import io.intercom.android.sdk.helpcenter.search.ArticleSearchState;
import io.intercom.android.sdk.helpcenter.search.IntercomArticleSearchActivity;
import io.intercom.android.sdk.models.Avatar;
import io.intercom.android.sdk.post.PostActivityV2Kt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileActionSheetKt;

import java.util.Set;

import listing.ListItem;
import listing.ListRow;
import listing.ListViews;

import app.collections.ItemList;

import media.MediaViews;

import menus.MenuState;

import Qc.E_2;

import selection.SelectionViews;

import spacing.Spacing;

import x2.r_2;

public final class ScreenLambda implements gd.e {
    /**
     * Cases 0 to 13 are listed; 14 and any other value reach the selection branch.
     */
    public final int caseIndex;
    public final Object receiver;
    /**
     * Declared before second; this matters only for the fixed-case constructor, which takes third
     * as its second parameter.
     */
    public final Object third;
    public final Object second;
    public final Object fourth;
    public final Object fifth;
    /**
     * Either ORed with 1 and run through ChangedFlags.update, or in cases 4 to 6 passed on
     * unchanged.
     */
    public final int flags;

    /**
     * Fixed to case 1 and taking the third value before the second, so its parameter order matches
     * SlotLayout.layout's argument order: receiver, third, second, fourth, then spacing.
     */
    public ScreenLambda(gd.e receiver, gd.g_2 third, gd.e second, gd.g_2 fourth, Spacing fifth, int flags) {
        this.caseIndex = 1;
        this.receiver = receiver;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
    }

    /**
     * Each parameter lands in the field of the same name, so arguments arrive in receiver, second,
     * third order.
     */
    public ScreenLambda(Object receiver, Object second, Object third, Object fourth, Object fifth, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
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
                // Case 0 checks the second argument with intValue and the other branches with
                // getClass. Both throw on null or a non-Integer and discard the value.
                Journal journal = (Journal) arg1;
                ((Integer) arg2).intValue();
                // With flags 8, the value passed to update is 9; an already odd flags value is
                // unchanged by the OR.
                int changed = ChangedFlags.update(flags | 1);
                ScreenComposables.basicScreen((ScreenModel) this.receiver, (ScreenConfig) this.second, (gd.g_2) this.third, (EventSink) this.fourth, (EventSource) this.fifth, journal, changed);
                return E_2.a;
            }
            case 1: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                Spacing spacing = (Spacing) fifth;
                // Receiver and second must be gd.e values, and third and fourth gd.g_2 values, or
                // the casts fail here.
                SlotLayout.layout((gd.e) receiver, (gd.g_2) third, (gd.e) second, (gd.g_2) fourth, spacing, journal, changed);
                return E_2.a;
            }
            case 2: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                MenuState menuState = (MenuState) second;
                ValueHolder valueHolder = (ValueHolder) fourth;
                r_2 modifier = (r_2) fifth;
                // Cases 2, 3 and 7 all take an EntryModel receiver but call different h_2 methods
                // with different middle slot types.
                com.google.android.gms.internal.play_billing.h_2.d((EntryModel) receiver, menuState, (FieldValue) third, valueHolder, modifier, journal, changed);
                return E_2.a;
            }
            case 3: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                gd.a_2 action = (gd.a_2) fourth;
                r_2 modifier = (r_2) fifth;
                com.google.android.gms.internal.play_billing.h_2.g((EntryModel) receiver, (DialogState) second, (gd.a_2) third, action, modifier, journal, changed);
                return E_2.a;
            }
            case 4: {
                Journal journal = (Journal) arg1;
                // From here through case 6, the caller's Integer is the changed argument and flags
                // is forwarded as is; invoking with 2 passes the stored flags and 2.
                int changed = ((Integer) arg2).intValue();
                gd.c_2 callback = (gd.c_2) this.fifth;
                int defaultFlags = this.flags;
                // The receiver is the activity itself, passed as the first argument of
                // IntercomArticleSearchActivity.e.
                return IntercomArticleSearchActivity.e((IntercomArticleSearchActivity) this.receiver, (ArticleSearchState) this.second, (gd.a_2) this.third, (gd.c_2) this.fourth, callback, defaultFlags, journal, changed);
            }
            case 5: {
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                gd.a_2 action = (gd.a_2) this.fifth;
                int defaultFlags = this.flags;
                Object target = this.receiver;
                return PostActivityV2Kt.b((r_2) target, (Avatar) this.second, (String) this.third, (String) this.fourth, action, defaultFlags, journal, changed);
            }
            case 6: {
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                gd.a_2 lastAction = (gd.a_2) this.fifth;
                // Four gd.a_2 actions fill second to fifth, so slots swapped at construction would
                // not be caught by the casts.
                return FileActionSheetKt.d((Answer.MediaAnswer.MediaItem) this.receiver, (gd.a_2) this.second, (gd.a_2) this.third, (gd.a_2) this.fourth, lastAction, this.flags, journal, changed);
            }
            case 7: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                TurnDetection turnDetection = (TurnDetection) second;
                ValueHolder valueHolder = (ValueHolder) third;
                FieldState fieldState = (FieldState) fourth;
                r_2 modifier = (r_2) fifth;
                com.google.android.gms.internal.play_billing.h_2.c((EntryModel) receiver, turnDetection, valueHolder, fieldState, modifier, journal, changed);
                return E_2.a;
            }
            case 8: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                gd.e content = (gd.e) fourth;
                r_2 modifier = (r_2) fifth;
                // Both receiver and second must be ItemList values, and third a DetectionSetting.
                MediaViews.renderPair((ItemList) receiver, (ItemList) second, (DetectionSetting) third, content, modifier, journal, changed);
                return E_2.a;
            }
            case 9: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                r_2 modifier = (r_2) fourth;
                ImageSource imageSource = (ImageSource) fifth;
                // The two strings come from second and third in that order, and the modifier
                // precedes the image source.
                MediaViews.renderSource((PictureLoader) receiver, (String) second, (String) third, modifier, imageSource, journal, changed);
                return E_2.a;
            }
            case 10: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                String str = (String) fourth;
                r_2 modifier = (r_2) fifth;
                // The receiver here is an action callback, not a model, and the three strings
                // after it come from second, third and fourth.
                r0_2.e((gd.a_2) receiver, (String) second, (String) third, str, modifier, journal, changed);
                return E_2.a;
            }
            case 11: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                gd.a_2 action = (gd.a_2) fourth;
                r_2 modifier = (r_2) fifth;
                ConversationViews.render((EntryModel) receiver, (ConversationState) second, (gd.a_2) third, action, modifier, journal, changed);
                return E_2.a;
            }
            case 12: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                gd.c_2 firstCallback = (gd.c_2) fourth;
                gd.c_2 secondCallback = (gd.c_2) fifth;
                // Only this case takes the modifier from third; the two callbacks then follow from
                // fourth and fifth.
                ListViews.renderItem((ListItem) receiver, (FieldValue) second, (r_2) third, firstCallback, secondCallback, journal, changed);
                return E_2.a;
            }
            case 13: {
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                gd.c_2 callback = (gd.c_2) fourth;
                r_2 modifier = (r_2) fifth;
                ListViews.renderRow((ListRow) receiver, (FieldValue) second, (gd.c_2) third, callback, modifier, journal, changed);
                return E_2.a;
            }
            default: {
                // Reached for 14 and any unlisted index; third must be a Set and is passed to
                // SelectionViews.render as a raw type.
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int changed = ChangedFlags.update(flags | 1);
                ValueHolder valueHolder = (ValueHolder) second;
                gd.c_2 callback = (gd.c_2) fourth;
                r_2 modifier = (r_2) fifth;
                SelectionViews.render((FieldConfig) receiver, valueHolder, (Set) third, callback, modifier, journal, changed);
                return E_2.a;
            }
        }
    }
}
