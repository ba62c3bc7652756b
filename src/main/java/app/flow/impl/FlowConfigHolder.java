/*
 * Holds one FlowConfig in a final field set at construction.
 */
package app.flow.impl;

public final class FlowConfigHolder {
    public final FlowConfig config;

    public FlowConfigHolder(FlowConfig config) {
        this.config = config;
    }
}
