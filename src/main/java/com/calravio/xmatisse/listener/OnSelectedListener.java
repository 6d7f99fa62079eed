package com.calravio.xmatisse.listener;

import android.net.Uri;

import java.util.List;

/**
 * Delivers the selected Uris together with their path strings.
 */
public interface OnSelectedListener {

    /* 得到选择的 Uri 和 String(path of Uri)
            (获取返回的uri后即可，根据uri，通过ContentProvider查询资源路径等)
     */
    void onSelected(List<Uri> uriList, List<String> pathList);

}
