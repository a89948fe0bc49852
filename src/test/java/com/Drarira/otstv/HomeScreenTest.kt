/*
 * Tests HomeScreenViewModel over the Isp server's channels and over small hand-made repositories,
 * and checks HomeScreenContent's two empty messages. The view model loads on the main looper, so
 * loaded() idles it and sleeps until the state leaves Loading. home() builds the view model with a
 * fresh SelectedRepositoryImpl each time, so selections never carry over between view models.
 * After each case, pending snapshot writes are applied, so a later Compose test does not wait on
 * them.
 */
package com.Drarira.otstv

import android.os.Looper
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.Drarira.otstv.data.network.RetrofitClient
import com.Drarira.otstv.data.repository.ChannelsRepositoryImpl
import com.Drarira.otstv.data.repository.SelectedRepositoryImpl
import com.Drarira.otstv.data.repository.TokenStorageRepositoryImpl
import com.Drarira.otstv.data.repository.TokenValidator
import com.Drarira.otstv.domain.entity.ChannelEntity
import com.Drarira.otstv.domain.entity.GenreEntity
import com.Drarira.otstv.domain.repository.tv.ChannelsRepository
import com.Drarira.otstv.domain.useCases.channels.GetChannelsUseCase
import com.Drarira.otstv.domain.useCases.channels.GetGenresUseCase
import com.Drarira.otstv.domain.useCases.selected.GetSelectedChannelUseCase
import com.Drarira.otstv.domain.useCases.selected.GetSelectedGenreUseCase
import com.Drarira.otstv.navigation.rememberNavigationState
import com.Drarira.otstv.presentation.custom.uistates.UIState
import com.Drarira.otstv.presentation.home.HomeScreenContent
import com.Drarira.otstv.presentation.home.HomeScreenViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J6: the home screen's view model over the stand-in's channels and genres, and its empty messages. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val compose = createComposeRule()

    init {
        // Kotlin runs init blocks and property initializers in their written order, so this must
        // stay above storage and isp.
        Isp.server // before the app's RetrofitClient is first used
    }

    private val storage = TokenStorageRepositoryImpl(ApplicationProvider.getApplicationContext())
    private val isp = ChannelsRepositoryImpl(RetrofitClient.apiService, TokenValidator(RetrofitClient.apiAuthService, storage))

    /**
     * Defaults to the repository backed by the Isp server; the tests pass a hand-made one to
     * control the channel flow.
     */
    private fun home(repository: ChannelsRepository = isp) = SelectedRepositoryImpl().let {
        HomeScreenViewModel(GetChannelsUseCase(repository), GetGenresUseCase(repository),
            GetSelectedChannelUseCase(it), GetSelectedGenreUseCase(it))
    }

    /**
     * Genres are always empty here, so only the channel flow decides the state.
     */
    private fun repository(channels: Flow<List<ChannelEntity>>) = object : ChannelsRepository {
        override val channels = channels
        override val genres = flowOf(emptyList<GenreEntity>())
    }

    /** Runs the main looper until the stand-in's answers have reached the view model. */
    private fun loaded(vm: HomeScreenViewModel): HomeScreenViewModel {
        // At most 1200 rounds of 25 ms sleep, about 30 s, before giving up with an AssertionError.
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.screenState.value != UIState.Loading) return vm
            Thread.sleep(25)
        }
        throw AssertionError("still loading")
    }

    /** Hands the view model's state writes on to Compose, so that no later Compose test waits for them. */
    @After
    fun applyStateWrites() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadsThenOrdersGenresAndFiltersChannelsByGenreName() {
        // The token must be stored before the view model is built, since building it starts the
        // load.
        storage.saveToken(Isp.token())
        val vm = home()
        assertEquals(UIState.Loading, vm.screenState.value)
        assertEquals(UIState.Success(null), loaded(vm).screenState.value)
        // Все каналы comes first, followed by the server's genres in the order the view model
        // gives them.
        assertEquals(listOf("Все каналы", "Новости", "Спорт", "Кино", "Детские"), vm.genreList.map { it.genre })
        assertEquals(8, vm.channels.size)
        // Index 2 is Спорт, so only the two sport channels remain.
        vm.setGenre(vm.genreList[2])
        assertEquals(listOf("Матч ТВ", "Футбол 1"), vm.channels.map { it.title })
    }

    @Test
    fun aFailingChannelFlowIsAnError_aMissingTokenIsNullToken() {
        val failing = repository(flow { throw Exception("Ошибка запроса") })
        assertEquals(UIState.Error("Ошибка запроса"), loaded(home(failing)).screenState.value)
        // No token has been saved in this case, so the server-backed load ends in NullToken
        // instead of an error.
        assertEquals(UIState.NullToken, loaded(home()).screenState.value)
    }

    @Test
    fun showsWhenThereAreNoChannelsAtAllOrNoneInTheGenre() {
        // Held in Compose state, so assigning a new view model recomposes the content with it.
        var vm by mutableStateOf(home(repository(flowOf(emptyList()))))
        compose.setContent { HomeScreenContent(vm, rememberNavigationState()) }
        compose.onNodeWithText("Нет доступных каналов").assertExists()
        storage.saveToken(Isp.token())
        // Replaces the empty view model with a loaded one, so the general message must go away.
        vm = loaded(home())
        // Детские exists as a genre but has no channels, which gives the genre-specific message.
        vm.setGenre(vm.genreList.single { it.genre == "Детские" })
        compose.onNodeWithText("В этой категории нет доступных каналов").assertExists()
        compose.onNodeWithText("Нет доступных каналов").assertDoesNotExist()
    }
}
