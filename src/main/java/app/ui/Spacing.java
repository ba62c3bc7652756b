package app.ui;

/**
 * A table's spacing between cells (compose-richtext's copy): none, or a fixed amount.
 */
public interface Spacing {
}
