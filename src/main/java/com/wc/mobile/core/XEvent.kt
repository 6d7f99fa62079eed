/*
 * Value-compared event for the live event bus: a code plus up to four untyped arguments.
 */
package com.wc.mobile.core

import com.calravio.core.liveeventbus.core.LiveEvent

data class XEvent(val code: String = "", val arg0: Any? = null, val arg1: Any? = null, val arg2: Any? = null, val arg3: Any? = null): LiveEvent {
    override fun toString(): String {
        return "XEvent(code='$code', arg0=$arg0, arg1=$arg1, arg2=$arg2, arg3=$arg3)"
    }
}
