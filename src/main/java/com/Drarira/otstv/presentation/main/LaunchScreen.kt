/*
 * Fills the whole screen with a TV Surface drawing the launch content held in LaunchScreenContent;
 * the preview renders that same composable without a background.
 */
package com.Drarira.otstv.presentation.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.tv.material3.Surface

@Composable
fun LaunchScreen() {
    Surface(modifier = Modifier.fillMaxSize(), content = LaunchScreenContent.gradientWithLogo)
}

@Preview(showBackground = false)
@Composable
fun LaunchScreenPreview() {
    LaunchScreen()
}
