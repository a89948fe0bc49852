/*
 * Wraps a NavHostController with tab-style switching, which keeps one copy of each destination,
 * and with pushing the player for a chosen channel and genre.
 */
package com.Drarira.otstv.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity

class NavigationState(
    val hostController: NavHostController
) {
    /**
     * Pops back to the start destination, saving the popped entries' state and restoring the
     * target's, so repeated calls don't stack copies.
     */
    fun navigateTo(route: String) {
        hostController.navigate(route) {
            popUpTo(
                hostController.graph.findStartDestination().id
            ) {
                saveState = true
            }
            restoreState = true
            launchSingleTop = true
        }
    }

    fun navigateToPlayer(channel: ChannelEntity, genre: GenreEntity) {
        hostController.navigate(Screen.Player.createRoute(channel, genre))
    }
}

@Composable
fun rememberNavigationState(
    controller: NavHostController = rememberNavController()
): NavigationState {
    // Has no key, so the controller from the first composition is kept.
    return remember {
        NavigationState(hostController = controller)
    }
}
