/*
 * Restart callback for two composables, chosen by kind. Kind 0 reruns Closer.group with a
 * modifier, enabled flag, title and icon slots and a content block. Kind 1 reruns
 * CoroutineIntrinsics.textEntry with a title string, a Function1, a PreferenceModel and a
 * modifier. The shared Object and FunctionBase fields are cast back in invoke according to kind.
 */
package preference.ui;

import core.FunctionBase;
import core.Unit;

import runtime.Compositions;
import runtime.Journal;

import ui.Composable;

import functions.Function1;
import functions.Function2;

import widgets.Closer;

import model.PreferenceModel;

import entries.CoroutineIntrinsics;

import lambdas.ComposableBlock;

public final class PreferenceGroupLambda implements Function2 {
    public final int kind;
    public final Composable modifier;
    public final boolean enabled;
    public final int changedFlags;
    /**
     * A Function2 slot for kind 0 and a String for kind 1.
     */
    public final Object title;
    public final FunctionBase icon;
    public final Object state;

    public PreferenceGroupLambda(Composable modifier, boolean enabled, Function2 title, Function2 icon, ComposableBlock state, int changedFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.title = title;
        this.icon = icon;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Computed once before the switch, because both kinds pass the saved bits with bit 0 set
        // through Compositions.updateFlags.
        int flags = Compositions.updateFlags(this.changedFlags | 1);
        // Only the constructors set kind, to 0 or 1, so default means kind 1.
        switch (this.kind) {
            case 0:
                Closer.group(this.modifier, this.enabled, (Function2) this.title, (Function2) this.icon, (ComposableBlock) this.state, (Journal) composer, flags);
                return Unit.INSTANCE;
            default:
                CoroutineIntrinsics.textEntry((String) this.title, this.enabled, (Function1) this.icon, (PreferenceModel) this.state, this.modifier, (Journal) composer, flags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1: title holds a String, icon holds a Function1 and state holds a PreferenceModel.
     */
    public PreferenceGroupLambda(String title, boolean enabled, Function1 icon, PreferenceModel state, Composable modifier, int changedFlags) {
        this.kind = 1;
        this.title = title;
        this.enabled = enabled;
        this.icon = icon;
        this.state = state;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
