package app.theme;

import E2.T_2;
import E2.w_2;

import Qc.E_2;

import Wd.V_2;
import Wd.Y_2;

import cb.z_2;

import io.intercom.android.sdk.AppIdentityInjector;
import io.intercom.android.sdk.ui.theme.IntercomColorsKt;

import java.lang.annotation.Annotation;
import java.util.LinkedHashMap;

import app.voice.grok.O_2;
import app.voice.grok.X_2;

import kb.j_2;

import l2.m1_2;
import l2.v_2;

import r0.A_2;
import r0.F_2;

import ui.ripple.DefaultRippleTheme;
import ui.ripple.RippleTheme;

import app.coroutines2.D_2;

/**
 * invoke() returns a different value for each caseId, which is fixed at construction. Any id not
 * listed, including negatives, gets a fresh D_2.
 */
public final class DefaultProvider implements gd.a_2 {
    public final int caseId;

    public DefaultProvider(int i) {
        this.caseId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                return new LightColorTokens();
            // Cases 1, 2 and 3 back ThemeRegistry's defaultTheme, altTheme and tertiaryTheme.
            // Their first argument is the slot that fromColors fills with isDark, so only case 1
            // passes true.
            case 1:
                return new fb.a_2(
                        true,
                        z_2.l,
                        z_2.l,
                        z_2.j,
                        T_2.d(4292270819L),
                        z_2.v,
                        T_2.d(4279997920L),
                        T_2.d(2161564387L),
                        T_2.d(4294506485L),
                        w_2.b(0.75f, z_2.v),
                        z_2.v,
                        z_2.a,
                        z_2.f,
                        0L,
                        24576);
            case 2:
                return new fb.a_2(
                        false,
                        z_2.v,
                        z_2.v,
                        T_2.d(4287142310L),
                        T_2.d(4282209382L),
                        z_2.w,
                        z_2.x,
                        T_2.d(4281877581L),
                        T_2.d(4279574571L),
                        T_2.d(3205832747L),
                        T_2.d(4279245090L),
                        T_2.d(4279644227L),
                        T_2.d(4279772208L),
                        0L,
                        24576);
            case 3:
                return new fb.a_2(
                        false,
                        T_2.d(4292467161L),
                        T_2.d(4292467161L),
                        T_2.d(4286350218L),
                        T_2.d(2151433811L),
                        z_2.v,
                        z_2.x,
                        T_2.d(4280625453L),
                        T_2.d(4278848010L),
                        w_2.b(0.5f, z_2.w),
                        T_2.d(4280887593L),
                        T_2.d(4278525227L),
                        T_2.d(4279572508L),
                        0L,
                        24576);
            case 4:
                {
                    // RippleTheme builds localRippleTheme around DefaultProvider(4), so this case
                    // supplies DefaultRippleTheme.INSTANCE for it. The read of localRippleTheme is
                    // unused.
                    m1_2 local = RippleTheme.localRippleTheme;
                    return DefaultRippleTheme.INSTANCE;
                }
            case 5:
                return AppIdentityInjector.j();
            case 6:
                return IntercomColorsKt.a();
            case 7:
                return id.a_2.b(-2, 6, null);
            case 8:
                // Cases 8 to 12, 16 to 18 and 20 to 22 pair a fully qualified type name with enum
                // values or an object instance. Keep each name in step with the type it labels.
                return Y_2.a("ai.x.grok.voice.GrokVoiceController.Connection", O_2.values());
            case 9:
                return Y_2.a("ai.x.grok.voice.GrokVoiceController.Speaker", X_2.values());
            case 10:
                return O_2.Companion.serializer();
            case 11:
                return X_2.Companion.serializer();
            case 12:
                return new V_2("com.x.grok.conversationandhistory.DefaultGrokConversationAndHistoryPagerComponent.Config.History", j_2.INSTANCE, new Annotation[0]);
            case 13:
                // Case 13 must never be invoked. It reports through v_2.d and then always throws.
                v_2.d("Unexpected call to default provider");
                throw new Qc.g_2();
            case 14:
                return new Wd.e(k0.T_2.a);
            case 15:
                return new Wd.e(k0.e0_2.a);
            case 16:
                return new V_2("com.x.grok.history.DefaultGrokHistoryRootComponent.Config.History", pb.c_2.INSTANCE, new Annotation[0]);
            case 17:
                return new V_2("com.x.grok.history.DefaultGrokHistoryRootComponent.Config.Settings", pb.d_2.INSTANCE, new Annotation[0]);
            case 18:
                return new V_2("com.x.grok.history.DefaultGrokHistoryRootComponent.Config.Tasks", pb.e.INSTANCE, new Annotation[0]);
            case 19:
                return E_2.a;
            case 20:
                return A_2.Companion.serializer();
            case 21:
                return Y_2.a("ai.x.navigation.LoginArgs.LoginRedirectSource", A_2.values());
            case 22:
                return new V_2("ai.x.navigation.StandbyArgs", F_2.INSTANCE, new Annotation[0]);
            case 23:
                return Boolean.TRUE;
            case 24:
                return "marker";
            case 25:
                // A new LinkedHashMap is created on every call, so callers never share one map.
                return new u2.e(new LinkedHashMap<>());
            case 26:
                {
                    m1_2 local = u2.i_2.a;
                    // Cases 26 and 28 only read a static field and then return null.
                    return null;
                }
            case 27:
                {
                    v2.v_2 instance = new v2.v_2(new r.c_2(3));
                    // e() runs before the instance is returned, so callers always receive it after
                    // that call.
                    instance.e();
                    return instance;
                }
            case 28:
                {
                    m1_2 local = w2.f_2.a;
                    return null;
                }
            default:
                return new D_2();
        }
    }
}
