package app.theme;

import androidx.compose.material3.ColorScheme;

import kotlin.Lazy;
import kotlin.LazyKt;

import theme.AppTheme;
import theme.ColorValues;

public abstract class ThemeRegistry {
  /**
   * Each theme wraps one DefaultProvider case through LazyKt.lazy: 1, 2 and 3 respectively.
   */
  public static final Lazy<Object> defaultTheme = LazyKt.lazy(new DefaultProvider(1));

  public static final Lazy<Object> altTheme = LazyKt.lazy(new DefaultProvider(2));

  public static final Lazy<Object> tertiaryTheme = LazyKt.lazy(new DefaultProvider(3));

  public static final AppTheme fromColors(ColorScheme colors, boolean isLight) {
    // The outline variant goes through withAlpha with 0.4. The primary fills both the second and seventh slots.
    long divider = ColorValues.withAlpha(0.4f, ColorValues.outlineVariant(colors));
    return new AppTheme(
        isLight,
        ColorValues.primary(colors),
        ColorValues.onSurface(colors),
        ColorValues.onSurfaceVariant(colors),
        ColorValues.secondaryContainer(colors),
        ColorValues.onPrimary(colors),
        ColorValues.primary(colors),
        divider,
        ColorValues.surface(colors),
        ColorValues.surfaceVariant(colors),
        ColorValues.surfaceContainerHighest(colors),
        ColorValues.surfaceContainerLow(colors),
        ColorValues.surfaceDim(colors),
        ColorValues.surfaceContainerLowest(colors));
  }
}
