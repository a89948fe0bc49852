/*
 * Wraps a programmes reply: a status string plus its ProgrammeDTO list.
 */
package com.Drarira.otstv.data.model.tv.programme

import com.google.gson.annotations.SerializedName

data class ProgrammeResponse(
    @SerializedName("status")
    val status: String,

    @SerializedName("programmes")
    val programmes: ArrayList<ProgrammeDTO>
)
