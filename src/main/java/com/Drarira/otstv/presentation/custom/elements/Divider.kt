/*
 * Draws a vertical divider tinted with the TV Material theme's surface colour.
 */
package com.Drarira.otstv.presentation.custom.elements

import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.tv.material3.MaterialTheme

@Composable
fun Divider(){
    VerticalDivider(color = MaterialTheme.colorScheme.surface)
}
