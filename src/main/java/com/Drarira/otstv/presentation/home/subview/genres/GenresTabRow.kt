/*
 * Lays out one GenreTab per category in a TV TabRow, giving each tab the shared onSelect callback
 * and whether it equals the selected genre; the row's indicator is transparent, so the tabs' own
 * backgrounds show the selection.
 */
package com.Drarira.otstv.presentation.home.subview.genres

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.TabRow
import com.Drarira.otstv.domain.entity.GenreEntity

@Composable
fun GenresTabRow(categories: List<GenreEntity>, selected : GenreEntity , onSelect : (GenreEntity) -> Unit) {

    // Matches by genre name; if no category has that name, indexOfFirst gives -1.
    val selectedIndex = categories.indexOfFirst { it.genre == selected.genre }

    TabRow(
        selectedTabIndex = selectedIndex,
        modifier = Modifier.padding(vertical = 8.dp),
        tabs = {
            categories.forEach { category ->
                GenreTab(isSelected = selected == category, onSelect = onSelect,category)
            }
        },
        indicator = @Composable { _ , _ ->

            Box(
                modifier = Modifier
                    .clip(MaterialTheme.shapes.small)
                    .background(Color.Transparent),
            )
        })

}
