// Stand-in for androidx.tv.foundation.lazy.list (tv-foundation), which no registry here serves:
// the TV lazy lists as thin wrappers over Compose foundation's LazyColumn / LazyRow and their types.
package androidx.tv.foundation.lazy.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

typealias TvLazyListState = LazyListState
typealias TvLazyListScope = LazyListScope
typealias TvLazyListItemScope = LazyItemScope

@Composable
fun rememberTvLazyListState(): TvLazyListState = rememberLazyListState()

/**
 * Unlike tv-foundation, whose TvLazyColumn and TvLazyRow keep the focused item at pivot offsets,
 * these stubs scroll focus as plain LazyColumn and LazyRow do.
 */
@Composable
fun TvLazyColumn(
    modifier: Modifier = Modifier,
    state: TvLazyListState = rememberTvLazyListState(),
    content: TvLazyListScope.() -> Unit,
) = LazyColumn(modifier = modifier, state = state, content = content)

@Composable
fun TvLazyRow(
    modifier: Modifier = Modifier,
    state: TvLazyListState = rememberTvLazyListState(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: TvLazyListScope.() -> Unit,
) = LazyRow(
    modifier = modifier,
    state = state,
    horizontalArrangement = horizontalArrangement,
    verticalAlignment = verticalAlignment,
    content = content,
)
