/*
 * Groups many unrelated zero-argument producers behind one class. The int given to the constructor
 * is kept in x, and each invoke() call switches on it to run exactly one branch, returning that
 * branch's result as a plain Object. The branches share no state, and x never changes, so an
 * instance runs the same branch on every call; new b_2(11).invoke(), for example, calls
 * IntercomTypographyKt.a(). Callers must cast the result to whatever their chosen branch produces.
 */
package io.intercom.android.sdk.m5.conversation.usecase;

import U.g_2;

import Wd.V_2;
import Wd.Y_2;

import chat.ErrorAction;

import coil3.gif.internal.GifDecoderServiceLoaderTarget;
import coil3.network.okhttp.internal.OkHttpNetworkFetcherServiceLoaderTarget;
import coil3.video.internal.MediaDataSourceFetcherServiceLoaderTarget;
import coil3.video.internal.VideoFrameDecoderServiceLoaderTarget;

import com.squareup.wire.ProtoAdapter;

import gd.a_2;

import sb.MainDestination;

import io.intercom.android.sdk.m5.conversation.reducers.ConversationReducer;
import io.intercom.android.sdk.m5.home.reducers.HomeReducer;
import io.intercom.android.sdk.post.PostActivityV2;
import io.intercom.android.sdk.survey.ui.components.ErrorComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyCtaButtonComponentKt;
import io.intercom.android.sdk.survey.ui.components.SurveyTopBarComponentKt;
import io.intercom.android.sdk.tickets.list.reducers.TicketsListReducerKt;
import io.intercom.android.sdk.ui.theme.IntercomThemeKt;
import io.intercom.android.sdk.ui.theme.IntercomTypographyKt;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import k6.u_2;

import l2.B;
import l2.m1_2;

import m7.c_2;

import app.pair.ValueHolder;

import navigation.GrokDeepLinkVoice;
import navigation.NavigationDestination;

import od.l_2;

import recentlydeleted.HiddenDeleteDialogState;

import v1.e;

import app.compose.debug.d_2;

public final class b_2 implements a_2 {

    /**
     * Branch selector fixed at construction: values 0 to 28 each have their own case, and every
     * other value, negative ones included, falls through to the default branch.
     */
    public final int x;

    public b_2(int i) {
        x = i;
    }

    @Override
    public final Object invoke() {
        switch (this.x) {
            case 0:
                return SendMediaUseCase.a();
            case 1:
                return TrackLastReceivedPartsUseCase.a();
            case 2:
                return PostActivityV2.g();
            case 3:
                return ErrorComponentKt.d();
            case 4:
                return SurveyComponentKt.d();
            case 5:
                return SurveyComponentKt.a();
            case 6:
                return SurveyComponentKt.m();
            case 7:
                return SurveyCtaButtonComponentKt.b();
            case 8:
                return SurveyTopBarComponentKt.e();
            case 9:
                return SurveyTopBarComponentKt.d();
            case 10:
                return IntercomThemeKt.a();
            case 11:
                return IntercomTypographyKt.a();
            case 12:
                return ConversationReducer.a();
            case 13:
                return ConversationReducer.b();
            case 14:
                return Y_2.a("ai.x.grok.chat.GrokChatComponent.ErrorAction", ErrorAction.values());
            case 15:
                return NavigationDestination.Companion.serializer();
            case 16:
                // Cases 16 and 26 differ only in the Boolean passed to B.v, which is FALSE here
                // and TRUE there.
                return B.v(Boolean.FALSE);
            case 17:
                {
                    // Service loader targets for fetchers, listed statically
                    Iterator iterator;
                    // Building the array and list of targets is wrapped so that any Throwable
                    // raised while constructing them surfaces as a ServiceConfigurationError, the
                    // error type java.util.ServiceLoader uses for provider failures, with the
                    // original message and cause kept.
                    try {
                        iterator = Arrays.asList(new c_2[]{new MediaDataSourceFetcherServiceLoaderTarget(),
                                new OkHttpNetworkFetcherServiceLoaderTarget()}).iterator();
                    } catch (Throwable throwable) {
                        throw new ServiceConfigurationError(throwable.getMessage(), throwable);
                    }
                    // The iterator passes through l_2.e0, then l_2.k0, then u_2.a0. The array
                    // order fixes the order in which the iterator yields the two targets.
                    return u_2.a0(l_2.k0(l_2.e0(iterator)));
                }
            case 18:
                {
                    // Service loader targets for decoders, listed statically
                    Iterator iterator;
                    // Follows the same pattern as case 17, but with the GIF and video frame
                    // decoder targets, which are typed as m7.b_2 instead of c_2.
                    try {
                        iterator = Arrays.asList(new m7.b_2[]{new GifDecoderServiceLoaderTarget(),
                                new VideoFrameDecoderServiceLoaderTarget()}).iterator();
                    } catch (Throwable throwable) {
                        throw new ServiceConfigurationError(throwable.getMessage(), throwable);
                    }
                    return u_2.a0(l_2.k0(l_2.e0(iterator)));
                }
            case 19:
                return new ValueHolder();
            case 20:
                return HomeReducer.a();
            case 21:
                return e.a(0.0F);
            case 22:
                return TicketsListReducerKt.a();
            case 23:
                // Cases 23, 25 and the default all build a V_2 from a fully qualified name, a
                // singleton INSTANCE and an empty annotation array; they differ only in the name
                // and the object.
                return new V_2("ai.x.navigation.GrokDeepLink.Voice", GrokDeepLinkVoice.INSTANCE, new Annotation[0]);
            case 24:
                return new Wd.e(g_2.a);
            case 25:
                return new V_2("com.x.grok.history.history.DefaultGrokHistoryComponent.Config.Main", MainDestination.INSTANCE,
                        new Annotation[0]);
            case 26:
                return B.v(Boolean.TRUE);
            case 27:
                {
                    // This case always produces null. Its only other effect is reading the static
                    // field d_2.a, which under Java's rules initializes class d_2 on first access.
                    m1_2 local = d_2.a;
                    return null;
                }
            case 28:
                {
                    // Using the same STRING adapter for keys and values yields a map adapter from
                    // String keys to String values.
                    ProtoAdapter.Companion companion = ProtoAdapter.Companion;
                    ProtoAdapter<String> adapter = ProtoAdapter.STRING;
                    return companion.newMapAdapter(adapter, adapter);
                }
            // Reached when x is 29 and for any value outside 0 to 28.
            default:
                return new V_2("com.x.grok.history.settings.recentlydeleted.GrokRecentlyDeletedComponent.DeleteConfirmationDialogState.Hidden",
                        HiddenDeleteDialogState.INSTANCE, new Annotation[0]);
        }
    }
}
