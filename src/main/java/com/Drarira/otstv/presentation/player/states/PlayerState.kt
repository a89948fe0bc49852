/*
 * A sealed hierarchy: OnAir carries no data, while Archive and Paused each carry one Long.
 */
package com.Drarira.otstv.presentation.player.states

sealed class PlayerState {
    data object OnAir: PlayerState()
    data class Archive(val start: Long): PlayerState()
    data class Paused(val pauseTime: Long): PlayerState()
}
