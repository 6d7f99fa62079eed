package com.wc.mobile

import android.app.Application
import android.os.Build
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.Consts
import com.calravio.core.utils.ActivityUtils
import com.calravio.core.utils.Utils

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        cacheRouteTables()
        ARouter.init(this)
    }

    /**
     * ARouter finds the route tables by scanning the app's dex files; when the app's version is
     * the one it last saw, it reads the list from its cache instead. The list is written there
     * first, so the tables load where there is no dex to scan.
     */
    private fun cacheRouteTables() {
        val info = packageManager.getPackageInfo(packageName, 0)
        @Suppress("DEPRECATION")
        val versionCode = if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else info.versionCode
        getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
            .putStringSet(Consts.AROUTER_SP_KEY_MAP, ROUTE_TABLES.map { Consts.ROUTE_ROOT_PAKCAGE + "." + it }.toSet())
            .putString(Consts.LAST_VERSION_NAME, info.versionName)
            .putInt(Consts.LAST_VERSION_CODE, versionCode)
            .commit()
    }

    /**
     * Ends the app: every activity is finished.
     */
    override fun onTerminate() {
        ActivityUtils.finishAllActivities()
        super.onTerminate()
    }

    companion object {
        private val ROUTE_TABLES = listOf(
            "ARouter\$\$Root\$\$arouterapi",
            "ARouter\$\$Providers\$\$arouterapi",
            "ARouter\$\$Root\$\$app",
            "ARouter\$\$Providers\$\$app",
            "ARouter\$\$Interceptors\$\$app",
        )
    }
}
