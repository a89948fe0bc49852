/*
 * Supplies the splash screen body as a composable lambda with a BoxScope receiver, so a caller's
 * Box can invoke it. Its outer full-size box centers its children. The gradient box is drawn first
 * and the logo over it, since later Box children draw on top. The gradient runs from the top-left
 * corner, and Offset.Infinite ends it at the bottom-right corner of the drawn area.
 */
package com.Drarira.otstv.presentation.main

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.Drarira.otstv.R

internal object LaunchScreenContent {

    // Splash content: gradient background with the logo centered on top
    internal val gradientWithLogo: @Composable BoxScope.() -> Unit = {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Box(modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFFFF5858),
                        Color(0xFFF09819)
                    ),
                    start = Offset(0.0f, 0.0f),
                    end = Offset.Infinite
                )
            ))
            // The fixed 150.dp height with FillHeight scales the logo's width to keep its aspect
            // ratio. A null contentDescription marks the logo as decorative for accessibility
            // services.
            Image(painter = painterResource(R.drawable.logo), contentDescription = null, modifier = Modifier.height(150.dp), contentScale = ContentScale.FillHeight) }
    }
}
