/*
 * Holds the player screen's state as Compose snapshot state: menu, playback mode, channel, genre
 * and programme-guide lists, plus focus requesters. Init starts loading channels, genres and the
 * starting channel's guide. `channels` is derived from the loaded list and the current genre.
 * Switching channels saves the archive position of the channel being left, restores or goes live
 * for the new one, publishes the selection and loads its guide. Focus changes reload the guide
 * after a 500 ms pause, and the bottom menu closes itself after 7 seconds.
 */
package com.Drarira.otstv.presentation.player

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.EpgEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.domain.useCases.channels.GetChannelsUseCase
import com.Drarira.otstv.domain.useCases.channels.GetGenresUseCase
import com.Drarira.otstv.domain.useCases.epg.GetEpgUseCase
import com.Drarira.otstv.domain.useCases.selected.SetSelectedChannelUseCase
import com.Drarira.otstv.domain.useCases.selected.SetSelectedGenreUseCase
import com.Drarira.otstv.helpers.Direction
import com.Drarira.otstv.presentation.player.states.MenuState
import com.Drarira.otstv.presentation.player.states.PlayerState

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PlayerScreenViewModel @Inject constructor(
    private val getChannelsUseCase: GetChannelsUseCase,
    private val getGenresUseCase: GetGenresUseCase,
    private val getEpgUseCase: GetEpgUseCase,
    private val setSelectedChannelUseCase: SetSelectedChannelUseCase,
    private val setSelectedGenreUseCase: SetSelectedGenreUseCase,
    channel: ChannelEntity,
    genre: GenreEntity
) : ViewModel() {
    /**
     * Which panel has input; only the setMenu* lambdas and the bottom-menu timeout change it.
     */
    var menuState: MenuState by mutableStateOf(MenuState.Player)

    var playerState: PlayerState by mutableStateOf(PlayerState.OnAir)

    var showGenres by mutableStateOf(true)

    var showEpg by mutableStateOf(false)

    var currentChannel: ChannelEntity by mutableStateOf(channel)
        private set

    /**
     * Can differ from currentChannel: focus moves through the list without switching playback, and
     * the guide follows focus.
     */
    var focusedChannel: ChannelEntity by mutableStateOf(channel)
        private set

    private var allChannels: List<ChannelEntity> by mutableStateOf(emptyList())

    var genreList: List<GenreEntity> by mutableStateOf(emptyList())

    var currentGenre: GenreEntity by mutableStateOf(genre)

    var epgList: List<EpgEntity> by mutableStateOf(emptyList())

    // archive time in seconds
    var currentArchiveTime: Long by mutableStateOf(System.currentTimeMillis() / 1000)

    /**
     * Replaced on every focus change; cancelling the old one means only the last focus held for
     * 500 ms loads a guide.
     */
    var focusJob: Job? by mutableStateOf(null)
    var closeBottomJob: Job? by mutableStateOf(null)
    private var epgJob: Job? = null

    // FocusRequesters
    val channelFocusRequesters = mutableMapOf<String, FocusRequester>()
    val genreFocusRequesters = mutableMapOf<String, FocusRequester>()
    val epgFocusRequesters = mutableMapOf<String, FocusRequester>()

    val pauseButtonFocusRequester = FocusRequester()
    val mainFocus = FocusRequester()

    // last channels player state
    var lastChannelPosition: MutableMap<String, Long> = mutableMapOf()

    /**
     * Recomputed whenever currentGenre or allChannels change. The ALL_ID genre shows every
     * channel; any other genre matches on the channel's genre field.
     */
    val channels: List<ChannelEntity> by derivedStateOf {
        if (currentGenre.id == ALL_ID) {
            allChannels

        } else {
            allChannels.filter { it.genre == currentGenre.genre }
        }
    }

    /**
     * Saves the outgoing channel's position first, so the map is written before the new channel's
     * entry is read. Choosing the channel already playing just returns to the player menu.
     */
    val setChannel = { channel: ChannelEntity ->
        handleLastChannelArchivePosition()
        val equals = (channel.id == currentChannel.id)
        if (!equals) {
            // A saved time resumes that channel in archive mode; no entry means it plays on air.
            lastChannelPosition[channel.id]?.let(setArchive) ?: setOnline()
            currentChannel = channel
            focusChannel(currentChannel)
            shareChannel()
            // load epg for setChannel
            getEpg(currentChannel.epgId)
        }
        if (equals) {
            setMenuPlayer()
        }
    }

    /**
     * Steps through the filtered list with wrap-around: with 5 channels, PREV from index 0 gives
     * (0-1+5)%5 = 4 and NEXT from 4 gives 0. If the current channel is not in the list, indexOf is
     * -1, so NEXT lands on index 0.
     */
    val listChannel = listChannel@{ direction: Direction ->
        handleLastChannelArchivePosition()
        // nothing to switch to in an empty list
        if (channels.isEmpty()) return@listChannel
        val channels = this.channels
        val index = channels.indexOf(currentChannel)
        currentChannel = channels[when (direction) {
            Direction.PREV -> (index - 1 + channels.size) % channels.size
            Direction.NEXT -> (index + 1) % channels.size
        }].also { ch ->
            lastChannelPosition[ch.id]?.let(setArchive) ?: setOnline()
        }
        focusChannel(currentChannel)
        shareChannel()
        // load epg for setChannel
        getEpg(currentChannel.epgId)
    }

    /**
     * The launch only cancels and replaces focusJob, so the guide for a channel loads only after
     * focus has stayed on it for 500 ms.
     */
    val focusChannel: (ChannelEntity) -> Unit = { channel ->
        focusedChannel = channel
        viewModelScope.launch {
            focusJob?.cancel()
            focusJob = launch {
                delay(500)
                getEpg(channel.epgId)
            }
        }
    }

    val setGenre = { genre: GenreEntity ->
        currentGenre = genre
    }

    /**
     * From the guide it steps back to Channels and hides genres. From any other menu it opens
     * Genres, also hiding the guide when coming from Channels.
     */
    val setMenuGenres = {
        showGenres = menuState !is MenuState.Epg
        if (menuState is MenuState.Channels) showEpg = false
        menuState = if (menuState is MenuState.Epg) MenuState.Channels else MenuState.Genres
    }

    /**
     * Stays put when the selected genre has no channels, so focus never enters an empty list.
     */
    val setMenuChannels = {
        if (channels.isNotEmpty()) menuState = MenuState.Channels
    }

    val setMenuEpg = {
        showGenres = false
        showEpg = true
        menuState = MenuState.Epg
    }

    val setMenuBottom = {
        menuState = MenuState.Bottom
        closeBottomMenuByTimeout()
    }

    /**
     * Refocusing the playing channel also schedules its guide, so the guide matches playback after
     * browsing.
     */
    val setMenuPlayer = {
        showEpg = false
        showGenres = true
        focusChannel(currentChannel)
        menuState = MenuState.Player
    }

    /**
     * Looks for a channel in the filtered list whose epgId equals the programme's id, falling back
     * to the current channel. The switch comes first, so the programme start replaces whatever
     * mode setChannel restored.
     */
    val setArchiveAndChannel = { epg: EpgEntity ->
        (channels.find { it.epgId == epg.id } ?: currentChannel).let { channel ->
            if (channel.id != currentChannel.id) {
                setChannel(channel)
            }
        }
        playerState = PlayerState.Archive(epg.start.toLong())
        currentArchiveTime = epg.start.toLong()
    }

    val setArchive = { time: Long ->
        playerState = PlayerState.Archive(time)
        currentArchiveTime = time
    }

    val setOnline = {
        closeBottomMenuByTimeout()
        playerState = PlayerState.OnAir
    }

    /**
     * Toggles pause. Live pauses at the current time, archive pauses at the archive time, and
     * resuming always plays from the pause time as archive, even for a paused live stream.
     */
    val setPaused = {
        closeBottomMenuByTimeout()
        when (val state = playerState) {
            is PlayerState.OnAir -> {
                playerState = PlayerState.Paused(System.currentTimeMillis() / 1000)
            }
            is PlayerState.Archive -> {
                playerState = PlayerState.Paused(currentArchiveTime)
            }
            is PlayerState.Paused -> {
                setArchive(state.pauseTime)
            }
        }
    }

    /**
     * Each call restarts the 7-second countdown, and the menu closes only if it is still Bottom
     * when the time runs out.
     */
    fun closeBottomMenuByTimeout() {
        closeBottomJob?.cancel()
        closeBottomJob = viewModelScope.launch {
            delay(7000)
            if (menuState is MenuState.Bottom) menuState = MenuState.Player
        }
    }

    private fun shareChannel() = viewModelScope.launch {
        setSelectedChannelUseCase.invoke(currentChannel)
        setSelectedGenreUseCase.invoke(currentGenre)

    }

    /**
     * On air drops the saved position and archive stores the current archive time. Paused leaves
     * any earlier entry unchanged.
     */
    private fun handleLastChannelArchivePosition() {
        when (playerState) {
            is PlayerState.OnAir -> lastChannelPosition.remove(currentChannel.id)
            is PlayerState.Archive -> lastChannelPosition[currentChannel.id] = currentArchiveTime
            is PlayerState.Paused -> {}
        }

    }

    /**
     * Errors end collection silently, so the list keeps whatever was last emitted.
     */
    private fun loadChannels() = viewModelScope.launch {
        getChannelsUseCase.invoke().catch { }.collect { allChannels = it }
    }

    private fun loadGenres() = viewModelScope.launch {
        getGenresUseCase.invoke().catch { }.collect {
            // Reversing, appending and reversing again puts the all-channels genre first: [A, B]
            // becomes [B, A], then [B, A, All], then [All, A, B].
            genreList = (it.reversed().plus(GenreEntity(ALL_ID, ALL))).reversed()
        }
    }

    private fun getEpg(id: String) {
        // Skips the load when the first loaded entry's id already equals the requested id.
        if (epgList.firstOrNull()?.id == id) return
        // A new load cancels the one before, so a late answer for another channel is not shown.
        epgJob?.cancel()
        epgJob = viewModelScope.launch {
            // Clear the old list when loading starts, so the previous channel's programmes are not
            // shown; a failed load leaves the list empty, which shows the guide as unavailable.
            getEpgUseCase.invoke(id).onStart { epgList = EpgEntity.loadingList() }.catch { epgList = emptyList() }.collect { epgList = it }
        }
    }

    companion object {
        const val TAG = "PlayerScreenViewModel"
        const val ALL = "Все каналы"
        /**
         * The id of the all-channels genre, which `channels` checks to skip filtering.
         */
        const val ALL_ID = "999"
    }

    /**
     * All three loads run at once in viewModelScope, and their results arrive in any order.
     */
    init {
        loadChannels()
        loadGenres()
        getEpg(currentChannel.epgId)
    }
}
