/*
 * Draws one channel tile from a ChannelEntity. Coil fetches the icon from getIconUrl(), and text
 * takes its place if that request fails. The caller supplies the focus state, and the composable
 * keeps no state of its own. Every recomposition builds a fresh ImageRequest from the current
 * context and channel.
 */
package com.Drarira.otstv.presentation.home.subview.channel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.Drarira.otstv.domain.entity.ChannelEntity

/**
 * Shows the channel icon, or its title if the icon fails to load; when isFocused is true, a one-line
 * title strip is laid over the bottom edge.
 */
@Composable
fun ChannelViewContent(channel: ChannelEntity, isFocused: Boolean) {
        // Children of this Box are drawn in order, so later ones paint on top. Children without
        // their own alignment sit at bottom center, which puts the focused title strip across the
        // lower edge of the image.
        Box(contentAlignment = Alignment.BottomCenter) {
            // The subcompose variant lets the content lambda read painter.state and choose what to
            // compose. crossfade(true) fades the icon in once it loads. With a null
            // contentDescription, accessibility services get no label from the image itself.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(channel.getIconUrl())
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            ) {
                // Fall back to the channel title when the icon fails to load
                if (painter.state is AsyncImagePainter.State.Error) {
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .size(100.dp), contentAlignment = Alignment.Center) {
                        // This fallback title is drawn in white at 40% alpha, at the theme's
                        // titleMedium size, centered inside the fallback box.
                        Text(
                            text = channel.title,
                            modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                            color = Color.White.copy(alpha = 0.4f),
                            fontSize = MaterialTheme.typography.titleMedium.fontSize,
                            fontStyle = MaterialTheme.typography.titleMedium.fontStyle,
                            textAlign = TextAlign.Center,
                        )
                    }

                } else {
                    // The painter's current state is drawn for every non-error case, including
                    // loading and success. No placeholder is set on the request, so the tile stays
                    // blank until the icon arrives.
                    SubcomposeAsyncImageContent()
                }
            }
            // When isFocused is false, only the icon or its text fallback is composed.
            if (isFocused) {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier = Modifier.clip(RoundedCornerShape(16.dp)),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Spacer(modifier = Modifier)
                    }
                }
                // background is the outermost modifier, so the onSurface fill spans the full width
                // including the 2dp padding. With maxLines = 1 and Ellipsis, a long title is cut
                // to a single line ending in an ellipsis.
                Text(
                    text = channel.title,
                    modifier = Modifier
                        .background(color = MaterialTheme.colorScheme.onSurface)
                        .fillMaxWidth()
                        .padding(horizontal = 2.dp, vertical = 2.dp),
                    fontSize = 10.sp,
                    fontStyle = MaterialTheme.typography.bodySmall.fontStyle,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 1,
                )
            }
        }

}
