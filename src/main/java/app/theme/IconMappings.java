package app.theme;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;

import java.util.Arrays;

import theme.Fonts;

public abstract class IconMappings {
  public static final FontFamily iconMappings;

  static {
    // Entries 3 and 4 share the id 2131296265: the bold file also serves the extra-bold weight.
    Font[] entries = new Font[5];
    entries[0] = Fonts.font(2131296262, FontWeight.Companion.getNormal());
    entries[1] = Fonts.font(2131296263, FontWeight.Companion.getMedium());
    entries[2] = Fonts.font(2131296264, FontWeight.Companion.getSemiBold());
    entries[3] = Fonts.font(2131296265, FontWeight.Companion.getBold());
    entries[4] = Fonts.font(2131296265, FontWeight.Companion.getExtraBold());
    iconMappings = FontFamilyKt.FontFamily(Arrays.asList(entries));
  }
}
