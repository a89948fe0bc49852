/*
 * Checks that createStringJoiner puts the delimiter between items, wraps them in prefix and
 * suffix, and gives only "[]" with no items.
 */
package com.Drarira.otstv

import okio.NioSystemFileSystemApiModelOutline3.createStringJoiner
import org.junit.Assert.assertEquals
import org.junit.Test

class StringJoinerTest {
    @Test
    fun j15_joinsWithDelimiterPrefixAndSuffix() {
        assertEquals("[a, b]", createStringJoiner(", ", "[", "]").add("a").add("b").toString())
        assertEquals("[]", createStringJoiner(", ", "[", "]").toString())
    }
}
