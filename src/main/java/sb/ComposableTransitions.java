/*
 * Defines three shared ComposableBlock constants, each pairing a fixed numeric key with one
 * SwitchComposableLambda singleton and false; fadeTransition wraps kind 2, which only runs the
 * skip check.
 */
package sb;

import blocks.ComposableBlock;

public abstract class ComposableTransitions {
    public static final ComposableBlock fadeTransition = new ComposableBlock(1777181800, SwitchComposableLambda.thirdInstance, false);
    public static final ComposableBlock slideTransition = new ComposableBlock(-122643625, SwitchComposableLambda.secondInstance, false);
    public static final ComposableBlock scaleTransition = new ComposableBlock(-11299062, SwitchComposableLambda.firstInstance, false);

}
