/*
 * Composable helpers that set the colors of a preference row's parts. PreferenceIcon works out an
 * alpha from enabled, gets PreferenceColors (or builds them from the factory and style), and
 * provides four values around its content: the current content color at that alpha and colors for
 * the titleStyle, summaryStyle and iconStyle Stores. PreferenceTitle, PreferenceSummary and
 * PreferenceWidget each read one of those Stores and provide it as ContentLocals.color to their
 * content. Every function opens a restart group, works out change bits, skips or draws, and then
 * closes the group and stores a restart lambda.
 */
package preference.ui;

import graphics.ColorValue;

import restart.RestartLambda;

import styles.Style;
import styles.StyleLocals;

import provision.ColorProvision;

import components.ContentLocals;

import runtime.Compositions;
import runtime.Dispatchers;
import runtime.Journal;
import runtime.ProvidedEntry;
import runtime.Provider;
import runtime.RestartScope;
import runtime.Store;

import lambdas.Blocks;
import lambdas.ComposableBlock;

import palette.ColorFactory;
import palette.PreferenceColorLocals;
import palette.PreferenceColors;

import defaults.StyleDefaults;

import theme.ThemeKit;

import slots.SlotBlock;

public abstract class PreferenceComponents {
    /**
     * Each Store gets a MissingThemeProvider instance and Dispatchers.DEFAULT. PreferenceIcon
     * provides values for all three, and the Title, Summary and Widget functions each read one of
     * them.
     */
    public static final Store titleStyle = new Store(MissingThemeProvider.secondary, Dispatchers.DEFAULT);
    public static final Store summaryStyle = new Store(MissingThemeProvider.tertiary, Dispatchers.DEFAULT);
    public static final Store iconStyle = new Store(MissingThemeProvider.primary, Dispatchers.DEFAULT);

    /**
     * changed carries the caller's change bits: bits 1-2 describe enabled and bits 4-5 describe
     * content.
     */
    public static final void PreferenceIcon(boolean enabled, ComposableBlock content, Journal journal, int changed) {
        int flags;
        float alpha;
        long enabledColor;
        long disabledColor;
        Provider provider = (Provider) journal;
        // This begin must be matched by the endRestartGroup call at the end, which runs on both
        // the skip and draw paths.
        provider.beginRestartGroup(1904531728);
        // If the caller left the enabled bits (mask 6) clear, the provider compares enabled
        // itself: 4 means changed, 2 means same.
        if ((changed & 6) == 0) {
            flags = changed | (provider.changed(enabled) ? 4 : 2);
        } else {
            flags = changed;
        }
        int dirty = flags;
        // The same check for content (mask 48) uses instance comparison: 32 means changed, 16
        // means same.
        if ((changed & 48) == 0) {
            dirty = flags | (provider.changedInstance(content) ? 32 : 16);
        }
        // Mask 19 keeps bits 0, 1 and 4, and 18 means enabled same, content same and bit 0 clear.
        // For example, changed 0 with nothing changed gives 2 | 16 = 18, so the group is skipped
        // when the provider is skipping. Restart lambdas OR in 1 before updateFlags.
        if ((dirty & 19) == 18 && provider.isSkipping()) {
            provider.skipGroup();
        } else {
            // Disabled content is drawn at reduced alpha
            if (enabled) {
                alpha = 1.0f;
            } else {
                // 0.38 scales all four provided colors when disabled.
                alpha = 0.38f;
            }
            // The two branches differ only in the replace-group key and in whether titleStyle gets
            // primaryColor or secondaryColor.
            if (enabled) {
                provider.beginReplaceGroup(598934075);
                PreferenceColors colors = (PreferenceColors) provider.read(PreferenceColorLocals.colors);
                // When no PreferenceColors are provided, the provided factory builds them from the
                // provided Style, or from StyleDefaults.current when that is null.
                if (colors == null) {
                    ColorFactory factory = (ColorFactory) provider.read(PreferenceColorLocals.factory);
                    Style style = (Style) provider.read(StyleLocals.style);
                    colors = factory.create(style == null ? StyleDefaults.current(provider) : style, provider);
                }
                enabledColor = colors.primaryColor;
                // Closes the replace group opened before the color lookup. It must come before
                // provideAll so the groups nest properly.
                provider.endGroup(false);
                ProvidedEntry[] entries = new ProvidedEntry[4];
                Store contentColor = ContentLocals.color;
                // Reads the current ContentLocals.color value and re-provides it with its alpha
                // set by ColorValue.withAlpha.
                entries[0] = ColorProvision.provideColor(ColorValue.withAlpha(alpha, ((ColorValue) provider.read(contentColor)).value), contentColor);
                entries[1] = titleStyle.provides(new ColorValue(ColorValue.withAlpha(alpha, enabledColor)));
                entries[2] = summaryStyle.provides(new ColorValue(ColorValue.withAlpha(alpha, ThemeKit.colors(provider).muted)));
                entries[3] = iconStyle.provides(new ColorValue(ColorValue.withAlpha(alpha, ThemeKit.colors(provider).accent)));
                // All four values are provided together around content, which is wrapped by
                // Blocks.remember under a fixed key.
                Compositions.provideAll(entries, Blocks.remember(-875229744, new SlotBlock(content, 6), provider), provider, 56);
            } else {
                provider.beginReplaceGroup(598935261);
                PreferenceColors colors = (PreferenceColors) provider.read(PreferenceColorLocals.colors);
                if (colors == null) {
                    ColorFactory factory = (ColorFactory) provider.read(PreferenceColorLocals.factory);
                    Style style = (Style) provider.read(StyleLocals.style);
                    colors = factory.create(style == null ? StyleDefaults.current(provider) : style, provider);
                }
                // The disabled branch uses secondaryColor for the title, in contrast to
                // primaryColor when enabled.
                disabledColor = colors.secondaryColor;
                provider.endGroup(false);
                ProvidedEntry[] entries = new ProvidedEntry[4];
                Store contentColor = ContentLocals.color;
                entries[0] = ColorProvision.provideColor(ColorValue.withAlpha(alpha, ((ColorValue) provider.read(contentColor)).value), contentColor);
                entries[1] = titleStyle.provides(new ColorValue(ColorValue.withAlpha(alpha, disabledColor)));
                entries[2] = summaryStyle.provides(new ColorValue(ColorValue.withAlpha(alpha, ThemeKit.colors(provider).muted)));
                entries[3] = iconStyle.provides(new ColorValue(ColorValue.withAlpha(alpha, ThemeKit.colors(provider).accent)));
                Compositions.provideAll(entries, Blocks.remember(-875229744, new SlotBlock(content, 6), provider), provider, 56);
            }
        }
        // A non-null scope gets an AlphaContentLambda holding the original changed argument, not
        // the computed dirty bits.
        RestartScope scope = provider.endRestartGroup();
        if (scope != null) {
            scope.block = new AlphaContentLambda(enabled, content, changed);
        }
    }

    /**
     * Runs content with ContentLocals.color set to the value read from iconStyle. Only content is
     * tracked: 4 means changed, 2 means same, in bits 1-2.
     */
    public static final void PreferenceTitle(ComposableBlock content, Journal journal, int changed) {
        int flags;
        Provider provider = (Provider) journal;
        provider.beginRestartGroup(-706954569);
        if ((changed & 6) == 0) {
            if (provider.changedInstance(content)) {
                flags = 4;
            } else {
                flags = 2;
            }
            flags = changed | flags;
        } else {
            flags = changed;
        }
        // Low bits equal to 2 mean content is unchanged and bit 0 is clear, so the whole group may
        // be skipped.
        if ((flags & 3) == 2 && provider.isSkipping()) {
            provider.skipGroup();
        } else {
            Compositions.provide(ContentLocals.color.provides(provider.read(iconStyle)), Blocks.remember(1815289719, new SlotBlock(content, 7), provider), provider, 56);
        }
        RestartScope scope = provider.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the original changed bits and is built with 3 as its last
            // argument.
            scope.block = new RestartLambda(content, changed, 3);
        }
    }

    /**
     * Same structure as PreferenceTitle, but the content color provided comes from titleStyle.
     */
    public static final void PreferenceSummary(ComposableBlock content, Journal journal, int changed) {
        int flags;
        Provider provider = (Provider) journal;
        provider.beginRestartGroup(391898679);
        if ((changed & 6) == 0) {
            if (provider.changedInstance(content)) {
                flags = 4;
            } else {
                flags = 2;
            }
            flags = changed | flags;
        } else {
            flags = changed;
        }
        if ((flags & 3) == 2 && provider.isSkipping()) {
            provider.skipGroup();
        } else {
            Compositions.provide(ContentLocals.color.provides(provider.read(titleStyle)), Blocks.remember(-1297176201, new SlotBlock(content, 8), provider), provider, 56);
        }
        RestartScope scope = provider.endRestartGroup();
        if (scope != null) {
            // The last argument, 2, is the only difference from the Title and Widget restart
            // lambdas.
            scope.block = new RestartLambda(content, changed, 2);
        }
    }

    /**
     * Same structure as PreferenceTitle, but the content color provided comes from summaryStyle.
     */
    public static final void PreferenceWidget(ComposableBlock content, Journal journal, int changed) {
        int flags;
        Provider provider = (Provider) journal;
        provider.beginRestartGroup(572949865);
        if ((changed & 6) == 0) {
            if (provider.changedInstance(content)) {
                flags = 4;
            } else {
                flags = 2;
            }
            flags = changed | flags;
        } else {
            flags = changed;
        }
        if ((flags & 3) == 2 && provider.isSkipping()) {
            provider.skipGroup();
        } else {
            Compositions.provide(ContentLocals.color.provides(provider.read(summaryStyle)), Blocks.remember(869628073, new SlotBlock(content, 9), provider), provider, 56);
        }
        RestartScope scope = provider.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(content, changed, 1);
        }
    }
}
