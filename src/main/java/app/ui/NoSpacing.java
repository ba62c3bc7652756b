/*
 * Provides one shared Spacing instance that carries no value.
 */
package app.ui;

public final class NoSpacing implements Spacing {

    public static final NoSpacing instance = new NoSpacing();
}
