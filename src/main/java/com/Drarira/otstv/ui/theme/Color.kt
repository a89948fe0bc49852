/*
 * Fixed ARGB color constants in two matching sets, light and dark, with one property per Material
 * color role, plus two standalone greys. Each value is a 32-bit literal whose leading FF byte sets
 * full alpha, so every color here is opaque. Nothing in this file picks between the two sets, so
 * whichever code builds a color scheme must map each constant to its role.
 */
package com.Drarira.otstv.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The light primary and secondary values are identical to the dark ones, so these two roles keep
 * the same color in both schemes.
 */
val md_theme_light_primary = Color(0xFF5ca595)
val md_theme_light_onPrimary = Color(0xFFffffff)
val md_theme_light_primaryContainer = Color(0xFF78f8de)
val md_theme_light_onPrimaryContainer = Color(0xFF00201a)
val md_theme_light_secondary = Color(0xFFff8e0d)
val md_theme_light_onSecondary = Color(0xFFffffff)
val md_theme_light_secondaryContainer = Color(0xFFffdcc3)
val md_theme_light_onSecondaryContainer = Color(0xFF2f1500)
val md_theme_light_tertiary = Color(0xFF436278)
val md_theme_light_onTertiary = Color(0xFFffffff)
val md_theme_light_tertiaryContainer = Color(0xFFc9e6ff)
val md_theme_light_onTertiaryContainer = Color(0xFF001e2f)
val md_theme_light_error = Color(0xFFba1a1a)
val md_theme_light_errorContainer = Color(0xFFffdad6)
val md_theme_light_onError = Color(0xFFffffff)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFfafdfa)
val md_theme_light_onBackground = Color(0xFF191c1b)
val md_theme_light_surface = Color(0xFFfafdfa)
val md_theme_light_onSurface = Color(0xFF191c1b)
val md_theme_light_surfaceVariant = Color(0xFFdae5e0)
val md_theme_light_onSurfaceVariant = Color(0xFF3f4946)
val md_theme_light_outline = Color(0xFF6f7976)
val md_theme_light_inverseOnSurface = Color(0xFFeff1ef)
val md_theme_light_inverseSurface = Color(0xFF2d3130)
val md_theme_light_inversePrimary = Color(0xFF58dbc2)
val md_theme_light_shadow = Color(0xFF000000)
/**
 * The light surfaceTint differs from the light primary, so tinted surfaces will not simply take on
 * the primary color.
 */
val md_theme_light_surfaceTint = Color(0xFF006b5c)
val md_theme_light_outlineVariant = Color(0xFFbec9c5)
val md_theme_light_scrim = Color(0xFF000000)


/**
 * This dark set mirrors the light set name for name, so adding a role to one set needs a matching
 * entry in the other.
 */
val md_theme_dark_primary = Color(0xFF5ca595)
val md_theme_dark_onPrimary = Color(0xFF00382f)
val md_theme_dark_primaryContainer = Color(0xFF005145)
val md_theme_dark_onPrimaryContainer = Color(0xFF78f8de)
val md_theme_dark_secondary = Color(0xFFff8e0d)
val md_theme_dark_onSecondary = Color(0xFF4d2600)
val md_theme_dark_secondaryContainer = Color(0xFF6e3900)
val md_theme_dark_onSecondaryContainer = Color(0xFFffdcc3)
val md_theme_dark_tertiary = Color(0xFFabcae4)
val md_theme_dark_onTertiary = Color(0xFF123348)
val md_theme_dark_tertiaryContainer = Color(0xFF2b4a5f)
val md_theme_dark_onTertiaryContainer = Color(0xFFc9e6ff)
val md_theme_dark_error = Color(0xFFffb4ab)
val md_theme_dark_errorContainer = Color(0xFF93000a)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFffdad6)
val md_theme_dark_background = Color(0xFF191c1b)
val md_theme_dark_onBackground = Color(0xFFe0e3e1)
val md_theme_dark_surface = Color(0xFF191c1b)
val md_theme_dark_onSurface = Color(0xFFe0e3e1)
val md_theme_dark_surfaceVariant = Color(0xFF3f4946)
val md_theme_dark_onSurfaceVariant = Color(0xFFbec9c5)
val md_theme_dark_outline = Color(0xFF89938f)
val md_theme_dark_inverseOnSurface = Color(0xFF191c1b)
val md_theme_dark_inverseSurface = Color(0xFFe0e3e1)
/**
 * The dark inversePrimary reuses the light surfaceTint value, and the dark surfaceTint equals the
 * light inversePrimary.
 */
val md_theme_dark_inversePrimary = Color(0xFF006b5c)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFF58dbc2)
val md_theme_dark_outlineVariant = Color(0xFF3f4946)
val md_theme_dark_scrim = Color(0xFF000000)

/**
 * These two greys use the named color argument but remain plain opaque ARGB literals with no light
 * or dark variant.
 */
val GreyLight = Color(color = 0xFFb5b6ba)
val GreyDark = Color(color = 0xFF60626c)
