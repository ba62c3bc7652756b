/*
 * Defines one API feature named CLIENT_TELEMETRY with the number 1, plus a one-element array
 * holding it.
 */
package app.telemetry;

import features.ApiFeature;

public abstract class TelemetryConstants {
    public static final ApiFeature clientTelemetry;
    public static final ApiFeature[] clientTelemetryValues;

    static {
        clientTelemetry = new ApiFeature("CLIENT_TELEMETRY", 1L);

        clientTelemetryValues = new ApiFeature[]{clientTelemetry};
    }
}
