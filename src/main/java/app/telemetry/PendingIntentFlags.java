package app.telemetry;

import android.app.PendingIntent;
import android.os.Build;

/**
 * On older versions OR-ing this in leaves other flags unchanged.
 */
public abstract class PendingIntentFlags {
    // The mutable flag is only set from API 31 (Android 12) on
    public static final int mutableFlag = (Build.VERSION.SDK_INT >= 31)
            ? PendingIntent.FLAG_MUTABLE
            : 0;
}
