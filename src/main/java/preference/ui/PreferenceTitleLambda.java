/*
 * Draws a title string with TextViews.text in one of two styles chosen by kind. Kinds 0, 1 and 2
 * draw the plain text, passing 0L as color and 131070 as the last argument. Any other kind gets
 * PreferenceColors, building them when none are provided, and draws the text in their
 * secondaryColor with 131066 as the last argument. Every branch first reads the change bits and
 * skips the group when they show no change and the provider is skipping.
 */
package preference.ui;

import core.Unit;

import styles.Style;
import styles.StyleLocals;

import components.TextViews;

import runtime.Journal;
import runtime.Provider;
import runtime.Store;

import functions.Function2;

import palette.ColorFactory;
import palette.PreferenceColorLocals;
import palette.PreferenceColors;

import defaults.StyleDefaults;

public final class PreferenceTitleLambda implements Function2 {

    public final int kind;
    public final String title;

    /**
     * kind is stored as given; any value above 2, or a negative one, selects the colored branch.
     */
    public PreferenceTitleLambda(String title, int kind) {
        this.kind = kind;
        this.title = title;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                Journal journal = (Journal) composer;
                // Draws unless the low two change bits equal 2 and the provider reports skipping.
                // For example, changed 2 with isSkipping true goes to skipGroup, while changed 3
                // always draws.
                if ((((Number) changed).intValue() & 3) != 2 || !((Provider) journal).isSkipping()) {
                    TextViews.text(this.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, journal, 0, 0, 131070);
                } else {
                    ((Provider) journal).skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Journal journal = (Journal) composer;
                // Same as kind 0: the same text call with the same arguments.
                if ((((Number) changed).intValue() & 3) != 2 || !((Provider) journal).isSkipping()) {
                    TextViews.text(this.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, journal, 0, 0, 131070);
                } else {
                    ((Provider) journal).skipGroup();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Journal journal = (Journal) composer;
                // Same as kind 0: the same text call with the same arguments.
                if ((((Number) changed).intValue() & 3) != 2 || !((Provider) journal).isSkipping()) {
                    TextViews.text(this.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, journal, 0, 0, 131070);
                } else {
                    ((Provider) journal).skipGroup();
                }
                return Unit.INSTANCE;
            }
            default: {
                Journal journal = (Journal) composer;
                if ((((Number) changed).intValue() & 3) != 2 || !((Provider) journal).isSkipping()) {
                    Store colorsLocal = PreferenceColorLocals.colors;
                    Provider provider = (Provider) journal;
                    PreferenceColors colors = (PreferenceColors) provider.read(colorsLocal);
                    // Without provided colors, build them from the current style or its default
                    if (colors == null) {
                        ColorFactory factory = (ColorFactory) provider.read(PreferenceColorLocals.factory);
                        Style style = (Style) provider.read(StyleLocals.style);
                        colors = factory.create(style == null ? StyleDefaults.current(provider) : style, provider);
                    }
                    // secondaryColor goes in the third argument. The last argument is 4 less than
                    // in the plain branches (131066 versus 131070).
                    long textColor = colors.secondaryColor;
                    TextViews.text(this.title, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, journal, 0, 0, 131066);
                } else {
                    ((Provider) journal).skipGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
