/*
 * Restart callback shared by two composables and chosen by the kind each constructor sets. Kind 0
 * reruns Closer.dialog with a content block, modifier, label, enabled flag and two slots. Kind 1
 * reruns DialogItems.dialogItem with a PreferenceModel, label string, Function0, modifier and
 * ThemeKit. The fields are typed Object or FunctionBase so one layout fits both, and invoke casts
 * them back per kind.
 */
package preference.ui;

import core.FunctionBase;
import core.Unit;

import runtime.Compositions;
import runtime.Journal;

import ui.Composable;

import functions.Function0;
import functions.Function2;

import widgets.Closer;

import model.PreferenceModel;

import dialogs.DialogItems;

import theme.ThemeKit;

import lambdas.ComposableBlock;

public final class PreferenceDialogLambda implements Function2 {
    public final int kind;
    /**
     * Holds a ComposableBlock for kind 0 and a PreferenceModel for kind 1.
     */
    public final Object content;
    public final Object label;
    public final FunctionBase slot;
    public final Composable modifier;
    public final Object extra;
    public final boolean enabled;
    public final int flags;
    /**
     * Passed unchanged as the last argument on every rerun.
     */
    public final int extraFlags;

    public PreferenceDialogLambda(ComposableBlock content, Composable modifier, Function2 label, boolean enabled, Function2 slot, Function2 extra, int flags, int extraFlags) {
        this.kind = 0;
        this.content = content;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.slot = slot;
        this.extra = extra;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only the two constructors set kind, to 0 or 1, so the default branch always serves kind
        // 1.
        switch (this.kind) {
            case 0:
                // Bit 0 is OR-ed into the saved bits before updateFlags, and the composer's
                // changed argument is not read.
                int updated = Compositions.updateFlags(this.flags | 1);
                ComposableBlock block = (ComposableBlock) this.content;
                Function2 extraSlot = (Function2) this.extra;
                int defaults = this.extraFlags;
                // Argument order differs from the constructor order: label comes before enabled,
                // and the slots come after.
                Closer.dialog(block, this.modifier, (Function2) this.label, this.enabled, (Function2) this.slot, extraSlot, (Journal) composer, updated, defaults);
                return Unit.INSTANCE;
            default:
                int updatedFlags = Compositions.updateFlags(this.flags | 1);
                DialogItems.dialogItem((PreferenceModel) this.content, (String) this.label, (Function0) this.slot, this.modifier, (ThemeKit) this.extra, this.enabled, (Journal) composer, updatedFlags, this.extraFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 constructor; its parameter order matches the DialogItems.dialogItem call in invoke.
     */
    public PreferenceDialogLambda(PreferenceModel content, String label, Function0 slot, Composable modifier, ThemeKit extra, boolean enabled, int flags, int extraFlags) {
        this.kind = 1;
        this.content = content;
        this.label = label;
        this.slot = slot;
        this.modifier = modifier;
        this.extra = extra;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
