/*
 * Supplies the TV Material typography, with one body style set to 16 sp text on a 24 sp line
 * height.
 */
package com.Drarira.otstv.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Typography

/**
 * Only bodyLarge is overridden; every other TV Material text style keeps the default value of the
 * Typography constructor.
 */
val Typography = Typography(
    bodyLarge = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp,
        letterSpacing = 0.5.sp
    )
)
