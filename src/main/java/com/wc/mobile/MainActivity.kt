/*
 * Hosts a four-page pager under a custom bottom tab row. Each tab click posts its index to the
 * view model's tabIndex, and only the tabIndex observer restyles the tabs and turns the pager, so
 * any code that posts an index switches pages the same way. On start it routes a pending push or
 * app-link URI, fetches config, fires a start event and sets up push. Dialogs queued in the view
 * model are shown one at a time, with each dismissal popping the next. Leaving needs two back
 * presses within two seconds.
 */
package com.wc.mobile

import android.graphics.Typeface
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.wc.mobile.core.XRouter
import com.wc.mobile.core.common.AppData
import com.wc.mobile.core.common.isNotEmpty
import com.wc.mobile.core.common.onXasmsEvent
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.showToast
import com.wc.mobile.core.common.XASMSFetch
import com.wc.mobile.core.data.DataAd
import com.wc.mobile.core.data.DataVersion
import com.wc.mobile.databinding.ActivityMainBinding
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.calravio.core.utils.ActivityUtils
import com.calravio.core.utils.LogUtils
import java.util.LinkedList

class MainActivity : XActivity() {

    override val mBinding: ActivityMainBinding by binding(ActivityMainBinding::inflate)
    val mVM: VMMain by viewModels()
    private val mAdapter by lazy { MainPagerAdapter(supportFragmentManager) }

    override fun onInitView() {
        super.onInitView()
        mBinding.vp.adapter = mAdapter
        // A limit of 4 on a 4-page pager keeps every page's fragment alive once created, so
        // switching tabs does not rebuild them.
        mBinding.vp.offscreenPageLimit = 4
    }

    override fun onInitListener() {
        super.onInitListener()

        mBinding.run {
            tabHome.setOnDebouncedClickListener {
                mVM.tabIndex.postValue(0)
            }

            tabFaXian.setOnDebouncedClickListener {
                mVM.tabIndex.postValue(1)
            }

            tabMessage.setOnDebouncedClickListener {
                mVM.tabIndex.postValue(2)
            }

            tabMe.setOnDebouncedClickListener {
                mVM.tabIndex.postValue(3)
            }
        }
    }

    // Not bound to this activity's lifecycle, so updates arrive even while it is stopped. Removed
    // at destroy, so a recreated activity does not add a second one.
    private val dialogQueueObserver = Observer<LinkedList<Any?>> {
        LogUtils.d(TAG,"observeForever, dialogQueue")
        if(it.isEmpty()) return@Observer
        showDialogQueue(it)
    }

    override fun onInitState() {
        super.onInitState()
        mVM.dialogQueue.observeForever(dialogQueueObserver)
        mVM.messageNum.observe(this){
            mBinding.messageNum.text = it.toString()
            mBinding.messageNum.visibility = if (it > 0) View.VISIBLE else View.GONE
        }
        mVM.tabIndex.observe(this){
            onTabClick(it)
        }
        // Posted after the observers are attached, so the first delivery selects the home tab and
        // page 0.
        mVM.tabIndex.postValue(0)

        //优先处理推送点击事件，在处理deep跳转
        if (AppData.pushMessageActionUri.isNotEmpty()) {
            XRouter(AppData.pushMessageActionUri).start()
            // Cleared after routing so a later run of this method does not open the same target
            // again.
            AppData.pushMessageActionUri = ""
        }

        if (AppData.appLinkUri.isNotEmpty()) {
            XRouter(AppData.appLinkUri).start()
            AppData.appLinkUri = ""
        }
        mVM.fetchConfig()
        //触发事件
        XASMSFetch.WC_START.onXasmsEvent()
        mVM.serviceMessage?.initPush(this)
    }

    private fun onTabClick(tabIndex: Int){
        // Indices 2 and 3 need a logged-in user; when AppData.checkLogin() returns false nothing
        // changes, and the previous tab and page stay selected.
        if(tabIndex >=2 && !AppData.checkLogin()) return
        mBinding.run {
            tabHome.isSelected = tabIndex == 0
            tabHome.typeface =  Typeface.defaultFromStyle(if(tabHome.isSelected) Typeface.BOLD else Typeface.NORMAL)
            if(tabHome.isSelected) vp.setCurrentItem(0,false)

            tabFaXian.isSelected = tabIndex == 1
            tabFaXian.typeface =  Typeface.defaultFromStyle(if(tabFaXian.isSelected) Typeface.BOLD else Typeface.NORMAL)
            if(tabFaXian.isSelected) vp.setCurrentItem(1,false)

            tabMessage.isSelected = tabIndex == 2
            tabMessage.typeface =  Typeface.defaultFromStyle(if(tabMessage.isSelected) Typeface.BOLD else Typeface.NORMAL)
            if(tabMessage.isSelected) vp.setCurrentItem(2,false)

            tabMe.isSelected = tabIndex == 3
            tabMe.typeface =  Typeface.defaultFromStyle(if(tabMe.isSelected) Typeface.BOLD else Typeface.NORMAL)
            if(tabMe.isSelected) vp.setCurrentItem(3,false)
        }
    }

    override fun onCreateInit() {
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top is left at 0, so content draws under the status bar, while sides and bottom are
            // padded by the system bar sizes; the insets are returned unconsumed for child views.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
    }

    private var mLastBackTime = 0L
    override fun onBackPressed() {
        // A first press, or one more than 2000 ms after the last toast, only warns and stamps the
        // time; e.g. presses at 10000 and 11500 ms differ by 1500, so the second one finishes.
        if (System.currentTimeMillis() - mLastBackTime > 2000) {
            showToast(com.wc.mobile.resource.R.string.toast_exit_app)
            mLastBackTime = System.currentTimeMillis()
        } else {
            finish()
            (application as App).onTerminate()
        }
    }

    /**
     * 依次弹出队列中的对话框
     */
    fun showDialogQueue(queue: LinkedList<Any?>) {
        if(queue.isEmpty()) return
        // Each call removes one item, so recursion always moves toward an empty queue; a null item
        // is skipped by recursing at once, after which it matches neither branch below.
        val item: Any? = queue.pollFirst()
        if (item == null) {
            showDialogQueue(queue)
        }
        if (item is DataVersion) {
            // A version with no update is dropped without a dialog and the chain moves on.
            if (item.hasUpdate()) {
                // The dialog is shown on the top activity's fragment manager, which may belong to
                // another screen than this one; onDismiss continues with the same queue.
                DialogVersion().apply {
                    mVersion = item
                    onDismiss = {
                        showDialogQueue(queue)
                    }
                }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
            } else {
                showDialogQueue(queue)
            }

        } else if (item is DataAd) {
            DialogAd().apply {
                mAd = item
                onDismiss = {
                    showDialogQueue(queue)
                }
            }.show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager)
        }
    }

    override fun onDestroy() {
        mVM.dialogQueue.removeObserver(dialogQueueObserver)
        super.onDestroy()
    }
}
