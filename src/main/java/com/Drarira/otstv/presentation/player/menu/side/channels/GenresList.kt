/*
 * Renders the genre column of the side channel menu as a lazy vertical list, one focusable surface
 * per genre. Each item puts its FocusRequester into the caller's map under the genre id, so other
 * code can move focus to a given genre. Focusing an item calls setGenre at once, so moving focus
 * is what selects a genre. Right and left D-pad presses are passed on to focusChannel and onBack.
 * The caller's currentGenre is compared by name to mark the selected row.
 */
package com.Drarira.otstv.presentation.player.menu.side.channels

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text

import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.helpers.extensions.modifiers.dPadHandler

@Composable
fun GenresList(
    modifier: Modifier,
    focusRequesters: MutableMap<String, FocusRequester>,
    genreList: List<GenreEntity>,
    currentGenre: GenreEntity,
    setGenre: (GenreEntity) -> Unit,
    focusChannel: () -> Unit,
    onBack: () -> Unit
) {
    LazyColumn(modifier = modifier) {
        // Genre ids serve as lazy list keys and must be unique, since Compose lazy lists reject
        // duplicate keys.
        genreList.forEach { genre ->

            item(key = genre.id) {

                // Register the item's requester so other parts of the menu can focus this genre.
                val focusRequester = remember { FocusRequester() }
                // This runs on every composition of the item, so the map always holds the
                // requester from this id's latest composition.
                focusRequesters[genre.id] = focusRequester

                val interactionSource = remember { MutableInteractionSource() }

                // The match is by name, not id, so two genres with the same name would both be
                // marked as current.
                val isCurrentGenre = (currentGenre.genre == genre.genre)
                val isFocusedGenre by interactionSource.collectIsFocusedAsState()

                val colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent
                )
                val shape = ClickableSurfaceDefaults.shape(shape = RectangleShape)
                val scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f)

                val modifierForItem = Modifier
                    .fillMaxSize()
                    .focusRequester(focusRequester)
                    .onFocusChanged(remember(setGenre, genre) {{ focusState: FocusState ->
                        if (focusState.isFocused) setGenre(genre)
                    }})
                    .background(
                        color = when {
                            // Focus wins over selection. A focused current genre is light gray,
                            // and only an unfocused current genre is dark gray.
                            isFocusedGenre -> Color.LightGray
                            isCurrentGenre -> Color.DarkGray
                            else -> Color.Transparent
                        }
                    )
                    .dPadHandler(
                        onRight = focusChannel,
                        onLeft = onBack
                    )

                // The surface's own container colors are transparent, so the modifier background
                // shows through. Sharing the interactionSource lets isFocusedGenre follow this
                // surface's focus.
                Surface(
                    onClick = { },
                    modifier = modifierForItem,
                    shape = shape,
                    colors = colors,
                    scale = scale,
                    interactionSource = interactionSource
                ) {
                    // The two paddings add up: 16dp at the start, 8dp at the end and 17.5dp above
                    // and below.
                    Text(
                        text = genre.genre,
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 17.5.dp)
                            .padding(start = 8.dp),
                        color = when {
                            // Black text stays readable on the light gray background used for
                            // focus.
                            isFocusedGenre -> Color.Black
                            else -> MaterialTheme.colorScheme.onSurface
                        },
                    )
                }
            }
        }
    }
}
