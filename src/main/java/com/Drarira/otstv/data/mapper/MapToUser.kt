/*
 * Builds a detected user from a detect response; a null username or phone becomes empty.
 */
package com.Drarira.otstv.data.mapper

import com.Drarira.otstv.data.model.auth.DetectResponse
import com.Drarira.otstv.domain.entity.DetectedUser

fun DetectResponse.mapToUser(): DetectedUser {
    return DetectedUser(username = this.username ?: "", phone = this.phone ?: "")
}
