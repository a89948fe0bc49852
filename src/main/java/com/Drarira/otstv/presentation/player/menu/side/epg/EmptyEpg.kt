/*
 * Shows a dimmed placeholder in the programme-guide slot of a row when no guide can be displayed:
 * a loading message while loading is true, otherwise a message saying the guide is unavailable for
 * this channel.
 */
package com.Drarira.otstv.presentation.player.menu.side.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

@Composable
fun RowScope.EmptyEpg(loading:Boolean = false){
    // Takes a 0.75 weight of the parent Row, which is why this needs a RowScope receiver; siblings
    // share the remaining space.
    Box(Modifier.weight(0.75f)
        .fillMaxHeight()
        .background(Color.Black.copy(alpha = 0.8f)),
        contentAlignment = Alignment.Center
    ){
        Text(
            text = if(loading) "Загрузка.." else "Электронный гид для этого канала недоступен",
            color = Color.White.copy(alpha = 0.4f),
            fontSize = 20.sp,
            textAlign = TextAlign.Center
        )
    }
}
