/*
 * Draws one genre as a pill-shaped TV tab: focusing the tab reports its genre through onSelect,
 * and a selected tab gets an onSurface background with inverse-colored text.
 */
package com.Drarira.otstv.presentation.home.subview.genres

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Tab
import androidx.tv.material3.TabDefaults
import androidx.tv.material3.TabRowScope
import androidx.tv.material3.Text
import com.Drarira.otstv.domain.entity.GenreEntity

@Composable
fun TabRowScope.GenreTab(isSelected : Boolean, onSelect : (GenreEntity) -> Unit, genre : GenreEntity) {

    // Selected text uses inverseOnSurface so it stays readable against the onSurface pill drawn
    // behind a selected tab.
    val colors = TabDefaults.pillIndicatorTabColors(
        contentColor = MaterialTheme.colorScheme.onSurface,
        selectedContentColor = MaterialTheme.colorScheme.inverseOnSurface,
    )

    // Selection follows focus, so moving D-pad focus onto the tab calls onSelect without a click.
    Tab(selected = isSelected, onFocus = { onSelect(genre)},
        modifier = Modifier
            .padding(8.dp)
            .background(
                color = if (isSelected) MaterialTheme.colorScheme.onSurface else Color.Transparent,
                shape = MaterialTheme.shapes.extraLarge) , colors = colors ) {

        Text(text = genre.genre , modifier = Modifier.padding(8.dp))

    }
}
