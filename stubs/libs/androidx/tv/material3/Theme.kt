// Stand-in for androidx.tv.material3 (tv-material), which no registry here serves: the theme.
// ColorScheme / Typography / Shapes are material3's own types, and the MaterialTheme call sets
// androidx.compose.material3.MaterialTheme, so screens reading either MaterialTheme see one theme.
package androidx.tv.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

typealias ColorScheme = androidx.compose.material3.ColorScheme
typealias Typography = androidx.compose.material3.Typography
typealias Shapes = androidx.compose.material3.Shapes

object MaterialTheme {
    val colorScheme: ColorScheme
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.colorScheme
    val typography: Typography
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.typography
    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = androidx.compose.material3.MaterialTheme.shapes
}

@Composable
fun MaterialTheme(
    colorScheme: ColorScheme = MaterialTheme.colorScheme,
    shapes: Shapes = MaterialTheme.shapes,
    typography: Typography = MaterialTheme.typography,
    content: @Composable () -> Unit,
) = androidx.compose.material3.MaterialTheme(
    colorScheme = colorScheme,
    shapes = shapes,
    typography = typography,
    content = content,
)

// Defaults are material3's own scheme values; parameters not listed here keep material3's defaults.
private val M3Dark = androidx.compose.material3.darkColorScheme()
private val M3Light = androidx.compose.material3.lightColorScheme()

fun darkColorScheme(
    primary: Color = M3Dark.primary,
    onPrimary: Color = M3Dark.onPrimary,
    primaryContainer: Color = M3Dark.primaryContainer,
    onPrimaryContainer: Color = M3Dark.onPrimaryContainer,
    secondary: Color = M3Dark.secondary,
    onSecondary: Color = M3Dark.onSecondary,
    secondaryContainer: Color = M3Dark.secondaryContainer,
    onSecondaryContainer: Color = M3Dark.onSecondaryContainer,
    tertiary: Color = M3Dark.tertiary,
    onTertiary: Color = M3Dark.onTertiary,
    tertiaryContainer: Color = M3Dark.tertiaryContainer,
    onTertiaryContainer: Color = M3Dark.onTertiaryContainer,
    background: Color = M3Dark.background,
    onBackground: Color = M3Dark.onBackground,
    surface: Color = M3Dark.surface,
    onSurface: Color = M3Dark.onSurface,
    surfaceVariant: Color = M3Dark.surfaceVariant,
    onSurfaceVariant: Color = M3Dark.onSurfaceVariant,
    surfaceTint: Color = primary,
    inverseSurface: Color = M3Dark.inverseSurface,
    inverseOnSurface: Color = M3Dark.inverseOnSurface,
    inversePrimary: Color = M3Dark.inversePrimary,
    error: Color = M3Dark.error,
    onError: Color = M3Dark.onError,
    errorContainer: Color = M3Dark.errorContainer,
    onErrorContainer: Color = M3Dark.onErrorContainer,
    scrim: Color = M3Dark.scrim,
): ColorScheme = androidx.compose.material3.darkColorScheme(
    primary = primary,
    onPrimary = onPrimary,
    primaryContainer = primaryContainer,
    onPrimaryContainer = onPrimaryContainer,
    secondary = secondary,
    onSecondary = onSecondary,
    secondaryContainer = secondaryContainer,
    onSecondaryContainer = onSecondaryContainer,
    tertiary = tertiary,
    onTertiary = onTertiary,
    tertiaryContainer = tertiaryContainer,
    onTertiaryContainer = onTertiaryContainer,
    background = background,
    onBackground = onBackground,
    surface = surface,
    onSurface = onSurface,
    surfaceVariant = surfaceVariant,
    onSurfaceVariant = onSurfaceVariant,
    surfaceTint = surfaceTint,
    inverseSurface = inverseSurface,
    inverseOnSurface = inverseOnSurface,
    inversePrimary = inversePrimary,
    error = error,
    onError = onError,
    errorContainer = errorContainer,
    onErrorContainer = onErrorContainer,
    scrim = scrim,
)

fun lightColorScheme(
    primary: Color = M3Light.primary,
    onPrimary: Color = M3Light.onPrimary,
    primaryContainer: Color = M3Light.primaryContainer,
    onPrimaryContainer: Color = M3Light.onPrimaryContainer,
    secondary: Color = M3Light.secondary,
    onSecondary: Color = M3Light.onSecondary,
    secondaryContainer: Color = M3Light.secondaryContainer,
    onSecondaryContainer: Color = M3Light.onSecondaryContainer,
    tertiary: Color = M3Light.tertiary,
    onTertiary: Color = M3Light.onTertiary,
    tertiaryContainer: Color = M3Light.tertiaryContainer,
    onTertiaryContainer: Color = M3Light.onTertiaryContainer,
    background: Color = M3Light.background,
    onBackground: Color = M3Light.onBackground,
    surface: Color = M3Light.surface,
    onSurface: Color = M3Light.onSurface,
    surfaceVariant: Color = M3Light.surfaceVariant,
    onSurfaceVariant: Color = M3Light.onSurfaceVariant,
    surfaceTint: Color = primary,
    inverseSurface: Color = M3Light.inverseSurface,
    inverseOnSurface: Color = M3Light.inverseOnSurface,
    inversePrimary: Color = M3Light.inversePrimary,
    error: Color = M3Light.error,
    onError: Color = M3Light.onError,
    errorContainer: Color = M3Light.errorContainer,
    onErrorContainer: Color = M3Light.onErrorContainer,
    scrim: Color = M3Light.scrim,
): ColorScheme = androidx.compose.material3.lightColorScheme(
    primary = primary,
    onPrimary = onPrimary,
    primaryContainer = primaryContainer,
    onPrimaryContainer = onPrimaryContainer,
    secondary = secondary,
    onSecondary = onSecondary,
    secondaryContainer = secondaryContainer,
    onSecondaryContainer = onSecondaryContainer,
    tertiary = tertiary,
    onTertiary = onTertiary,
    tertiaryContainer = tertiaryContainer,
    onTertiaryContainer = onTertiaryContainer,
    background = background,
    onBackground = onBackground,
    surface = surface,
    onSurface = onSurface,
    surfaceVariant = surfaceVariant,
    onSurfaceVariant = onSurfaceVariant,
    surfaceTint = surfaceTint,
    inverseSurface = inverseSurface,
    inverseOnSurface = inverseOnSurface,
    inversePrimary = inversePrimary,
    error = error,
    onError = onError,
    errorContainer = errorContainer,
    onErrorContainer = onErrorContainer,
    scrim = scrim,
)
