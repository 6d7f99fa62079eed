package com.wc.mobile.core.data

/**
 * One decoded video frame as listed by JZFrameUtils. time is the presentation time in
 * microseconds; width and height are the decoded image size.
 */
class JZFrame {
    @JvmField var time: Long = 0
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
}
