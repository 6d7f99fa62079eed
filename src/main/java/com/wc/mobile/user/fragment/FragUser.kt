/*
 * Renders a user card, a page state and an optional space item from a view model shared with the
 * host activity. Lazy initialisation attaches observers to its user, ui and space values and then
 * requests the user info load. Click listeners read the latest values from the same view model
 * when tapped, and they do nothing while the value they need is still null.
 */
package com.wc.mobile.user.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toMediaUrl
import com.wc.mobile.core.data.DataUser
import com.wc.mobile.core.service.ServiceInfo
import com.wc.mobile.user.PageMode
import com.wc.mobile.user.Router
import com.wc.mobile.user.databinding.FragmentUserBinding
import com.wc.mobile.user.dialog.DialogUserSignature
import com.wc.mobile.user.vm.VMUserMine
import com.wc.mobile.widget.viewBinding
import com.wc.mobile.widget.XFragment
import com.calravio.core.utils.LogUtils

class FragUser : XFragment() {

	companion object {

		fun newInstance(): FragUser {
			return FragUser()
		}
	}

	/**
	 * Scoped to the host activity, so this fragment shares one instance and its loaded values with
	 * anything else that uses that activity's view model.
	 */
	private val vm: VMUserMine by activityViewModels()
	@Autowired
	@JvmField
	var serviceInfo: ServiceInfo? = null

	override val mBinding: FragmentUserBinding by viewBinding(FragmentUserBinding::inflate)

	/**
	 * Injection runs at construction, before any listener can fire. If nothing is injected,
	 * serviceInfo stays null and the space and record items do nothing when tapped.
	 */
	init {
		ARouter.getInstance().inject(this)
	}

	override fun onInitView() {}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View = mBinding.root

	override fun onInitListener() {
		mBinding.apply {

			// Retry repeats the same load that onLazyInit starts.
			pageState.onClickTry = { vm.infoUserInfo() }
			signature.setOnDebouncedClickListener {
				// Nothing opens while there is no user or the user has no signature.
				vm.user.value?.signature?.let { s ->
					val dialog = DialogUserSignature(s)
					dialog.show(childFragmentManager)
				}
			}
			btnEditUserInfo.setOnDebouncedClickListener {
				Router.settingCommon(PageMode.USER).start()

			}
			btnSetting.setOnDebouncedClickListener { Router.setting().start() }
			itemSpace.setOnDebouncedClickListener {
				vm.space.value?.let { info ->
					val id = info.id
					serviceInfo?.routeSpaceHome(id)?.start()
				}
			}

			itemBrowse.setOnDebouncedClickListener {
				vm.user.value?.let {
					// The browse, like and collect items differ only in the number passed along
					// with user_id.
					serviceInfo?.routeInfoRecord(it.user_id, 4)?.start()
				}
			}

			itemLike.setOnDebouncedClickListener {
				vm.user.value?.let {
					serviceInfo?.routeInfoRecord(it.user_id, 3)?.start()
				}
			}

			itemCollect.setOnDebouncedClickListener {
				vm.user.value?.let {
					serviceInfo?.routeInfoRecord(it.user_id, 2)?.start()
				}
			}
			ViewCompat.setOnApplyWindowInsetsListener(mBinding.root) { view: View, insets: WindowInsetsCompat ->
				val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
				// Replaces any layout padding, keeping only a top inset equal to the system bars'
				// height.
				view.setPadding(0, systemBars.top, 0, 0)
				insets
			}
		}
	}

	override fun onLazyInit() {
		super.onLazyInit()

		vm.user.observe(this) {
			LogUtils.d(TAG, "observe, user: $it")
			// Null user values are ignored, so the card keeps its last contents.
			it?.let { rendUserCard(it) }
		}
		vm.ui.observe(this) { state ->
			LogUtils.d(TAG, "observe, ui: $state, ${hashCode()}")
			mBinding.pageState.setState(state)
		}
		vm.space.observe(this) {
			LogUtils.d(TAG, "observe, space: $it")
			it?.let {
				// A null title is shown as a single space, while a null space hides the whole
				// item.
				mBinding.itemSpace.setTitle(it.title ?: " ")
				mBinding.spacePortrait.loadImage(it.cover_page_media.toMediaUrl())
				mBinding.itemSpace.visibility = View.VISIBLE
			} ?: run {
				mBinding.itemSpace.visibility = View.GONE
			}
		}
		// The load is requested only after all three observers are attached.
		vm.infoUserInfo()
	}

	/**
	 * Fills the portrait, name and signature from one user. It is invoked only by the user
	 * observer.
	 */
	private fun rendUserCard(info: DataUser) {
		mBinding.apply {
			portrait.loadImage(info.portrait.toMediaUrl())
			userName.text = info.username
			signature.text = info.signature
		}
	}
}
