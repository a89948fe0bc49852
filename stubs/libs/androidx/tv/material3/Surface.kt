// Stand-in for androidx.tv.material3 (tv-material), which no registry here serves: Surface (plain and
// clickable) and ClickableSurfaceDefaults, built on Compose foundation (Box, combinedClickable) and
// material3's LocalContentColor.
package androidx.tv.material3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp

/** Non-clickable surface: theme surface colour behind, onSurface as content colour. */
@Composable
fun Surface(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    Box(modifier.background(colors.surface), propagateMinConstraints = true) {
        CompositionLocalProvider(LocalContentColor provides colors.onSurface) { content() }
    }
}

/**
 * Focusable, clickable surface. Enter / DPAD_CENTER / numpad Enter released (or a tap) runs [onClick];
 * holding the key until it repeats (or a touch long press) runs [onLongClick] instead. Scale, shape,
 * border and colours follow focus / press. The focus target comes after [modifier], so focusRequester /
 * onFocusChanged / onPreviewKeyEvent in it act on this surface, and a key they consume does not click.
 * combinedClickable (1.7) gives focus, taps and semantics; it has no key long press, so the keys are
 * handled here before it sees them.
 */
@OptIn(ExperimentalFoundationApi::class) // combinedClickable
@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    scale: ClickableSurfaceScale = ClickableSurfaceDefaults.scale(),
    shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(),
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(),
    interactionSource: MutableInteractionSource? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val source = interactionSource ?: remember { MutableInteractionSource() }
    val keyPress = remember { KeyPress() }
    val focused by source.collectIsFocusedAsState()
    val pressed by source.collectIsPressedAsState()
    val s = when {
        pressed -> scale.pressedScale
        focused -> scale.focusedScale
        else -> scale.scale
    }
    val currentShape = if (focused || pressed) shape.focusedShape else shape.shape
    val currentBorder = if (focused || pressed) border.focusedBorder else border.border
    Box(
        Modifier
            .graphicsLayer { scaleX = s; scaleY = s }
            .then(modifier)
            .then(
                if (currentBorder === Border.None) Modifier
                else Modifier.border(currentBorder.border, currentBorder.shape)
            )
            .background(if (focused) colors.focusedContainerColor else colors.containerColor, currentShape)
            .clip(currentShape)
            .onPreviewKeyEvent { e ->
                if (e.key != Key.Enter && e.key != Key.DirectionCenter && e.key != Key.NumPadEnter) {
                    return@onPreviewKeyEvent false
                }
                val press = keyPress.press
                when {
                    e.type == KeyEventType.KeyDown && e.nativeKeyEvent.repeatCount == 0 -> {
                        keyPress.longClicked = false
                        keyPress.press = PressInteraction.Press(Offset.Zero).also { source.tryEmit(it) }
                    }
                    // Key held until it repeats: a long press (once), if there is a handler for it.
                    e.type == KeyEventType.KeyDown ->
                        if (press != null && onLongClick != null && !keyPress.longClicked) {
                            keyPress.longClicked = true
                            onLongClick()
                        }
                    // Only a key pressed on this surface clicks it.
                    e.type == KeyEventType.KeyUp && press != null -> {
                        keyPress.press = null
                        source.tryEmit(PressInteraction.Release(press))
                        if (!keyPress.longClicked) onClick()
                    }
                }
                true
            }
            .combinedClickable(
                interactionSource = source,
                indication = null,
                onLongClick = onLongClick,
                onClick = onClick,
            ),
        propagateMinConstraints = true,
    ) {
        CompositionLocalProvider(
            LocalContentColor provides if (focused) colors.focusedContentColor else colors.contentColor,
        ) { content() }
    }
}

private class KeyPress {
    var press: PressInteraction.Press? = null
    var longClicked = false
}

class ClickableSurfaceScale(val scale: Float, val focusedScale: Float, val pressedScale: Float)

class ClickableSurfaceColors(
    val containerColor: Color,
    val contentColor: Color,
    val focusedContainerColor: Color,
    val focusedContentColor: Color,
)

class ClickableSurfaceBorder(val border: Border, val focusedBorder: Border)

class ClickableSurfaceShape(val shape: Shape, val focusedShape: Shape)

class Border(val border: BorderStroke, val shape: Shape) {
    companion object {
        val None = Border(BorderStroke(0.dp, Color.Transparent), RectangleShape)
    }
}

object ClickableSurfaceDefaults {
    fun scale(scale: Float = 1f, focusedScale: Float = 1.1f, pressedScale: Float = scale) =
        ClickableSurfaceScale(scale, focusedScale, pressedScale)

    @Composable
    @ReadOnlyComposable
    fun colors(
        containerColor: Color = MaterialTheme.colorScheme.surfaceVariant,
        contentColor: Color = MaterialTheme.colorScheme.onSurface,
        focusedContainerColor: Color = MaterialTheme.colorScheme.inverseSurface,
        focusedContentColor: Color = MaterialTheme.colorScheme.inverseOnSurface,
    ) = ClickableSurfaceColors(containerColor, contentColor, focusedContainerColor, focusedContentColor)

    fun border(border: Border = Border.None, focusedBorder: Border = border) =
        ClickableSurfaceBorder(border, focusedBorder)

    @Composable
    @ReadOnlyComposable
    fun shape(shape: Shape = MaterialTheme.shapes.medium, focusedShape: Shape = shape) =
        ClickableSurfaceShape(shape, focusedShape)
}
