/*
 * Represents one block of rich-text detail, holding text or a media file depending on which
 * constructor built it. When attached to an editor as a TextWatcher, it copies every edit into
 * text.
 */
package com.wc.mobile.core.data

import android.text.Editable
import android.text.TextWatcher

import com.google.gson.annotations.Expose

/**
 * [DataInfo] 富文本编辑元素
 */
class DataInfoElement : TextWatcher {
    constructor(media: DataFile) {
        media_file = media
    }

    constructor(text: String) {
        this.text = text
    }

    @Expose
    var text = ""

    @Expose
    var media_file: DataFile? = null

    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        text = s.toString()
    }
}
