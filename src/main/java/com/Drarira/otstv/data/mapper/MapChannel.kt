package com.Drarira.otstv.data.mapper

import com.Drarira.otstv.data.model.tv.channel.ChannelDTO
import com.Drarira.otstv.domain.entity.ChannelEntity

fun List<ChannelDTO>.mapToChannelEntityList(): List<ChannelEntity> {
    return this.map { it.mapToChannelEntity() }
}

fun ChannelDTO.mapToChannelEntity() : ChannelEntity {
    // Null epgId, icon, programme and programme title become empty strings.
    return ChannelEntity(id,title,streamId,genreRu,epgId?:"",icon?:"",mpeg2,dash,archive,epg?.title?:"")
}
