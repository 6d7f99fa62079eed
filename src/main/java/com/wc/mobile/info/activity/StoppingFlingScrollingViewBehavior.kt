/*
 * Stops an AppBarLayout fling as soon as a finger touches down on the scrolling view, so the
 * header does not keep coasting under a new gesture. On a down event, the touch interception hook
 * finds the first AppBarLayout among the CoordinatorLayout's children and hands it to
 * stopAppBarLayoutFling. That method reaches into the AppBarLayout's Behavior by reflection,
 * looking up fields through findFieldRecursively by a list of candidate names. It then unschedules
 * or cancels the value it finds and clears the field.
 */
package com.wc.mobile.info.activity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import java.lang.reflect.Field

class StoppingFlingScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior {

    constructor() : super()
    /**
     * Needed when the behavior is declared in layout XML, since CoordinatorLayout creates such
     * behaviors through this two-argument constructor.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * 拦截触摸事件。
     *
     * 按下时立即停止 AppBarLayout 的惯性滚动动画。
     */
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: View,
        ev: MotionEvent
    ): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // 遍历 CoordinatorLayout 的子 View，找到 AppBarLayout 并停止其 Fling
            val count = parent.childCount
            for (i in 0 until count) {
                val v = parent.getChildAt(i)
                if (v is AppBarLayout) {
                    stopAppBarLayoutFling(v)
                    // Only the first AppBarLayout child is handled, even if the parent holds more
                    // than one.
                    break
                }
            }
        }
        // The down event is not consumed here: stopping the fling is a side effect, and the
        // superclass still decides interception.
        return super.onInterceptTouchEvent(parent, child, ev)
    }

    fun stopAppBarLayoutFling(appBarLayout: AppBarLayout) {
        try {
            val layoutParams = (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)
            // If the AppBarLayout has no Behavior of this type, behavior is null and nothing
            // happens.
            val behavior = layoutParams?.behavior as? AppBarLayout.Behavior

            behavior?.let {
                // 通过反射依次尝试多种可能的字段名
                val possibleFieldNames = arrayOf("flingRunnable", "mFlingRunnable", "viewFlinger", "mViewFlinger", "scroller", "overScroller")

                // Names are tried in array order, and the first field that resolves and is handled
                // without an exception ends the method. This holds even when its value was null,
                // in which case the field is just set to null and later names are skipped.
                for (fieldName in possibleFieldNames) {
                    try {
                        val field = findFieldRecursively(AppBarLayout.Behavior::class.java, fieldName) ?: continue
                        field.isAccessible = true
                        val value = field.get(it)
                        if (value is Runnable) {
                            // 如果是 Runnable，直接移除
                            appBarLayout.removeCallbacks(value)
                            // 重置引用，防止继续执行
                            field.set(it, null)
                            return
                        }
                        // 其他对象尝试调用 cancel()，再将引用置空
                        val abortMethod = value?.javaClass?.getMethod("cancel")
                        abortMethod?.invoke(value)
                        field.set(it, null)
                        return
                    } catch (e: Exception) {
                        // 继续尝试下一个字段名
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Walks from clazz up the superclass chain and returns the first declared field with that
     * name, private ones included, or null once the chain runs out.
     */
    private fun findFieldRecursively(clazz: Class<*>?, fieldName: String): Field? {
        var current = clazz
        while (current != null) {
            try {
                return current.getDeclaredField(fieldName)
            } catch (e: NoSuchFieldException) {
                current = current.superclass
            }
        }
        return null
    }
}
