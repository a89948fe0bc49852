/*
 * Genre id and name, bound with a channel into the player subcomponent.
 */
package com.Drarira.otstv.domain.entity

data class GenreEntity (
    val id: String,
    val genre: String
)
