/*
 * A yes/no confirmation dialog that asks whether to close the app. ExitDialog puts
 * ExitDialogContent inside a Compose Dialog, and both share the caller's MutableState<Boolean>
 * flag. Every way out of the dialog sets that flag to false. This includes tapping outside it,
 * pressing back, and either button. Only "Yes" also calls onExitClick. Clearing the flag only
 * changes state, so the dialog goes away only if the caller composes it while the flag is true.
 */
package com.Drarira.otstv.presentation.main.exit

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Info
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * Wraps the content in a platform Dialog. Dismissing by tap or back clears the flag but never
 * calls onExitClick.
 */
@Composable
fun ExitDialog(
    openDialogCustom: MutableState<Boolean>,
    onExitClick: () -> Unit
) {
    Dialog(
        onDismissRequest = {
            // Dismiss the dialog when the user clicks outside the dialog or on the back
            // button.
            openDialogCustom.value = false
        },
    ) {
        // The lambda forwards each "Yes" press to the caller's onExitClick.
        ExitDialogContent(
            openDialogCustom = openDialogCustom,
            onExitClick = { onExitClick()}
        )
    }
}

/**
 * The modifier parameter goes only to the inner Column. The Card keeps its own fixed padding,
 * whatever the caller passes.
 */
@Composable
fun ExitDialogContent(
    modifier: Modifier = Modifier,
    openDialogCustom: MutableState<Boolean>,
    onExitClick: () -> Unit
) {
    Card(
        modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 5.dp, bottom = 10.dp),
        shape = RoundedCornerShape(10.dp),

    ) {
        Column(
            modifier = modifier
                .background(color = MaterialTheme.colorScheme.surface)

        ) {
            // The icon is tinted with onSurface so it follows the theme. contentDescription is
            // null, so accessibility services skip it as decorative.
            Image(
                modifier = Modifier
                    .padding(top = 35.dp)
                    .height(35.dp)
                    .fillMaxWidth(),
                colorFilter = ColorFilter.tint(color = MaterialTheme.colorScheme.onSurface),
                contentScale = ContentScale.Fit,
                imageVector = Icons.TwoTone.Info,
                contentDescription = null
            )
            Column(
                modifier = Modifier.padding(16.dp)
            ) {
                // The title text means "Confirmation". It is limited to two lines, with an
                // ellipsis after that.
                Text(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    text = "Подтверждение",
                    style = MaterialTheme.typography.labelLarge ,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    color = MaterialTheme.colorScheme.onSurface
                )
                // The message asks whether the user really wants to close the app. It has no
                // maxLines, so it wraps to as many lines as it needs.
                Text(
                    modifier = Modifier
                        .padding(
                            start = 25.dp,
                            end = 25.dp,
                            top = 10.dp
                        )
                        .fillMaxWidth(),
                    text = "Вы действительно хотите закрыть приложение?",
                    style = MaterialTheme.typography.bodyMedium ,
                    textAlign = TextAlign.Center,
                    color =  MaterialTheme.colorScheme.onSurface
                )
            }
            // The button row has the background colour at 20% alpha, which sets it apart from the
            // surface above.
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .background(MaterialTheme.colorScheme.background.copy(alpha = 0.2f))) {
                // "No" only clears the flag and does not call the exit callback.
                TextButton(
                    onClick = { openDialogCustom.value = false },
                    modifier = Modifier
                        .weight(1f),
                    shape = RoundedCornerShape(0.dp)
                ) {
                    Text(
                        text = "Нет",
                        style = MaterialTheme.typography.labelMedium ,
                        color = MaterialTheme.colorScheme.onSecondary
                    )
                }
                // "Yes" clears the flag before calling onExitClick. The dialog is therefore marked
                // closed even if the callback does not return.
                TextButton(
                    onClick = {
                        openDialogCustom.value = false
                        onExitClick()
                    },
                    modifier = Modifier
                        .weight(1f),
                    shape = RoundedCornerShape(0.dp)
                ) {
                    Text(
                        text = "Да",
                        style = MaterialTheme.typography.labelMedium ,
                        color = MaterialTheme.colorScheme.onSecondary
                    )

                }
            }
        }
    }
}
