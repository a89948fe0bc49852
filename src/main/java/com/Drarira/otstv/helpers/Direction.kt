/*
 * Two-value enum for a step back or a step forward.
 */
package com.Drarira.otstv.helpers

enum class Direction {
    PREV,
    NEXT
}
