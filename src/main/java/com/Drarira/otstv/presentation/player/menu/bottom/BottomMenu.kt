/*
 * Draws the player's bottom menu: control buttons, a time scale with a movable seek marker, and a
 * horizontally scrolled strip of programme boxes, all at 12 seconds per dp. The marker position
 * (scrollWidth) and the recorded span (recordAvailableWidth) are dp values in remembered state,
 * and a pending seek target lives in startTime as epoch seconds, with 0 meaning none. Key presses
 * on the scale move the marker and startTime together. After a 1.5 s pause, or on a select click,
 * startTime goes to the view model's setArchive. A watcher on the marker scrolls the programme
 * list when the marker nears either screen edge, and the private helpers convert between epoch
 * seconds, list scroll pixels and dp widths.
 */
package com.Drarira.otstv.presentation.player.menu.bottom

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListState

import com.Drarira.otstv.domain.entity.EpgEntity
import com.Drarira.otstv.presentation.player.PlayerScreenViewModel
import com.Drarira.otstv.presentation.player.menu.bottom.subviews.IconButtons
import com.Drarira.otstv.presentation.player.menu.bottom.subviews.scroll.ProgrammeBoxes
import com.Drarira.otstv.presentation.player.menu.bottom.subviews.scroll.ScrollScale
import com.Drarira.otstv.presentation.player.states.PlayerState

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun BottomMenu(
    vm: PlayerScreenViewModel,
    state: TvLazyListState
) {
    // Keeps only programmes that started less than 86400 s before now, in epoch seconds. Every
    // index and first() below refers to this list, so the scale cannot reach further back.
    val filteredEpg = vm.epgList.filter { it.start.toLong() > (System.currentTimeMillis() / 1000) - 86400  }

    val density = LocalDensity.current.density
    val deviceScreenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val halfOfDeviceScreenWidth = deviceScreenWidth / 2
    // Marker position in dp from the left edge of the scale, starting at the middle of the screen.
    val scrollWidth = remember { mutableStateOf(Dp(halfOfDeviceScreenWidth)) }
    val recordAvailableWidth = remember { mutableStateOf(Dp(0f)) }
    val scrollSpeed = remember { mutableStateOf(1) }
    val accelerating = remember { mutableStateOf(false) }
    val lastScrollTime = remember { mutableStateOf(0L) }
    val lastScrollOffset = remember { mutableStateOf(0f) }
    // rememberUpdatedState lets the long-running effects read the current on-air flag without
    // being restarted.
    val onAir = rememberUpdatedState(vm.playerState is PlayerState.OnAir)
    // Pending seek target in epoch seconds; several checks below treat 0 as no seek pending.
    val startTime = remember { mutableStateOf(0L) }
    val job = remember { mutableStateOf<Job?>(null) }

    fun handleForward() {
        vm.closeBottomMenuByTimeout()
        // Stops at the present: a pending target at or after now cannot move further forward,
        // while no target (0) always passes.
        if (startTime.value >= (System.currentTimeMillis() / 1000)) return
        accelerating.value = true
        scrollWidth.value += scrollSpeed.value.dp
        val newStartPoint = getStartPoint(vm, startTime, onAir)
        // Each dp step is 12 s, so at speed 6 the target moves 72 s and the marker 6 dp. The step
        // is counted from the pending target, or else from now or the archive time.
        startTime.value = newStartPoint + (scrollSpeed.value * 12)
    }

    fun handleBackward() {
        vm.closeBottomMenuByTimeout()
        // Refuses to move back when there are no programmes, or once a pending target has reached
        // the start of the oldest kept programme.
        if (filteredEpg.isEmpty() || startTime.value != 0L && startTime.value <= filteredEpg.first().start.toLong() ) return
        accelerating.value = true
        scrollWidth.value -= scrollSpeed.value.dp
        val newStartPoint = getStartPoint(vm, startTime, onAir)
        startTime.value = newStartPoint - (scrollSpeed.value * 12)
    }

    fun handleRelease() {
        accelerating.value = false
        vm.closeBottomMenuByTimeout()
    }

    fun handleScrollSelectClick() {
        vm.closeBottomMenuByTimeout()
        // Without a pending target there is nothing to seek. Otherwise the seek is committed at
        // once, and clearing startTime restarts the debounce effect below, which cancels its
        // pending call.
        if (startTime.value == 0L) return
        vm.setArchive(startTime.value)
        startTime.value = 0L
    }

    // Runs on every player state change but only acts on a switch to live playback. It rewinds the
    // list so the current time sits mid-screen, and puts the marker back in the middle.
    LaunchedEffect(vm.playerState) {
        if (filteredEpg.isEmpty()) return@LaunchedEffect
        if (vm.playerState !is PlayerState.OnAir) return@LaunchedEffect
        state.scrollToItem(0, 0)
        scrollWidth.value = Dp(halfOfDeviceScreenWidth)
        val offset = calculateScroll(vm, filteredEpg, halfOfDeviceScreenWidth, density, onAir, lastScrollOffset)
        state.scrollBy(offset)
        calculateAvailableWidth(state, density, filteredEpg, deviceScreenWidth, recordAvailableWidth)
    }

    // Initial placement on first composition: scroll the list to the current playback time, then
    // derive the marker and the recorded span from that scroll.
    LaunchedEffect(Unit) {
        if (filteredEpg.isEmpty()) return@LaunchedEffect
        state.scrollToItem(0, 0)
        val offset = calculateScroll(vm, filteredEpg, halfOfDeviceScreenWidth, density, onAir, lastScrollOffset)
        state.scrollBy(offset)
        calculateScrollWidth(state, halfOfDeviceScreenWidth, vm, density, filteredEpg, deviceScreenWidth,  scrollWidth, onAir)
        calculateAvailableWidth(state, density, filteredEpg, deviceScreenWidth, recordAvailableWidth)
    }


    // startTime is still 0 on first composition, so the loop starts. Later, a pending seek only
    // freezes the marker, while the recorded area keeps growing.
    LaunchedEffect(Unit) {
        // One dp of the 12-seconds-per-dp scale; each 12 s tick advances the recorded area by that
        // amount, and the marker too while no seek is pending.
        val dp = Dp(1f)
        if (startTime.value != 0L) return@LaunchedEffect
        delay(12 * 1000L)
        while (true) {
            if (startTime.value == 0L) scrollWidth.value += dp
            recordAvailableWidth.value += dp
            delay(12 * 1000L)
        }
    }

    // Debounces seeking: each change of startTime restarts this effect and cancels the earlier
    // wait, so setArchive runs only after 1.5 s without a new step. Resetting startTime to 0
    // restarts it once more, and it then returns at the first check.
    LaunchedEffect(startTime.value) {
        if (startTime.value == 0L) return@LaunchedEffect
        coroutineScope {
            job.value?.cancel()
            job.value = launch {
                delay(1500L)
                vm.setArchive(startTime.value)
                startTime.value = 0L
            }
        }
    }

    // обрабатываем нажатие кнопок

    LaunchedEffect(accelerating.value) { // Отслеживаем изменения в accelerating
        if (accelerating.value) {
            // Цикл ускорения пока кнопка удерживается
            while (accelerating.value) {
                delay(1000L)   // Ждем 1 секунду
                // While the key is held, speed goes 1, 6, 10 after each full second, capped at 10
                // dp per step.
                scrollSpeed.value = (scrollSpeed.value + 5).coerceAtMost(10)
            }
        } else {
            scrollSpeed.value = 1 // Сброс скорости
        }
    }


    // Keeps the marker inside a 150 dp margin on each side by scrolling the programme list
    // instead; the left margin drops to 0 while the list is at its very start. Edge hits less than
    // 10 ms after the last scroll are ignored.
    LaunchedEffect(scrollWidth.value) {
        vm.closeBottomMenuByTimeout()
        if (filteredEpg.isEmpty()) return@LaunchedEffect
        snapshotFlow { scrollWidth.value }.collect { width ->
            val currentTime = System.currentTimeMillis()
            val minWidth = if (state.firstVisibleItemScrollOffset == 0 && state.firstVisibleItemIndex == 0) 0f else 150f
            val maxWidth = deviceScreenWidth - 150f

            // сдвигаем ScrollScale если дошли до края
            if (width.value < minWidth || width.value > maxWidth) {
                // Проверяем, прошло ли достаточно времени с последнего скролла (10 мс)
                if (currentTime - lastScrollTime.value > 10) {

                        val scrollFirstNumber = filteredEpg.first().start.toLong()
                        val extraOffset = if (width.value > maxWidth) maxWidth else 0f
                        // List scroll in pixels that puts the marker's time at maxWidth after
                        // passing the right edge, or at minWidth after passing the left. Example:
                        // 24000 s after the first programme is 2000 dp; with maxWidth 810 this
                        // gives (2000 − 810) × density px.
                        val offset = (((getStartPoint(vm, startTime, onAir) - scrollFirstNumber) / 12).toFloat() + (if (width.value > maxWidth) 0 else -1) * minWidth - extraOffset) * density

                    // Вычисляем дельту прокрутки
                    val delta = offset - lastScrollOffset.value
                    // Применяем прокрутку на дельту
                    state.scrollBy(delta)

                    // Clamping writes scrollWidth again, which the collector sees, but the new
                    // width is in range so nothing scrolls.
                    scrollWidth.value = width.value.coerceIn(minWidth, maxWidth).dp

                    // Обновляем последний оффсет и время скролла
                    lastScrollOffset.value = offset
                    lastScrollTime.value = currentTime
                    calculateAvailableWidth(state, density, filteredEpg, deviceScreenWidth, recordAvailableWidth)
                }

            }
        }
    }

    // Fills the bottom fifth of the screen; the buttons and the programme strip split the height
    // left around the scale equally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(.2f)
            .background(Color.Black.copy(alpha = 0.8f)),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        IconButtons(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(.5f),
            focusRequester = vm.pauseButtonFocusRequester,
            isPaused = vm.playerState is PlayerState.Paused,
            menuChannels = vm.setMenuChannels,
            menuOnline = vm.setOnline,
            menuPaused = vm.setPaused,
            menuPlayer = vm.setMenuPlayer
        )
        ScrollScale(
            width = scrollWidth.value,
            recordAvailableWidth = recordAvailableWidth.value,
            onForward = ::handleForward,
            onBackward = ::handleBackward,
            onRelease = ::handleRelease,
            onSelect = ::handleScrollSelectClick,
            onMenu = vm.setMenuChannels,
            onBack = vm.setMenuPlayer,
        )
        ProgrammeBoxes(
            scrollState = state,
            epg = filteredEpg,
            modifier = Modifier
                .fillMaxWidth()
                .weight(.5f)
                .height(20.dp)
        )
    }
}

/**
 * Time the marker stands for, in epoch seconds: the pending target if there is one, else now
 * during live playback, else the view model's archive position.
 */
private fun getStartPoint(
    model: PlayerScreenViewModel,
    startTime: MutableState<Long>,
    onAir: State<Boolean>
): Long {
    return if (startTime.value != 0L) startTime.value
    else if (onAir.value) System.currentTimeMillis() / 1000
    else model.currentArchiveTime
}

/**
 * Recorded span on the scale. The left edge's time is the first visible programme's start plus its
 * pixel scroll turned into seconds (px / density × 12). The gap from there to now, divided by 12,
 * is clamped to 0..screenWidth dp, so a left edge 600 s before now gives 50 dp.
 */
private fun calculateAvailableWidth(
    state: TvLazyListState,
    density: Float,
    epg: List<EpgEntity>,
    screenWidth: Float,
    recordAvailableWidth: MutableState<Dp>
) {
    val currentTime = System.currentTimeMillis() / 1000
    val offset = state.firstVisibleItemScrollOffset / density * 12
    val startedItemTime = epg[state.firstVisibleItemIndex].start.toLong() + offset.toLong()
    recordAvailableWidth.value = Dp(((currentTime - startedItemTime).toFloat() / 12).coerceIn(0f..screenWidth))
}

/**
 * Places the marker at the current playback time measured from the left screen edge. It uses the
 * same pixel-to-seconds conversion as calculateAvailableWidth and is clamped to the screen width.
 */
private fun calculateScrollWidth(
    state: TvLazyListState,
    halfOfDeviceScreenWidth: Float,
    model: PlayerScreenViewModel,
    density: Float,
    epg: List<EpgEntity>,
    screenWidth: Float,
    scrollWidth: MutableState<Dp>,
    onAir: State<Boolean>
) {

    val index = state.firstVisibleItemIndex
    val offset = state.firstVisibleItemScrollOffset
    // если список скролится
    if (index != 0 || offset != 0) scrollWidth.value = Dp(halfOfDeviceScreenWidth)

    val currentTime = if (onAir.value) System.currentTimeMillis() / 1000 else model.currentArchiveTime
    val startedItemTime = epg[index].start.toLong() + (offset / density * 12).toLong()
    scrollWidth.value = Dp(((currentTime - startedItemTime).toFloat() / 12).coerceIn(0f..screenWidth))
}

/**
 * List scroll in pixels that puts the current playback time half a screen from the left edge. It
 * is saved in lastScrollOffset so the edge follower scrolls by differences. Example: 36000 s after
 * the first programme is 3000 dp; minus a 480 dp half screen, times density 2, gives 5040 px.
 */
private fun calculateScroll(
    model: PlayerScreenViewModel,
    epg: List<EpgEntity>,
    halfOfDeviceScreenWidth: Float,
    density: Float,
    onAir: State<Boolean>,
    lastScrollOffset: MutableState<Float>
): Float {
    val currentTime = if (onAir.value) System.currentTimeMillis() / 1000
    else model.currentArchiveTime
    val offsetTime = currentTime - epg.first().start.toLong()
    val offsetPx = (offsetTime/12).toFloat() - halfOfDeviceScreenWidth
    val offset =  offsetPx * density
    lastScrollOffset.value = offset
    return offset
}
