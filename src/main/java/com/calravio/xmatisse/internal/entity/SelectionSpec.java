/*
 * One process-wide selection spec, read by every picker screen through getInstance.
 * getCleanInstance puts all fields back to their defaults and sets hasInited, and SelectionCreator
 * then writes its own MIME set, exclusivity and setter values over them. A spec has to be cleaned
 * this way before the picker starts, because the picker refuses an instance whose hasInited is
 * still false.
 */
package com.calravio.xmatisse.internal.entity;

import androidx.annotation.StyleRes;

import com.calravio.xmatisse.MimeType;
import com.calravio.xmatisse.R;
import com.calravio.xmatisse.engine.ImageEngine;
import com.calravio.xmatisse.engine.impl.GlideEngine;
import com.calravio.xmatisse.filter.Filter;

import java.util.List;
import java.util.Set;

/**
 * The one selection specification shared by the picker screens. A
 * {@link com.calravio.xmatisse.SelectionCreator} resets it and fills it in for every pick.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean mediaTypeExclusive;
    @StyleRes
    public int themeId;
    public boolean countable;
    public int maxSelectable;
    public boolean oneVideo;
    public List<Filter> filters;
    public boolean capture;
    public CaptureStrategy captureStrategy;
    public boolean showPreview;
    public ImageEngine imageEngine;
    /**
     * False on a fresh instance until the first reset sets it; the picker checks it before doing
     * anything else.
     */
    public boolean hasInited;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The shared instance, set back to the defaults and marked as inited.
     */
    public static SelectionSpec getCleanInstance() {
        SelectionSpec selectionSpec = getInstance();
        selectionSpec.reset();
        return selectionSpec;
    }

    private void reset() {
        mimeTypeSet = null;
        mediaTypeExclusive = true;
        themeId = R.style.XMatisse;
        countable = false;
        maxSelectable = 1;
        oneVideo = false;
        filters = null;
        capture = false;
        captureStrategy = null;
        showPreview = true;
        // Every reset creates a new engine instance.
        imageEngine = new GlideEngine();
        hasInited = true;
    }

    private static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first loaded, that is on the first getInstance call; JVM
         * class initialization makes that creation happen once, even across threads.
         */
        private static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
