/*
 * Groups the ten suppliers and factories that configure a flow, all fixed at construction.
 */
package app.flow.impl;

import app.provider.ProviderFactory;
import app.webrtc.PeerFactory;
import suppliers.BoolSupplier;
import suppliers.ValueSupplier;

public final class FlowConfig {
    public final ProviderFactory mediaInfo;
    public final PeerFactory connectionInfo;
    public final ValueSupplier statsInfo;
    public final BoolSupplier transceiverConfig;
    public final ProviderFactory transceiverInfo;
    public final BoolSupplier encodingConfig;
    public final ValueSupplier encodingInfo;
    public final BoolSupplier senderConfig;
    public final ValueSupplier senderInfo;
    public final ValueSupplier trackInfo;

    /**
     * The parameters come in the reverse of the field order, trackInfo first and mediaInfo last.
     * Four are ValueSupplier, three BoolSupplier and two ProviderFactory, so swapping two of the
     * same type still compiles; match arguments by position carefully.
     */
    public FlowConfig(ValueSupplier trackInfo, ValueSupplier senderInfo, BoolSupplier senderConfig, ValueSupplier encodingInfo, BoolSupplier encodingConfig, ProviderFactory transceiverInfo, BoolSupplier transceiverConfig, ValueSupplier statsInfo, PeerFactory connectionInfo, ProviderFactory mediaInfo) {
        this.trackInfo = trackInfo;
        this.senderInfo = senderInfo;
        this.senderConfig = senderConfig;
        this.encodingInfo = encodingInfo;
        this.encodingConfig = encodingConfig;
        this.transceiverInfo = transceiverInfo;
        this.transceiverConfig = transceiverConfig;
        this.statsInfo = statsInfo;
        this.connectionInfo = connectionInfo;
        this.mediaInfo = mediaInfo;
    }
}
