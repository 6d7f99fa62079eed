/*
 * Hosts a navigation graph in a fragment container and opens the classify list as the first
 * destination, passing the launching intent's extras as its arguments. onCreate adds the
 * NavHostFragment, and onPostCreate then finds it by container id to get its controller.
 */
package com.wc.mobile.site.activity

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.wc.mobile.site.R
import com.wc.mobile.site.databinding.ActThemeClassifyIndexBinding
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding

class ActThemeClassifyIndex : XActivity() {
    override val mBinding by binding(ActThemeClassifyIndexBinding::inflate)
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only on first creation, because after recreation the fragment manager restores the host
        // itself.
        if (savedInstanceState == null) {
            val navHost = NavHostFragment.create(R.navigation.nav_graph)

            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, navHost)
                .setPrimaryNavigationFragment(navHost)
                .commit()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        if (savedInstanceState == null) {
            navController.navigate(R.id.fragClassifyList, intent.extras)
        }
    }

}
