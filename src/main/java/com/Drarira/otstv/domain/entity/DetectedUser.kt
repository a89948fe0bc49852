/*
 * A detected user's username and phone, both as plain strings.
 */
package com.Drarira.otstv.domain.entity

data class DetectedUser (
    val username: String,
    val phone: String,
)
