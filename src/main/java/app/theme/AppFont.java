/*
 * Builds one Compose font family from the app's font resources, once, when the class initialises.
 * The JVM finishes the static block before any thread can read fontFamily.
 */
package app.theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import ai.x.grok.R;
import java.util.Arrays;

import theme.Fonts;

/** The app's font family: its four files by weight. */
public abstract class AppFont {
  public static final FontFamily fontFamily;

  static {
    // Entries 3 and 4 share the bold file: it also serves the extra-bold weight.
    Font[] entries = new Font[5];
    entries[0] = Fonts.font(R.font.app_font_regular, FontWeight.Companion.getNormal());
    entries[1] = Fonts.font(R.font.app_font_medium, FontWeight.Companion.getMedium());
    entries[2] = Fonts.font(R.font.app_font_semibold, FontWeight.Companion.getSemiBold());
    entries[3] = Fonts.font(R.font.app_font_bold, FontWeight.Companion.getBold());
    entries[4] = Fonts.font(R.font.app_font_bold, FontWeight.Companion.getExtraBold());
    // The list keeps the array order: normal, medium, semi-bold, bold, then extra-bold on the same
    // bold file.
    fontFamily = FontFamilyKt.FontFamily(Arrays.asList(entries));
  }
}
