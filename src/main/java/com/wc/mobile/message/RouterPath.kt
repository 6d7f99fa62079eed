/*
 * Route path constants. NOTICE_LIST is the path that Router.noticeList targets.
 */
package com.wc.mobile.message

object RouterPath {

    const val NOTICE_LIST = "/notice/list"

}
