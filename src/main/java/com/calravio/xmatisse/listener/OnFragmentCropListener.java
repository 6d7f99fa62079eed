/*
 * Callback to show cropping for an item, start it, or cancel it.
 */
package com.calravio.xmatisse.listener;

import com.calravio.xmatisse.internal.entity.Item;

public interface OnFragmentCropListener {
  void onShowCrop(Item item);
  void onCancelCrop();
  void onStartCrop();
}
