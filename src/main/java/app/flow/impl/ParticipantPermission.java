/*
 * Holds one participant's permission flags and list of publishable sources as a value object.
 * equals and hashCode use the same eight fields, so equal objects hash alike, and toString lists
 * every field in declaration order.
 */
package app.flow.impl;

import hashing.HashUtils;

import java.util.ArrayList;
import java.util.List;

public final class ParticipantPermission {

    public static final ParticipantPermissionCompanion Companion = new ParticipantPermissionCompanion();
    public final boolean canPublish;
    public final boolean canSubscribe;
    public final boolean canPublishData;
    public final boolean hidden;
    public final boolean recorder;
    /**
     * Must not be null, because equals and hashCode call methods on it without a check.
     */
    public final ArrayList canPublishSources;
    public final boolean canUpdateMetadata;
    public final boolean canSubscribeMetrics;

    public ParticipantPermission(boolean canPublish, boolean canSubscribe, boolean canPublishData, boolean hidden, boolean recorder, ArrayList canPublishSources, boolean canUpdateMetadata, boolean canSubscribeMetrics) {

        this.canPublish = canPublish;
        this.canSubscribe = canSubscribe;
        this.canPublishData = canPublishData;
        this.hidden = hidden;
        this.recorder = recorder;
        this.canPublishSources = canPublishSources;
        this.canUpdateMetadata = canUpdateMetadata;
        this.canSubscribeMetrics = canSubscribeMetrics;
    }

    public final boolean getCanPublish() {
        return canPublish;
    }

    /**
     * Returns the stored list object itself, so changes made through it show up in this permission
     * and in its equals and hashCode.
     */
    public final List getCanPublishSources() {
        return canPublishSources;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParticipantPermission)) {
            return false;
        }

        ParticipantPermission permission = (ParticipantPermission) obj;

        if (this.canPublish != permission.canPublish) {
            return false;
        }
        if (canSubscribe != permission.canSubscribe) {
            return false;
        }
        if (canPublishData != permission.canPublishData) {
            return false;
        }
        if (hidden != permission.hidden) {
            return false;
        }
        if (recorder != permission.recorder) {
            return false;
        }
        // List equality is by position, so sources [A, B] and [B, A] make two permissions unequal.
        if (!canPublishSources.equals(permission.canPublishSources)) {
            return false;
        }
        if (canUpdateMetadata != permission.canUpdateMetadata) {
            return false;
        }
        return canSubscribeMetrics == permission.canSubscribeMetrics;
    }

    @Override
    public final int hashCode() {
        // Folds the first five flags with HashUtils.combine and multiplier 31, starting from
        // Boolean.hashCode(canPublish) * 31; with canPublish true, that start is 1231 * 31 =
        // 38161.
        int flagsHash = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                Boolean.hashCode(this.canPublish) * 31, 31, this.canSubscribe), 31, this.canPublishData), 31, this.hidden), 31, this.recorder);
        // The list's hash joins the running value before canUpdateMetadata, and the
        // Boolean.hashCode of canSubscribeMetrics (1231 or 1237) is added last.
        int sourcesHash = HashUtils.combine((canPublishSources.hashCode() + flagsHash) * 31, 31, this.canUpdateMetadata);
        return Boolean.hashCode(this.canSubscribeMetrics) + sourcesHash;
    }

    @Override
    public final String toString() {

        // The last flag and the closing parenthesis go to HashUtils.finish with the builder
        // instead of being appended here.
        return HashUtils.finish(new StringBuilder("ParticipantPermission(canPublish=").append(this.canPublish).append(", canSubscribe=").append(this.canSubscribe).append(", canPublishData=").append(this.canPublishData).append(", hidden=").append(this.hidden).append(", recorder=").append(this.recorder).append(", canPublishSources=").append(this.canPublishSources).append(", canUpdateMetadata=").append(this.canUpdateMetadata).append(", canSubscribeMetrics="), this.canSubscribeMetrics, ')');
    }
}
