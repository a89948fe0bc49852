/*
 * A TV Material shape scale in which rounded corners grow from 4 to 24 dp as the size tier rises.
 */
package com.Drarira.otstv.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Shapes

val Shapes = Shapes(
    // Основная фигура - закругленные углы для большинства элементов
    extraSmall = RoundedCornerShape(4.dp),
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp),
    extraLarge = RoundedCornerShape(24.dp)

)
