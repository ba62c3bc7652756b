package app.theme;

import android.content.Context;

public final class ContextProvider implements gd.a_2 {
    public final int caseId;

    public final Context context;

    public ContextProvider(Context context, int i) {
        this.caseId = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // Case 0 builds the theme from F7.f_2.N with isDark false. Every other id uses
                // F7.f_2.O with isDark true.
                return ThemeRegistry.fromColors(F7.f_2.N(this.context), false);
            default:
                return ThemeRegistry.fromColors(F7.f_2.O(this.context), true);
        }
    }
}
