/*
 * Modifier that draws a horizontal line along a component's bottom edge, behind its content. It
 * reads the current density to convert the Dp width to pixels. The draw lambda is remembered with
 * the pixel width and color as keys, so it is rebuilt only when one of them changes.
 */
package com.Drarira.otstv.helpers.extensions.modifiers

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

fun Modifier.bottomBorder(strokeWidth: Dp, color: Color) = composed(
    factory = {
        val density = LocalDensity.current
        val strokeWidthPx = density.run { strokeWidth.toPx() }

        Modifier.drawBehind(
            remember<DrawScope.() -> Unit>(strokeWidthPx, color) {
                {
                    val width = size.width
                    // A stroke is centred on its line, so raising it by half its width keeps it
                    // inside the bounds; a 4px stroke on a 100px box is drawn at y=98, covering 96
                    // to 100.
                    val height = size.height - strokeWidthPx / 2
                    drawLine(
                        color = color,
                        start = Offset(x = 0f, y = height),
                        end = Offset(x = width, y = height),
                        strokeWidth = strokeWidthPx
                    )
                }
            }
        )
    }
)
