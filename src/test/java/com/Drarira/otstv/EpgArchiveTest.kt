/*
 * Checks that Enter on a guide programme calls EpgList's play callback only for a programme that
 * started within the last 24 hours, and only while the archive flag is on. Three programmes, each
 * 1800 s long, start 25 hours ago, one hour ago and one hour ahead. Each one is focused through
 * its title and sent Enter, and the callback's calls are collected in a list. The flag is held in
 * Compose state, so switching it off recomposes the list and the same key press can be tried
 * again.
 */
package com.Drarira.otstv

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.pressKey
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import com.Drarira.otstv.domain.entity.EpgEntity
import com.Drarira.otstv.presentation.player.menu.side.epg.EpgList
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J9: Enter on a programme of the guide plays its archive only within the last 24 hours of an archived channel. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class EpgArchiveTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun onlyTheLastDayOfAnArchivedChannelPlays() {
        // Epoch seconds, the unit the programme start and end strings use.
        val now = System.currentTimeMillis() / 1000
        val (tooOld, recent, coming) = listOf(now - 25 * 3600, now - 3600, now + 3600)
            .map { EpgEntity("1tv", "$it", "${it + 1800}", "Передача $it", "", "") }
        val played = mutableListOf<EpgEntity>()
        var archive by mutableStateOf(true)
        compose.setContent {
            EpgList(Modifier.fillMaxSize(), mutableMapOf(), rememberTvLazyListState(), listOf(tooOld, recent, coming),
                archive, { played += it }, {}, {})
        }
        // Finds the programme by a substring of its title, requests focus on it, then presses
        // Enter on the focused node.
        fun enter(epg: EpgEntity) = compose.onNodeWithText(epg.title, substring = true).run {
            performSemanticsAction(SemanticsActions.RequestFocus)
            performKeyInput { pressKey(Key.Enter) }
        }
        listOf(tooOld, recent, coming).forEach(::enter)
        // The 25-hour-old and the coming programme are ignored, so only the recent one is played.
        assertEquals(listOf(recent), played)
        archive = false
        // The recomposed list no longer plays even the recent programme.
        enter(recent)
        assertEquals(listOf(recent), played)
    }
}
