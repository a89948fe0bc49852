/*
 * Chains the lambda's modifier onto this one only when the condition is true.
 */
package com.Drarira.otstv.helpers.extensions.modifiers

import androidx.compose.ui.Modifier

fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier) =
    if (condition) this.then(Modifier.modifier()) else this
