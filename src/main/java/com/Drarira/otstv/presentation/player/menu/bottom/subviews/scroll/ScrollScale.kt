/*
 * Draws a horizontal scrub bar for the player menu and turns D-pad input on it into seek, select,
 * menu and back callbacks. Three bars are stacked from the left edge: a faint full-width track, a
 * yellow span of recordAvailableWidth, and a brighter span of width that holds focus. Focus, read
 * from one shared interaction source, widens the spans, brightens the progress bar and shows a
 * round handle.
 */
package com.Drarira.otstv.presentation.player.menu.bottom.subviews.scroll

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.Drarira.otstv.helpers.extensions.modifiers.dPadHandler
import com.Drarira.otstv.helpers.extensions.modifiers.dPadOnDownHandler

@Composable
fun ScrollScale(
    width: Dp,
    recordAvailableWidth: Dp,
    onForward: () -> Unit,
    onBackward: () -> Unit,
    onRelease: () -> Unit,
    onSelect: () -> Unit,
    onMenu: () -> Unit,
    onBack: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true while the focusable box below has focus, and recomposes this scale on each
    // change.
    val focused by interactionSource.collectIsFocusedAsState()
    // Focus adds 6dp, half of the 12dp handle, so the handle can extend past the end of the
    // progress bar without being clipped.
    val focusOffset = if (focused) 6.dp else 0.dp
    Box(
        Modifier.fillMaxWidth().height(12.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(Color.White.copy(alpha = 0.2f))
        )
        // This span is widened by the same offset as the focus box so the handle never reaches
        // past it.
        Box(
            Modifier
                .width(recordAvailableWidth + focusOffset)
                .height(4.dp)
                .background(Color.Yellow.copy(alpha = 0.3f))
        )
        // Only this box takes focus and D-pad input, so key handling follows the progress width,
        // not the full track.
        Box(
            Modifier
                .height(12.dp)
                .width(focusOffset + width)
                .dPadOnDownHandler(onBackward, onForward, onRelease)
                .dPadHandler(
                    onMenu = onMenu,
                    onEnter = onSelect,
                    onBack = onBack
                )
                .focusable(true, interactionSource),
            contentAlignment = Alignment.CenterStart
        ) {
            Box(
                Modifier
                    .width(width)
                    .height(4.dp)
                    .background(Color.Yellow.copy(alpha = if (focused) 0.8f else 0.5f))
            )
            if (focused) {
                Row(
                    Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The weighted spacer pushes the handle to the box's right edge; with width
                    // 100dp the box is 106dp, so the handle spans 94 to 106dp and is centred on
                    // the bar's end at 100dp.
                    Spacer(Modifier.weight(1f))
                    Box(
                        Modifier
                            .height(12.dp)
                            .width(12.dp)
                            .background(Color.Yellow, CircleShape)
                    )
                }
            }
        }
    }
}
