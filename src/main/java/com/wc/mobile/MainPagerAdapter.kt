/*
 * Supplies the main pager's four fragments, one per tab index 0 to 3 used by MainActivity.
 */
package com.wc.mobile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.wc.mobile.info.fragment.FragHomeIndex
import com.wc.mobile.message.fragment.FragMessage
import com.wc.mobile.site.fragment.FragDiscover
import com.wc.mobile.user.fragment.FragUser

class MainPagerAdapter(manager: FragmentManager)
    : FragmentPagerAdapter(manager,  FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT){

    override fun getCount(): Int {
        return 4
    }

    /**
     * Called only when the manager has no fragment for that position yet; position 3 and any other
     * value fall to the user page.
     */
    override fun getItem(position: Int): Fragment {
        var item = when (position) {
            0 -> FragHomeIndex.newInstance()
            1 -> FragDiscover.newInstance()
            2 -> FragMessage.newInstance()
            else -> FragUser.newInstance()
        }
        return item
    }
}
