package com.wc.mobile.user

import android.widget.EditText
import backend.Backend
import com.blankj.utilcode.util.SPUtils
import com.wc.mobile.MainActivity
import com.wc.mobile.core.common.AppData
import com.wc.mobile.info.latestToast
import com.wc.mobile.nextStartedIntent
import com.wc.mobile.startBackend
import com.wc.mobile.stopBackend
import com.wc.mobile.nextStartedActivity
import com.wc.mobile.user.activity.ActLoginAccount
import com.wc.mobile.user.activity.ActLoginMobile
import com.wc.mobile.user.activity.ActMobileCodeSend
import com.wc.mobile.user.activity.ActMobileCodeVerify
import com.wc.mobile.user.activity.ActUserInfoEdit
import com.wc.mobile.user.dialog.DialogPrivacyTip
import com.wc.mobile.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** J21 to J23: login by SMS code, by account, and setting a password. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = startBackend()
        newSession()
    }

    @After
    fun stop() = backend.stopBackend()

    /** The login page that the app's login gate opens. */
    private fun loginPage(): ActLoginMobile {
        assertFalse(AppData.checkLogin())
        return nextStartedActivity()
    }

    /** Types [mobile] and asks for a code, accepting the privacy tip first. */
    private fun ActLoginMobile.sendCode(mobile: String): ActMobileCodeVerify {
        find<EditText>(R.id.et_mobile).setText(mobile)
        click(R.id.btn_send_code)
        Thread.sleep(400) // OK taps the send button again, and a tap within 400 ms of the last one is dropped
        shown<DialogPrivacyTip>().mBinding.btnOk.performClick()
        return nextStartedActivity()
    }

    @Test
    fun aNewMobileVerifiesItsCodeAndIsLoggedInAsNew() {
        loginPage().sendCode("13900000009").enterCode(backend)

        waitUntil { AppData.isLogin }
        assertEquals(MainActivity::class.java.name, nextStartedIntent().component!!.className)
        val login = AppData.accountList!!.single()
        assertEquals("13900000009", login.user.mobile)
        assertEquals(login.user.user_id, AppData.userId)
        assertEquals("new", login.status)
    }

    @Test
    fun aWrongCodeIsRefusedWithItsMessage() {
        val verify = loginPage().sendCode("13900000009")
        verify.enterCode(backend, "0000".takeIf { it != backend.smsCodes["13900000009"] } ?: "1111")

        waitUntil { latestToast()?.contains("验证码错误") == true }
        assertFalse(AppData.isLogin)
    }

    @Test
    fun anAccountLogsInWithItsPassword() {
        loginPage().click(R.id.btn_to_account)
        val page = nextStartedActivity<ActLoginAccount>()
        page.find<EditText>(R.id.et_account).setText("阿杭")
        page.find<EditText>(R.id.et_pwd).setText("wc123456")
        page.click(R.id.btn_login)
        Thread.sleep(400) // OK taps the login button again, and a tap within 400 ms of the last one is dropped
        page.shown<DialogPrivacyTip>().mBinding.btnOk.performClick()

        waitUntil { AppData.isLogin }
        assertEquals(1, AppData.userId)
    }

    @Test
    fun aPasswordSetAfterTheCodeLetsTheAccountLogIn() {
        loginPage().click(R.id.btn_to_account)
        nextStartedActivity<ActLoginAccount>().click(R.id.btn_forget_pwd)
        val send = nextStartedActivity<ActMobileCodeSend>()
        send.find<EditText>(R.id.et_mobile).setText("13800000003")
        send.click(R.id.btn_send_code)
        nextStartedActivity<ActMobileCodeVerify>().enterCode(backend)

        val edit = nextStartedActivity<ActUserInfoEdit>()
        edit.find<EditText>(R.id.et_password).setText("newpass99")
        edit.click(R.id.btn_password_ok)
        waitUntil { edit.isFinishing }

        val login = runBlocking { Api.authSigninAccount("13800000003", "newpass99").first()!! }
        assertEquals(3, login.user.user_id)
    }

    @Test
    fun aLoginThatCannotBeStoredSaysSo() {
        val login = runBlocking { Api.authSigninAccount("阿杭", "wc123456").first()!! }
        // AndroidUtilCode's SPUtils keeps the preferences of the JVM's first Application: a file
        // where their folder goes, so that no write reaches the disk.
        val utils = SPUtils.getInstance()
        val sp = utils.javaClass.getDeclaredField("sp").apply { isAccessible = true }.get(utils)
        val prefs = (sp.javaClass.getDeclaredField("mFile").apply { isAccessible = true }.get(sp) as File).parentFile
        prefs.deleteRecursively()
        prefs.writeText("")

        val stored = AppData.login(login)
        prefs.delete()
        assertFalse(stored)
    }
}
