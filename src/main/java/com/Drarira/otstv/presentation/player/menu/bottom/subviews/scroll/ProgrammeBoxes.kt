/*
 * Draws the programme guide as one horizontally scrolling row with a box for each EPG entry. The
 * caller owns the scroll state, so it can read or drive the scroll position. Each box is as wide
 * as its programme is long, and it shows a marker line and then the start time and title.
 */
package com.Drarira.otstv.presentation.player.menu.bottom.subviews.scroll

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.foundation.lazy.list.TvLazyListState
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.material3.MaterialTheme
import com.Drarira.otstv.domain.entity.EpgEntity
import com.Drarira.otstv.helpers.extensions.getEpgDate

@Composable
fun ProgrammeBoxes(scrollState: TvLazyListState, epg: List<EpgEntity>, modifier: Modifier) {
    TvLazyRow(
        modifier = modifier.fillMaxWidth(),
        state = scrollState,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Items are built by index into the list, so an empty list shows an empty row.
        items(epg.size) { i -> ProgrammeBox(epg, i) }
    }
}

@Composable
private fun ProgrammeBox(list: List<EpgEntity>, i: Int) {
    // Box width scales with the programme duration
    Box(modifier = Modifier.width(list[i].getDuration().toInt().dp / 12), contentAlignment = Alignment.CenterStart) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // This one-dp yellow bar fills the box height and marks where each programme starts.
            Box(modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .background(Color.Yellow))
            // The text is cut with an ellipsis once it passes the width set by the duration.
            Text(
                text = list[i].start.getEpgDate + " " + list[i].title,
                modifier = Modifier.padding(horizontal = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = true
            )
        }
    }
}
