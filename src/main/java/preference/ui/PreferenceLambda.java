/*
 * Three composable bodies in one Function2, chosen by kind. Kind 1 provides a NaN minimum size
 * through SizeLocals.minimumSize and runs a kind-0 instance with the same flags and callback. Kind
 * 0 builds remembered toggle semantics and a ToggleColors set from theme colors and passes them to
 * a_2.a. Kind 2 splits its text with Patterns.SPLIT into a label and a detail and places them
 * beside two animated-visibility blocks driven by enabled and selected. Every kind first skips
 * when the change bits show no change and the provider is skipping.
 */
package preference.ui;

import texts.TextBlock;

import common.CommonBlocks;
import common.Patterns;

import graphics.ColorMath;
import graphics.ColorValue;

import layouts.ColumnReceiver;

import core.Unit;

import collections.ListBase;

import components.Scheme;
import components.SessionUpdate;
import components.SizeLocals;
import components.TextViews;
import components.ToggleColors;

import sizes.ToggleSizes;

import runtime.Compositions;
import runtime.Journal;
import runtime.Provider;
import runtime.Sentinels;
import runtime.StaticStore;

import regex.IdentityTransformation;
import regex.PatternMatch;
import regex.RegexPattern;
import regex.StringOps;

import ui.Composable;
import ui.EmptyComposable;

import functions.Function1;
import functions.Function2;

import lambdas.Blocks;
import lambdas.ComposableBlock;

import semantics.Semantics;

import units.Length;

import theme.ThemeKit;

public final class PreferenceLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final boolean enabled;
    public final boolean selected;

    /**
     * Kind 2 constructor; content is the text to split.
     */
    public PreferenceLambda(String text, boolean enabled, boolean selected) {
        this.kind = 2;
        this.content = text;
        this.enabled = enabled;
        this.selected = selected;
    }

    /**
     * Kinds 0 and 1; content is the Function1 callback. kind must be 0 or 1 here, because the
     * default branch casts content to String.
     */
    public PreferenceLambda(boolean enabled, boolean selected, Function1 onChange, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.selected = selected;
        this.content = onChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        boolean selected = this.selected;
        boolean enabled = this.enabled;
        Unit unit = Unit.INSTANCE;
        boolean alwaysFalse = false;
        Object content = this.content;
        switch (this.kind) {
            case 0: {
                Journal journal = (Journal) composerArg;
                // Low bits equal to 2 mean nothing changed and no forced rerun; only then is the
                // provider asked whether to skip.
                if ((3 & ((Number) changedArg).intValue()) == 2) {
                    Provider provider = (Provider) journal;
                    if (provider.isSkipping()) {
                        provider.skipGroup();
                        return unit;
                    }
                }
                EmptyComposable base = EmptyComposable.INSTANCE;
                Provider provider = (Provider) journal;
                provider.beginReplaceGroup(-1633490746);
                // The non-short-circuit | makes both changed calls run every time.
                boolean changed = provider.changed(enabled) | provider.changed(selected);
                Object remembered = provider.remembered();
                // A new ToggleSemantics is built and remembered when enabled or selected changed,
                // or when the remembered slot holds Sentinels.EMPTY.
                if (changed || remembered == Sentinels.EMPTY) {
                    remembered = new ToggleSemantics(enabled, selected);
                    provider.remember(remembered);
                }
                Function1 semanticsBlock = (Function1) remembered;
                // Closes the replace group; it must follow the remember call so the remembered
                // value stays inside this group.
                provider.endGroup(false);
                Composable modifier = Semantics.apply(base, semanticsBlock);
                long muted = ThemeKit.colors(provider).muted;
                long onAccent = ThemeKit.colors(provider).onAccent;
                long accent = ThemeKit.colors(provider).accent;
                long track = ThemeKit.colors(provider).trackColor;
                long border = ThemeKit.colors(provider).borderColor;
                long transparent = ColorValue.TRANSPARENT;
                float defaultSize = ToggleSizes.DEFAULT;
                long checkedIcon = SessionUpdate.color(provider, 11);
                long uncheckedIcon = SessionUpdate.color(provider, 39);
                long opaqueThumb = ColorValue.withAlpha(1.0F, SessionUpdate.color(provider, 35));
                StaticStore schemeLocal = SessionUpdate.scheme;
                // Disabled colors are blended over the scheme's background
                long disabledCheckedThumb = ColorMath.blend(opaqueThumb, ((Scheme) provider.read(schemeLocal)).background);
                // Each disabled color is a SessionUpdate.color value at alpha 0.12 or 0.38 blended
                // onto the scheme background. For example, the disabled checked track uses the
                // value for 18 at 0.12.
                long disabledCheckedTrack = ColorMath.blend(ColorValue.withAlpha(0.12F, SessionUpdate.color(provider, 18)), ((Scheme) provider.read(schemeLocal)).background);
                long disabledCheckedIcon = ColorMath.blend(ColorValue.withAlpha(0.38F, SessionUpdate.color(provider, 18)), ((Scheme) provider.read(schemeLocal)).background);
                long disabledUncheckedThumb = ColorMath.blend(ColorValue.withAlpha(0.38F, SessionUpdate.color(provider, 18)), ((Scheme) provider.read(schemeLocal)).background);
                long disabledUncheckedTrack = ColorMath.blend(ColorValue.withAlpha(0.12F, SessionUpdate.color(provider, 39)), ((Scheme) provider.read(schemeLocal)).background);
                long disabledUncheckedBorder = ColorMath.blend(ColorValue.withAlpha(0.12F, SessionUpdate.color(provider, 18)), ((Scheme) provider.read(schemeLocal)).background);
                long disabledUncheckedIcon = ColorMath.blend(ColorValue.withAlpha(0.38F, SessionUpdate.color(provider, 39)), ((Scheme) provider.read(schemeLocal)).background);
                // Sixteen colors in positional order. transparent fills two positions: one among
                // the enabled colors and one among the disabled checked colors.
                ToggleColors colors = new ToggleColors(onAccent, accent, transparent, checkedIcon, muted, track, border, uncheckedIcon, disabledCheckedThumb, disabledCheckedTrack, transparent, disabledCheckedIcon, disabledUncheckedThumb, disabledUncheckedTrack, disabledUncheckedBorder, disabledUncheckedIcon);
                // this.enabled and this.selected go in the first and fifth positions, beside the
                // callback, the semantics modifier and the colors; the remaining slots get null
                // and 0.
                androidx.compose.material3.a_2.a(this.enabled, (Function1) content, modifier, null, this.selected, colors, null, provider, 0);
                return unit;
            }
            case 1: {
                Journal journal = (Journal) composerArg;
                if ((3 & ((Number) changedArg).intValue()) == 2) {
                    Provider provider = (Provider) journal;
                    if (provider.isSkipping()) {
                        provider.skipGroup();
                        return unit;
                    }
                }
                // A fresh kind-0 lambda with the same enabled, selected and callback runs inside
                // the NaN minimum size, remembered under a fixed key.
                Compositions.provide(SizeLocals.minimumSize.provides(new Length(Float.NaN)), Blocks.remember(927070667, new PreferenceLambda(enabled, selected, (Function1) content, 0), journal), journal, 56);
                return unit;
            }
            default: {
                Journal journal = (Journal) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    Provider provider = (Provider) journal;
                    if (provider.isSkipping()) {
                        provider.skipGroup();
                        return unit;
                    }
                }
                // The matched part is cut from the text; group 1 of the match is shown as detail
                RegexPattern pattern = Patterns.SPLIT;
                String text = (String) content;
                // The search starts at index 0. With no match, or a null group 0, matched falls
                // back to the empty string.
                PatternMatch match = pattern.find(text, 0);
                String matched;
                if (match == null || (matched = (String) ((ListBase) match.groups()).get(0)) == null) {
                    matched = "";
                }
                // The label is the text with the whole match removed, then trimmed. For example,
                // if the text were "Sync (daily)" and the match " (daily)" with group 1 "daily",
                // the label would be "Sync" and the detail "daily".
                String label = StringOps.trim(IdentityTransformation.replace(text, matched, "")).toString();
                String detail;
                // detail is group 1 of the match, or null when there is no match.
                if (match != null) {
                    detail = (String) ((ListBase) match.groups()).get(1);
                } else {
                    detail = null;
                }
                ComposableBlock leading = CommonBlocks.leading;
                ColumnReceiver receiver = ColumnReceiver.INSTANCE;
                // enabled controls the leading block and selected controls the trailing one; all
                // three animatedVisibility calls pass the same final flag value.
                ThemeKit.animatedVisibility(receiver, this.enabled, null, null, null, null, leading, journal, 1572864);
                ComposableBlock trailing = CommonBlocks.trailing;
                ThemeKit.animatedVisibility(receiver, this.selected, null, null, null, null, trailing, journal, 1572864);
                TextViews.text(label,
                        androidx.compose.animation.b_2.b(androidx.compose.foundation.layout.b_2.q(EmptyComposable.INSTANCE, 0.0F,
                        0.0F, 4, 0.0F, 11), null, 3), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, journal, 0, 0, 131068);
                // The detail block is visible only when detail is non-null and not blank; its
                // TextBlock is remembered under a fixed key.
                ThemeKit.animatedVisibility(receiver, !(detail == null || StringOps.isBlank(detail) ? true : alwaysFalse), null, null, null, null,
                        Blocks.remember(908245643, new TextBlock(detail, 1), journal), journal, 1572864);
                return unit;
            }
        }
    }
}
