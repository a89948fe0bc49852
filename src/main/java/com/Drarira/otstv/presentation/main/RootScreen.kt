/*
 * Builds the signed-in root screen. A remembered navigation state supplies the host controller for
 * AppNavGraph. The channels destination shows HomeScreenView, and the player destination comes
 * from RootScreenContent.
 */
package com.Drarira.otstv.presentation.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.Drarira.otstv.navigation.AppNavGraph
import com.Drarira.otstv.navigation.rememberNavigationState
import com.Drarira.otstv.presentation.home.HomeScreenView

@Composable
fun RootScreen() {
    // The same state object drives the graph and is passed to HomeScreenView.
    val homeState = rememberNavigationState()
    AppNavGraph(
        navHostController = homeState.hostController,
        channelsScreenContent = { HomeScreenView(homeState) },
        playerScreenContent = RootScreenContent.playerScreen
    )
}

@Preview
@Composable
fun RootScreenPreview() {
    RootScreen()
}
