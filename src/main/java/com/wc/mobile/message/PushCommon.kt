/*
 * Holds push vendor app ids, keys and notification channel ids as compile-time constants, grouped
 * in one object per vendor, such as PushCommon.XiaoMi.AppId.
 */
package com.wc.mobile.message

object PushCommon {

    // 小米
    object XiaoMi{
        // xiao-mi
        const val AppId = "YOUR_XIAOMI_APP_ID"
        const val AppKey = "YOUR_XIAOMI_APP_KEY"
        /**
         * The Xiaomi and Oppo channel ids share the value IM.
         */
        const val CHANNEL_IM = "IM"
    }
    // oppo
    object Oppo{
        const val AppKey = "YOUR_OPPO_APP_KEY"
        const val AppSecret = "YOUR_OPPO_APP_SECRET"
        const val CHANNEL_IM = "IM"
    }
    // vivo
    object Vivo{
        const val AppID = "YOUR_VIVO_APP_ID"
        const val AppKey = "YOUR_VIVO_APP_KEY"
    }
    // hw
    object Huawei{
        const val AppID = "YOUR_HUAWEI_APP_ID"
    }


}
