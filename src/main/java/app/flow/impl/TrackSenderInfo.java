/*
 * Abstract accessors for one track's sender: degradation preference, sender handle, track id and
 * type, enabled state and source name.
 */
package app.flow.impl;

import livekit.org.webrtc.RtpParameters;
import media.SenderHandle;

public abstract class TrackSenderInfo {
    public abstract RtpParameters.DegradationPreference getDegradationPreference();

    public abstract SenderHandle getSender();

    public abstract String getTrackId();

    public abstract TrackType getTrackType();

    public abstract boolean isEnabled();

    public abstract String getSourceName();
}
