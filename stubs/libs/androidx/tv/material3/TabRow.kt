// Stand-in for androidx.tv.material3 (tv-material), which no registry here serves: TabRow, Tab and
// TabDefaults.pillIndicatorTabColors, built on Compose foundation (horizontalScroll, focusable) and
// material3's LocalContentColor.
package androidx.tv.material3

import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpRect

/** Receiver of TabRow's tabs and indicator. */
interface TabRowScope

/**
 * Tabs laid out left to right in a horizontally scrollable row; D-pad left/right moves focus between
 * them and focus returns to the last focused tab when it comes back into the row. [indicator] is drawn
 * behind the tabs, across the whole row, with each tab's bounds. [selectedTabIndex] is not used here
 * beyond what the tabs and the indicator do with it.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TabRow(
    @Suppress("UNUSED_PARAMETER") selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    indicator: @Composable TabRowScope.(tabPositions: List<DpRect>, doesTabRowHaveFocus: Boolean) -> Unit =
        { _, _ -> },
    tabs: @Composable TabRowScope.() -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    val scope = remember { object : TabRowScope {} }
    SubcomposeLayout(
        modifier
            .onFocusChanged { focused = it.hasFocus }
            .focusRestorer()
            .horizontalScroll(rememberScrollState()),
    ) { constraints ->
        val tabConstraints = constraints.copy(minWidth = 0, maxWidth = Constraints.Infinity)
        val tabPlaceables = subcompose("tabs") { scope.tabs() }.map { it.measure(tabConstraints) }
        val width = maxOf(tabPlaceables.sumOf { it.width }, constraints.minWidth)
        val height = maxOf(tabPlaceables.maxOfOrNull { it.height } ?: 0, constraints.minHeight)
        val xs = tabPlaceables.runningFold(0) { x, p -> x + p.width }
        val tops = tabPlaceables.map { (height - it.height) / 2 }
        val positions = tabPlaceables.mapIndexed { i, p ->
            DpRect(xs[i].toDp(), tops[i].toDp(), (xs[i] + p.width).toDp(), (tops[i] + p.height).toDp())
        }
        val indicatorPlaceables = subcompose("indicator") { scope.indicator(positions, focused) }
            .map { it.measure(Constraints(maxWidth = width, maxHeight = height)) }
        layout(width, height) {
            indicatorPlaceables.forEach { it.placeRelative(0, 0) }
            tabPlaceables.forEachIndexed { i, p -> p.placeRelative(xs[i], tops[i]) }
        }
    }
}

/** Focusable tab; [onFocus] runs each time it gains focus. Content colour comes from [colors]. */
@Composable
fun TabRowScope.Tab(
    selected: Boolean,
    onFocus: () -> Unit,
    modifier: Modifier = Modifier,
    colors: TabColors = TabDefaults.pillIndicatorTabColors(),
    content: @Composable RowScope.() -> Unit,
) {
    val source = remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val contentColor = when {
        focused && selected -> colors.focusedSelectedContentColor
        focused -> colors.focusedContentColor
        selected -> colors.selectedContentColor
        else -> colors.contentColor
    }
    Row(
        modifier
            .onFocusChanged { if (it.isFocused) onFocus() }
            .focusable(interactionSource = source)
            .semantics(mergeDescendants = true) {
                this.selected = selected
                role = Role.Tab
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) { content() }
    }
}

class TabColors(
    val contentColor: Color,
    val selectedContentColor: Color,
    val focusedContentColor: Color,
    val focusedSelectedContentColor: Color,
)

object TabDefaults {
    @Composable
    @ReadOnlyComposable
    fun pillIndicatorTabColors(
        contentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
        selectedContentColor: Color = MaterialTheme.colorScheme.onPrimaryContainer,
        focusedContentColor: Color = contentColor,
        focusedSelectedContentColor: Color = selectedContentColor,
    ) = TabColors(contentColor, selectedContentColor, focusedContentColor, focusedSelectedContentColor)
}
