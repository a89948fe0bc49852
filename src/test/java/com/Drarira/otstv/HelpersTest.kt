/*
 * Tests helper extensions and the mapping of flow errors to screen states. The clock zone is
 * forced to UTC before each case and restored afterwards, so formatted times do not depend on the
 * machine's zone. The time cases check the HH:mm form and the empty result for text that is not a
 * number. They also check that the date is added only for another day. The error case maps a
 * missing token, an HTTP failure, an unknown host and a plain exception.
 */
package com.Drarira.otstv

import com.Drarira.otstv.helpers.exceptions.NullTokenException
import com.Drarira.otstv.helpers.extensions.getEpgDate
import com.Drarira.otstv.helpers.extensions.getTime
import com.Drarira.otstv.helpers.extensions.md5
import com.Drarira.otstv.presentation.custom.error.handleFlowError
import com.Drarira.otstv.presentation.custom.uistates.UIState
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class HelpersTest {
    private val zone = TimeZone.getDefault()

    @Before
    fun utc() = TimeZone.setDefault(TimeZone.getTimeZone("UTC"))

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    @Test
    fun md5KeepsLeadingZeros() = assertEquals("0cc175b9c0f1b6a831c399e269772661", "a".md5)

    @Test
    fun epgTimesShowTheDateOnlyForAnotherDay() {
        // 1700000000 mod 86400 is 80000 s, which is 22 h 13 min 20 s into the UTC day, shown as
        // 22:13.
        assertEquals("22:13", "1700000000".getTime)
        assertEquals("", "soon".getTime)
        val now = System.currentTimeMillis() / 1000
        // For a time today, getEpgDate gives the same text as getTime, with no date.
        assertEquals("$now".getTime, "$now".getEpgDate)
        val yesterday = now - 24 * 3600
        // A time 24 hours back is on another day, so the date comes first in dd.MM, HH:mm form.
        assertEquals(SimpleDateFormat("dd.MM, HH:mm").format(Date(yesterday * 1000)), "$yesterday".getEpgDate)
    }

    @Test
    fun flowErrorsBecomeScreenStates() {
        assertEquals(UIState.NullToken, handleFlowError(NullTokenException()))
        // Built from a 502 error response with an empty body; any such HttpException is expected
        // to map to Ошибка сервера.
        val http = HttpException(Response.error<Unit>(502, "".toResponseBody()))
        assertEquals(UIState.Error("Ошибка сервера"), handleFlowError(http))
        assertEquals(UIState.Error("Нет соединения с сервером"), handleFlowError(UnknownHostException("isp.example")))
        // A plain exception keeps its own message as the error text.
        assertEquals(UIState.Error("Ошибка запроса"), handleFlowError(Exception("Ошибка запроса")))
    }
}
