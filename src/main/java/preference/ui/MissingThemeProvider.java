/*
 * Supplies the first constructor argument of the three style Stores in PreferenceComponents. Each
 * of its three shared instances throws IllegalStateException when invoked, asking for a
 * PreferenceThemeProvider around the content.
 */
package preference.ui;

import functions.Function0;

public final class MissingThemeProvider implements Function0 {
    public static final MissingThemeProvider primary;
    public static final MissingThemeProvider secondary;
    public static final MissingThemeProvider tertiary;
    public final int kind;

    static {
        // primary goes to iconStyle, secondary to titleStyle and tertiary to summaryStyle in
        // PreferenceComponents; kind alone tells the instances apart.
        MissingThemeProvider primaryProvider = new MissingThemeProvider(0);
        primary = primaryProvider;
        MissingThemeProvider secondaryProvider = new MissingThemeProvider(1);
        secondary = secondaryProvider;
        MissingThemeProvider tertiaryProvider = new MissingThemeProvider(2);
        tertiary = tertiaryProvider;
    }

    public MissingThemeProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // kind only picks a branch, and every branch throws the same message, so invoke never
        // returns normally.
        switch (this.kind) {
            case 0:
                throw new IllegalStateException("No preference theme provided. Please be sure to call this within the context of a Preferencecomposable and/or wrap your content with a PreferenceThemeProvider.");
            case 1:
                throw new IllegalStateException("No preference theme provided. Please be sure to call this within the context of a Preferencecomposable and/or wrap your content with a PreferenceThemeProvider.");
            default:
                throw new IllegalStateException("No preference theme provided. Please be sure to call this within the context of a Preferencecomposable and/or wrap your content with a PreferenceThemeProvider.");
        }
    }
}
