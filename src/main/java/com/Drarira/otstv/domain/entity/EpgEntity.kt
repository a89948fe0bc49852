/*
 * Guide programme entry whose times are kept as numeric strings. The duration is computed on
 * demand, and the companion supplies a loading placeholder.
 */
package com.Drarira.otstv.domain.entity

data class EpgEntity (
    val id: String,
    val start: String,
    val end: String,
    val title: String,
    val subtitle: String,
    val description: String,
) {
    /**
     * Parses both strings, so start "100" and end "160" give 60. The blank placeholder makes
     * toLong throw.
     */
    fun getDuration(): Long{
        return end.toLong() - start.toLong()
    }

    companion object {
        /**
         * Returns one blank placeholder entry, not an empty list: the guide while it loads.
         */
        fun loadingList(): List<EpgEntity>{
            return listOf<EpgEntity>(
                EpgEntity(
                    id = "",
                    start = "",
                    end = "",
                    title = "",
                    subtitle = "",
                    description = "",
                )
            )
        }
    }
}
