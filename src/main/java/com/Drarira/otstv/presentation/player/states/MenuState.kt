/*
 * A closed set of five singleton data objects, so a when over them can be exhaustive.
 */
package com.Drarira.otstv.presentation.player.states

sealed class MenuState {
    data object Bottom : MenuState()
    data object Genres : MenuState()
    data object Channels : MenuState()
    data object Player : MenuState()
    data object Epg : MenuState()
}
