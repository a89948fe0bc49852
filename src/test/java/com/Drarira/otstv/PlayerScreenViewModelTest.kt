/*
 * Tests PlayerScreenViewModel over small repositories: channel keys wrapping within the genre, an
 * archive position kept for each channel, pause and resume, opening another channel's programme,
 * and a late guide. player() builds it with four channels, three in Новости and the last in Спорт,
 * starting on the first with Новости. Each guide has a single programme at a fixed epoch second.
 * The shared SelectedRepositoryImpl receives the view model's selections, so a test can read them
 * back. After each case, pending snapshot writes are applied for later Compose tests.
 */
package com.Drarira.otstv

import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import com.Drarira.otstv.data.repository.SelectedRepositoryImpl
import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.EpgEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.domain.repository.tv.ChannelsRepository
import com.Drarira.otstv.domain.repository.tv.EpgRepository
import com.Drarira.otstv.domain.useCases.channels.GetChannelsUseCase
import com.Drarira.otstv.domain.useCases.channels.GetGenresUseCase
import com.Drarira.otstv.domain.useCases.epg.GetEpgUseCase
import com.Drarira.otstv.domain.useCases.selected.SetSelectedChannelUseCase
import com.Drarira.otstv.domain.useCases.selected.SetSelectedGenreUseCase
import com.Drarira.otstv.helpers.Direction
import com.Drarira.otstv.presentation.player.PlayerScreenViewModel
import com.Drarira.otstv.presentation.player.states.PlayerState
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J8/J10: channel switching, the archive position of each channel and pause, over small repositories. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenViewModelTest {
    private val news = GenreEntity("10", "Новости")
    private val sport = GenreEntity("20", "Спорт")
    private fun channel(id: String, genre: GenreEntity) =
        ChannelEntity(id, "Канал $id", "s$id", genre.genre, "epg$id", "", false, false, true, "")
    private val first = channel("1", news)
    private val second = channel("2", news)
    private val last = channel("3", news)
    private val other = channel("10", sport) // last of all channels, in another genre
    /**
     * A fixed epoch second used as a programme start and archive position.
     */
    private val archive = 1_765_000_000L
    private val selected = SelectedRepositoryImpl()

    /**
     * Lets a test replace the guide per EPG id; by default it emits one programme at once.
     */
    private fun player(guide: (String) -> Flow<List<EpgEntity>> = { flowOf(listOf(programme(it))) }): PlayerScreenViewModel {
        val tv = object : ChannelsRepository {
            override val channels = flowOf(listOf(first, second, last, other))
            override val genres = flowOf(listOf(news, sport))
        }
        val epg = object : EpgRepository {
            override fun getEpg(channelId: String) = guide(channelId)
        }
        return PlayerScreenViewModel(GetChannelsUseCase(tv), GetGenresUseCase(tv), GetEpgUseCase(epg),
            SetSelectedChannelUseCase(selected), SetSelectedGenreUseCase(selected), first, news)
    }

    /**
     * The first field is the EPG id, which links a programme back to its channel, and each
     * programme runs 1800 s.
     */
    private fun programme(epgId: String) = EpgEntity(epgId, "$archive", "${archive + 1800}", "", "", "")

    private fun now() = System.currentTimeMillis() / 1000

    /** Hands the view model's state writes on to Compose, so that no later Compose test waits for them. */
    @After
    fun applyStateWrites() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun channelKeysWrapWithinTheGenre() {
        val vm = player()
        vm.listChannel(Direction.PREV)
        // Previous from the first channel wraps to the last Новости channel, skipping the one in
        // Спорт.
        assertEquals(last, vm.currentChannel)
        vm.listChannel(Direction.NEXT)
        assertEquals(first, vm.currentChannel)
        // Each switch is written to the selection store, channel and genre alike.
        assertEquals(first to news, runBlocking { selected.selectedChannel.first() to selected.selectedGenre.first() })
    }

    @Test
    fun eachChannelComesBackWhereItWasLeft() {
        val vm = player()
        vm.setArchive(archive)
        vm.listChannel(Direction.NEXT)
        // The second channel has no saved position, so it plays on air.
        assertEquals(PlayerState.OnAir, vm.playerState)
        vm.listChannel(Direction.PREV)
        // The first channel resumes at the position it was left at.
        assertEquals(PlayerState.Archive(archive), vm.playerState)
        vm.setOnline()
        vm.setChannel(last)
        vm.setChannel(first)
        // setOnline cleared the first channel's position, so coming back plays on air.
        assertEquals(PlayerState.OnAir, vm.playerState)
    }

    @Test
    fun pauseHoldsTheMomentAndResumesTheArchiveThere() {
        val vm = player()
        val before = now()
        vm.setPaused()
        // Pausing on air records the current moment, checked within the span of the call.
        assertTrue((vm.playerState as PlayerState.Paused).pauseTime in before..now())
        vm.setArchive(archive)
        vm.setPaused()
        // Pausing in the archive keeps the archive position.
        assertEquals(PlayerState.Paused(archive), vm.playerState)
        vm.setPaused()
        // A second pause resumes the archive at the held position.
        assertEquals(PlayerState.Archive(archive), vm.playerState)
    }

    @Test
    fun aProgrammeOfAnotherChannelOpensThatChannelsArchive() {
        val vm = player()
        // The programme's EPG id epg2 belongs to the second channel, which becomes current at the
        // programme's start.
        vm.setArchiveAndChannel(programme("epg2"))
        assertEquals(second, vm.currentChannel)
        assertEquals(PlayerState.Archive(archive), vm.playerState)
    }

    @Test
    fun aLateGuideOfThePreviousChannelDoesNotReplaceTheShownOne() {
        val late = CompletableDeferred<Unit>()
        // Only the first channel's guide waits on late; the others emit at once.
        val vm = player { id -> flow { if (id == first.epgId) late.await(); emit(listOf(programme(id))) } }
        vm.setChannel(second)
        late.complete(Unit)
        // Lets the late emission run before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // The first channel's guide, finishing last, does not replace the second channel's.
        assertEquals(listOf(programme(second.epgId)), vm.epgList)
    }
}
