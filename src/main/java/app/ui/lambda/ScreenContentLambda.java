/*
 * Stores up to six objects, a flags int and a second int, then on invoke forwards them with the
 * journal argument to one of twelve rendering calls selected by caseIndex. Three constructors fill
 * the same fields. Two take an explicit case index and differ only in parameter order, and the
 * third is fixed to the ticket status row branch. Case 0 derives its changed value from flags and
 * returns E_2.a. Every other branch passes flags, changedFlags and the caller's Integer straight
 * through and returns the callee's result.
 */
package app.ui.lambda;

import app.ui.ScreenModel;

import composition.ChangedFlags;
import composition.Journal;

import config.ScreenConfig;

import events.EventSink;
import events.EventSource;

import io.intercom.android.sdk.m5.conversation.states.TopAppBarUiState;
import io.intercom.android.sdk.m5.conversation.ui.components.ConversationTopAppBarKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputButtonKt;
import io.intercom.android.sdk.m5.conversation.ui.components.composer.CameraInputType;
import io.intercom.android.sdk.m5.conversation.ui.components.row.TicketStatusRowKt;
import io.intercom.android.sdk.survey.SurveyUiColors;
import io.intercom.android.sdk.survey.model.SurveyData;
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.choice.SingleChoiceQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.dropdown.DropDownQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.files.UploadFileQuestionKt;
import io.intercom.android.sdk.survey.ui.questiontype.numericscale.NumericRatingQuestionKt;
import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel;
import io.intercom.android.sdk.tickets.create.ui.CreateTicketContentScreenKt;
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewArgs;
import io.intercom.android.sdk.ui.preview.ui.PreviewRootScreenKt;
import io.intercom.android.sdk.ui.preview.viewmodel.PreviewViewModel;

import java.util.List;

import Qc.E_2;

import x2.r_2;

public final class ScreenContentLambda implements gd.e {
    /**
     * Cases 0 to 10 are listed; 11 and any other unlisted value reach the preview branch.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Where the receiver lands in the callee's arguments varies by branch. In case 1 it is the
     * last callback. In cases 2 and 4 to 11 it is the leading modifier. In cases 0 and 3 it is the
     * modifier placed mid-list.
     */
    public final Object receiver;
    /**
     * Passed unchanged as the first int argument in cases 1 to 11; only case 0 ORs it with 1 and
     * runs it through ChangedFlags.update.
     */
    public final int flags;
    /**
     * Passed unchanged in every branch; in case 0 it follows the derived changed value instead of
     * preceding the journal.
     */
    public final int changedFlags;

    /**
     * The third value is typed Qc.e here but stored in an Object field, so each branch casts it to
     * whatever its callee needs, for example gd.g_2 in case 0.
     */
    public ScreenContentLambda(Object first, Object second, Qc.e third, Object fourth, Object fifth, Object receiver, int flags, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.receiver = receiver;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixed to case 3: the five strings fill first to fifth in order and the modifier fills
     * receiver, so case 3 can rebuild TicketStatusRowKt.b's argument order with the modifier in
     * fourth place.
     */
    public ScreenContentLambda(String str, String str2, String str3, r_2 modifier, String str4, String str5, int i, int i2) {
        this.caseIndex = 3;
        this.first = str;
        this.second = str2;
        this.third = str3;
        this.receiver = modifier;
        this.fourth = str4;
        this.fifth = str5;
        this.flags = i;
        this.changedFlags = i2;
    }

    /**
     * Same as the first constructor with the receiver moved to the front; the stored fields come
     * out identical either way.
     */
    public ScreenContentLambda(r_2 receiver, Object first, Object second, Qc.e third, Object fourth, Object fifth, int flags, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.caseIndex) {
            case 0: {
                // The Integer cast only validates the second argument; case 0 computes its own
                // changed value instead.
                Journal journal = (Journal) arg1;
                ((Integer) arg2).getClass();
                int i = this.flags;
                // With flags 4, the value given to update is 5, and changedFlags is passed after
                // it untouched.
                int changed = ChangedFlags.update(i | 1);
                r_2 modifier = (r_2) this.receiver;
                int i2 = this.changedFlags;
                ScreenComposables.screenWithModifier((ScreenModel) this.first, (ScreenConfig) this.second, (gd.g_2) this.third, (EventSink) this.fourth, (EventSource) this.fifth, modifier, journal, changed, i2);
                return E_2.a;
            }
            case 1: {
                Journal journal = (Journal) arg1;
                // From this case on, the caller's Integer is the changed argument and both stored
                // ints are forwarded unchanged. For example, building with flags 0 and
                // changedFlags 2 and invoking with 1 passes 0, 2, the journal and 1.
                int changed = ((Integer) arg2).intValue();
                int defaultFlags = this.flags;
                int defaultMask = this.changedFlags;
                TopAppBarUiState topAppBarUiState = (TopAppBarUiState) this.first;
                gd.a_2 firstAction = (gd.a_2) this.second;
                gd.a_2 secondAction = (gd.a_2) this.third;
                gd.a_2 thirdAction = (gd.a_2) this.fourth;
                gd.c_2 firstCallback = (gd.c_2) this.fifth;
                gd.c_2 secondCallback = (gd.c_2) this.receiver;
                int flagsArg = defaultFlags;
                int maskArg = defaultMask;
                int changedArg = changed;
                // The two callbacks come from fifth and receiver, so here receiver is the last
                // callback rather than a modifier.
                return ConversationTopAppBarKt.a(topAppBarUiState, firstAction, secondAction, thirdAction, firstCallback, secondCallback, flagsArg, maskArg, journal, changedArg);
            }
            case 2: {
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                int defaultFlags = this.flags;
                Object target = this.receiver;
                int defaultMask = this.changedFlags;
                // The fifth slot must hold a gd.e, the same interface this class implements.
                return CameraInputButtonKt.a((r_2) target, (CameraInputType) this.first, (gd.c_2) this.second, (gd.a_2) this.third, (gd.a_2) this.fourth, (gd.e) this.fifth, defaultFlags, defaultMask, journal, changed);
            }
            case 3: {
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                int defaultFlags = this.flags;
                int defaultMask = this.changedFlags;
                Object target = this.receiver;
                // Values come from the fixed-case constructor, so receiver is the modifier and the
                // five strings keep the order they were given in around it.
                return TicketStatusRowKt.b((String) this.first, (String) this.second, (String) this.third, (r_2) target, (String) this.fourth, (String) this.fifth, defaultFlags, defaultMask, journal, changed);
            }
            case 4: {
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                int defaultFlags = this.flags;
                int defaultMask = this.changedFlags;
                // Needs a List in the second slot and a SurveyUiColors in the fifth.
                return SurveyCtaButtonComponentKt.c((r_2) this.receiver, (String) this.first, (List) this.second, (gd.a_2) this.third, (gd.c_2) this.fourth, (SurveyUiColors) this.fifth, defaultFlags, defaultMask, journal, changed);
            }
            case 5: {
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                r_2 modifier = (r_2) this.receiver;
                gd.e content = (gd.e) this.fifth;
                int defaultFlags = this.flags;
                int defaultMask = this.changedFlags;
                // Cases 5, 6, 7 and 9 share one layout: modifier, question model, answer,
                // callback, colors and a gd.e content value. They differ only in the question
                // model type and the callee.
                return MultipleChoiceQuestionKt.d(modifier, (SurveyData.Step.Question.MultipleChoiceQuestionModel) this.first, (Answer) this.second, (gd.c_2) this.third, (SurveyUiColors) this.fourth, content, defaultFlags, defaultMask, journal, changed);
            }
            case 6: {
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                r_2 modifier = (r_2) this.receiver;
                gd.e content = (gd.e) this.fifth;
                int defaultFlags = this.flags;
                int defaultMask = this.changedFlags;
                return SingleChoiceQuestionKt.d(modifier, (SurveyData.Step.Question.SingleChoiceQuestionModel) this.first, (Answer) this.second, (gd.c_2) this.third, (SurveyUiColors) this.fourth, content, defaultFlags, defaultMask, journal, changed);
            }
            case 7: {
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                r_2 modifier = (r_2) this.receiver;
                gd.e content = (gd.e) this.fifth;
                int defaultFlags = this.flags;
                int defaultMask = this.changedFlags;
                return DropDownQuestionKt.e(modifier, (SurveyData.Step.Question.DropDownQuestionModel) this.first, (Answer) this.second, (gd.c_2) this.third, (SurveyUiColors) this.fourth, content, defaultFlags, defaultMask, journal, changed);
            }
            case 8: {
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                int defaultFlags = this.flags;
                int defaultMask = this.changedFlags;
                // Unlike the other question branches, the fourth slot here is a second callback
                // rather than colors.
                return UploadFileQuestionKt.c((r_2) this.receiver, (SurveyData.Step.Question.UploadFileQuestionModel) this.first, (Answer) this.second, (gd.c_2) this.third, (gd.c_2) this.fourth, (gd.e) this.fifth, defaultFlags, defaultMask, journal, changed);
            }
            case 9: {
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                r_2 modifier = (r_2) this.receiver;
                gd.e content = (gd.e) this.fifth;
                int defaultFlags = this.flags;
                int defaultMask = this.changedFlags;
                return NumericRatingQuestionKt.e(modifier, (SurveyData.Step.Question.NumericRatingQuestionModel) this.first, (Answer) this.second, (gd.c_2) this.third, (SurveyUiColors) this.fourth, content, defaultFlags, defaultMask, journal, changed);
            }
            case 10: {
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                r_2 modifier = (r_2) this.receiver;
                int defaultFlags = this.flags;
                int defaultMask = this.changedFlags;
                // Takes the Content state nested in CreateTicketFormUiState, not the form state
                // itself as ComposeLambdaDispatcher's case 4 does.
                return CreateTicketContentScreenKt.d(modifier, (CreateTicketViewModel.CreateTicketFormUiState.Content) this.first, (gd.a_2) this.second, (gd.a_2) this.third, (gd.c_2) this.fourth, (gd.c_2) this.fifth, defaultFlags, defaultMask, journal, changed);
            }
            default: {
                // Reached for index 11 and any unlisted index; the args sit in the first slot and
                // the preview view model in the second.
                Journal journal = (Journal) arg1;
                int changed = ((Integer) arg2).intValue();
                PreviewViewModel previewViewModel = (PreviewViewModel) this.second;
                int defaultFlags = this.flags;
                int defaultMask = this.changedFlags;
                return PreviewRootScreenKt.f((r_2) this.receiver, (IntercomPreviewArgs) this.first, previewViewModel, (gd.a_2) this.third, (gd.c_2) this.fourth, (gd.c_2) this.fifth, defaultFlags, defaultMask, journal, changed);
            }
        }
    }
}
