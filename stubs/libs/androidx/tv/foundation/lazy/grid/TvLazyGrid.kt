// Stand-in for androidx.tv.foundation.lazy.grid (tv-foundation), which no registry here serves:
// the TV lazy vertical grid as a thin wrapper over Compose foundation's LazyVerticalGrid and its types.
package androidx.tv.foundation.lazy.grid

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

typealias TvLazyGridState = LazyGridState
typealias TvLazyGridScope = LazyGridScope

/** Column spec; an own type because nested classes (GridCells.Fixed) are not reachable through a typealias. */
sealed interface TvGridCells {
    class Fixed(val count: Int) : TvGridCells
}

@Composable
fun rememberTvLazyGridState(): TvLazyGridState = rememberLazyGridState()

@Composable
fun TvLazyVerticalGrid(
    columns: TvGridCells,
    modifier: Modifier = Modifier,
    state: TvLazyGridState = rememberTvLazyGridState(),
    content: TvLazyGridScope.() -> Unit,
) = LazyVerticalGrid(
    columns = when (columns) {
        is TvGridCells.Fixed -> GridCells.Fixed(columns.count)
    },
    modifier = modifier,
    state = state,
    content = content,
)
