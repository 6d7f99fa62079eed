/*
 * Lets the user file a report made of required text plus up to three images. Route extras set the
 * view model's target ids, then the grid of image cells and the submit button are wired up. Its
 * adapter list mixes one Int marker (the add tile) with DataFile items, and the view type is taken
 * from which kind each item is. Picked files come back through onActivityResult into addImages,
 * which appends them and starts their uploads. Submitting passes the text and the current files to
 * the view model, and onDestroy cancels pending file tasks.
 */
package com.wc.mobile.user.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.BaseMultiItemAdapter.OnMultiItemAdapterListener
import com.wc.mobile.core.FileTaskImplement
import com.wc.mobile.core.common.CommonApiManager
import com.wc.mobile.core.common.RouteParam
import com.wc.mobile.core.common.setOnDebouncedClickListener
import com.wc.mobile.core.common.toEditMediaUrl
import com.wc.mobile.core.data.DataFile
import com.wc.mobile.resource.R
import com.wc.mobile.user.VHReportImage
import com.wc.mobile.user.VHReportImageAction
import com.wc.mobile.user.databinding.ActReportBinding
import com.wc.mobile.user.databinding.ItemReportImageActionBinding
import com.wc.mobile.user.databinding.ItemReportImageBinding
import com.wc.mobile.user.vm.VMReport
import com.wc.mobile.widget.SpaceItemDecoration
import com.wc.mobile.widget.XActivity
import com.wc.mobile.widget.binding
import com.calravio.core.utils.LogUtils
import com.calravio.core.utils.StringUtils
import com.calravio.core.utils.Utils
import com.calravio.xmatisse.MimeType
import com.calravio.xmatisse.XMatisse
import com.calravio.xmatisse.filter.Filter
import com.calravio.xmatisse.internal.entity.CaptureStrategy
import com.calravio.xmatisse.internal.entity.IncapableCause
import com.calravio.xmatisse.internal.entity.Item

/**
 * title: 举报
 *
 */
class ActReport : XActivity() {

    /**
     * 视图绑定
     */
    override val mBinding: ActReportBinding by binding(ActReportBinding::inflate)

    val mVM by viewModels<VMReport>()

  override fun onInitView() {

    // Each id is copied into the view model before the base initialization runs; a missing key
    // leaves that view model field as it was.
    intent.extras?.let{

      if (it.containsKey(RouteParam.ID))  mVM.mUserId = it.getInt(RouteParam.ID)
      if (it.containsKey(RouteParam.REPORTED_TYPE))  mVM.mReportedType = it.getInt(RouteParam.REPORTED_TYPE)
      if (it.containsKey(RouteParam.REPORTED_OID))  mVM.mReportedOid = it.getInt(RouteParam.REPORTED_OID)

    }

    super.onInitView()

    mBinding.rv.run {

      layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

      // Removing first keeps a repeated onInitView from stacking the same decoration and doubling
      // the spacing.
      removeItemDecoration(mItemDecoration)
      addItemDecoration(mItemDecoration)

      adapter = mAdapter

    }
  }

  override fun onInitListener() {

    super.onInitListener()

    mBinding.run {

      etContent.addTextChangedListener(object: TextWatcher{
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
          // The submit button is enabled only while the text is non-empty.
          btnOk.isEnabled = !(s.isNullOrEmpty())
        }
      })

      btnOk.setOnDebouncedClickListener {

        // Images are passed in adapter order, and the activity closes only when the view model
        // invokes the callback.
        mVM.report(etContent.text.toString(), getImages()) { finish() }
      }
    }
  }

  override fun onInitState() {

    super.onInitState()

    mVM.ui.observe(this) {

      LogUtils.d(TAG, "observe, ui: $it")

      // Each UI state the view model emits is forwarded to the page state view.
      mBinding.pageState.setState(it)
    }
  }

  /**
   * TYPE_ACTION is both a view type and the Int value stored in the list as the add-tile marker.
   */
  private val TYPE_ACTION = 1
  private val TYPE_IMAGE = 2

  val xMatisseFilter by lazy {

    object : Filter() {

      override fun constraintTypes(): Set<MimeType> { return MimeType.ofAll() }

      /**
       * A null item is accepted. A GIF over UPLOAD_MAX_GIF_SIZE megabytes is rejected first, and
       * any image, GIFs included, over UPLOAD_MAX_IMAGE_SIZE megabytes is rejected next.
       * Non-images pass, and sizes are compared in bytes as limit * 1024 * 1024.
       */
      override fun filter(context: Context?, item: Item?): IncapableCause? {

        if (item == null) {
          return null
        }

        if (item.isImage) {
          val path = item.path

          // 判断gif图
          if ((path.lowercase().endsWith("gif")) && item.size > CommonApiManager.UPLOAD_MAX_GIF_SIZE * 1024 * 1024) {
            val message: String = getString(R.string.tip_xmatisse_error_over_size_by_filter, CommonApiManager.UPLOAD_MAX_GIF_SIZE)
            return IncapableCause(message)
          }
        }

        return if (item.isImage && item.size > CommonApiManager.UPLOAD_MAX_IMAGE_SIZE * 1024 * 1024) {
          val message: String = getString(R.string.tip_xmatisse_error_over_size_by_filter, CommonApiManager.UPLOAD_MAX_IMAGE_SIZE)
          IncapableCause(message)
        } else {
          null
        }
      }
    }
  }

  private val mAdapter: BaseMultiItemAdapter<Any> by lazy {

    // The list starts with only the TYPE_ACTION marker, so the grid first shows just the add tile.
    object : BaseMultiItemAdapter<Any>(mutableListOf(TYPE_ACTION)) {}.apply {

      // 添加动作
      addItemType(TYPE_ACTION, object : OnMultiItemAdapterListener<Any, VHReportImageAction> {
        override fun onBind(holder: VHReportImageAction, position: Int, item: Any?) {
          holder.vb.root.setOnDebouncedClickListener {

            // With one image already added, maxSelectable is 3 - 1 = 2; the result comes back
            // under request code 10086.
            XMatisse.from(this@ActReport)
              .choose(MimeType.ofImage(), true)
              .captureStrategy(
                CaptureStrategy(
                  false,
                  baseContext.packageName + ".fileprovider"
                )
              )
              .countable(true)
              .capture(true)
              .showPreview(true)
              .maxSelectable(3 - getImageSize())
              .addFilter(xMatisseFilter)
              .forResult(10086)
          }
        }

        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VHReportImageAction {
          return VHReportImageAction(
            ItemReportImageActionBinding.inflate(
              LayoutInflater.from(context),
              parent,
              false
            )
          )
        }
      })

      // 添加图片项
      addItemType(TYPE_IMAGE, object : OnMultiItemAdapterListener<Any, VHReportImage> {
        // Non-DataFile items are ignored. The file's task callbacks are pointed at this cell's
        // upload status view, so state and progress show here, and retry restarts that file's
        // upload.
        override fun onBind(holder: VHReportImage, position: Int, item: Any?) {
          (item as? DataFile)?.run {

            holder.vb.coverLabel.text =
              if (isVideo()) StringUtils.getString(R.string.text_cover_video) else StringUtils.getString(R.string.text_cover)
            // The label text depends on whether the file is a video, but it is shown only for the
            // cover file.
            holder.vb.coverLabel.isVisible = isCover

            holder.vb.btnDelete.setOnDebouncedClickListener { deleteImage(item as DataFile) }

            holder.vb.image.setOnDebouncedClickListener { }

            holder.vb.image.loadImage(toEditMediaUrl())

            onFileTaskState = holder.vb.uploadStatus.onState

            onFileTaskProgress = holder.vb.uploadStatus.onProgress

            onFileTaskUploadResult = { current, path ->

            }

            asyncFileTaskListener()

            holder.vb.uploadStatus.onClickRetry = {
              (item as DataFile).startUpload()
            }
          }
        }

        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): VHReportImage {
          return VHReportImage(
            ItemReportImageBinding.inflate(
              LayoutInflater.from(context),
              parent,
              false
            )
          )
        }
      })

      // The Int marker yields its own value as the view type; every other item is drawn as an
      // image.
      onItemViewType { position, list ->
        (list[position] as? Int) ?: TYPE_IMAGE
      }
    }
  }

  /**
   * Uses 2dp for both the divider and the padding, read from application resources.
   */
  private val mItemDecoration =
    SpaceItemDecoration.Builder()
      .dividerWidth(Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp2))
      .padding(
        Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp2),
        Utils.getApp().resources.getDimensionPixelSize(R.dimen.dp2)
      )
      .build()

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // Only results for request code 10086 that were confirmed and carry data are used.
    if ((requestCode == 10086) && (resultCode == Activity.RESULT_OK) && (data != null)) {

      val list = XMatisse.obtainItemResult(data)
      addImages(list.matisseItemsToDataFiles())
    }
  }

  fun addImages(images: List<DataFile>) {

    // Reaching three files replaces the whole list with files only, which drops the add tile: 2
    // existing + 1 new = 3 gives three image cells. Below three, the files are inserted before the
    // last item, the tile, so it stays at the end: 1 + 1 = 2 inserts at index 1.
    if ((getImageSize() + images.size) >= 3) {
      mAdapter.submitList(getImages() + images)
    } else {
      mAdapter.addAll(mAdapter.itemCount - 1, images.toMutableList())
    }

    // Uploads start only after the files are in the adapter.
    images.forEach {
      it.startUpload()
    }
  }

  fun deleteImage(image: DataFile) {

    // The upload task is deleted before the cell is removed.
    image.deleteUploadTask()

    mAdapter.remove(image)

    // 没有 TYPE_ACTION 添加一个
    var action = mAdapter.items.find { it == TYPE_ACTION }
    if (action == null) {
      mAdapter.add(TYPE_ACTION)
    }
  }

  /**
   * 本地图片数量
   */
  fun getImageSize() = mAdapter.items.count { it is DataFile }

  /**
   * 获取图片列表，上传使用
   */
  fun getImages(): MutableList<DataFile> {

    val result = mutableListOf<DataFile>()

    mAdapter.items.forEach {
      if (it is DataFile) {
        result.add(it)
      }
    }

    return result
  }

  /**
   * Videos also carry a duration; images are built with only path, size and rotation.
   */
  fun List<Item>.matisseItemsToDataFiles(): List<DataFile> {

    return map {
      if (it.isVideo) {

        // 视频
        DataFile().buildVideo(it.path, it.duration, it.width, it.height, it.rotation)
      } else {

        // 图片
        DataFile().buildImage(it.path, it.width, it.height, it.rotation)
      }
    }
  }

  override fun onDestroy() {

    // The shared FileTaskImplement instance is asked to cancel before the base teardown runs.
    FileTaskImplement.instance.executeCancel()

    super.onDestroy()
  }
}
