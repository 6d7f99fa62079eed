/*
 * Turns picked Matisse items into DataFile entries, building a video or an image by isVideo and
 * giving each an aspect ratio from its own fields.
 */
@file:JvmName("ActInfoPublishKt")

package com.wc.mobile.info.activity

import com.wc.mobile.core.common.toAspectRatio
import com.wc.mobile.core.data.DataFile
import com.calravio.xmatisse.internal.entity.Item

fun List<Item>.matisseItemsToDataFiles(): List<DataFile> {
    // Sized to the input count, and an empty list gives an empty result.
    val dataFiles = ArrayList<DataFile>(size)
    for (item in this) {
        val dataFile = if (item.isVideo()) {
            DataFile().buildVideo(item.path, item.duration, item.width, item.height, item.rotation)
                .also { it.aspectRatio = it.toAspectRatio() }
        } else {
            DataFile().buildImage(item.path, item.width, item.height, item.rotation)
                .also { it.aspectRatio = it.toAspectRatio() }
        }
        dataFiles.add(dataFile)
    }
    return dataFiles
}
