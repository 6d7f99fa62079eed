package com.calravio.xmatisse;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calravio.xmatisse.internal.entity.Item;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

/**
 * XMatisse is a utility class to provide
 * typical usage of {@link com.calravio.xmatisse.internal.entity.SelectionSpec}.
 */
public final class XMatisse {

    /**
     * Both references are weak, so an XMatisse never keeps the host Activity or Fragment alive.
     * Either may read null once it is collected.
     */
    private final WeakReference<Activity> mContext;
    private final WeakReference<Fragment> mFragment;

    private XMatisse(Activity activity) {
        this(activity, null);
    }

    private XMatisse(Fragment fragment) {
        // getActivity() is null for a fragment that is not attached, and that null is stored as
        // the Activity.
        this(fragment.getActivity(), fragment);
    }

    private XMatisse(Activity activity, Fragment fragment) {
        mContext = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    /**
     * Start XMatisse from an Activity.
     *
     * @param activity Activity instance.
     * @return XMatisse instance.
     */
    public static XMatisse from(Activity activity) {
        return new XMatisse(activity);
    }

    /**
     * Start XMatisse from a Fragment.
     *
     * @param fragment Fragment instance.
     * @return XMatisse instance.
     */
    public static XMatisse from(Fragment fragment) {
        return new XMatisse(fragment);
    }

    /**
     * Obtain user selected items
     */
    public static List<com.calravio.xmatisse.internal.entity.Item> obtainItemResult(Intent result) {
        // Returns null if the Intent holds no list under this key. A null result Intent throws.
        return result.getParcelableArrayListExtra("extra_result_selection_item");
    }

    /**
     * MimeType enum providing a series of media types such as image, video, etc.
     *
     * @param mimeTypes MimeType set user wants to select.
     * @return {@link SelectionCreator} to build select specifications.
     * @see #choose(Set, boolean)
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        // mediaTypeExclusive defaults to false.
        return choose(mimeTypes, false);
    }

    /**
     * MimeType enum providing a series of media types such as image, video, etc.
     * @param mimeTypes MimeType set user wants to select.
     * @param mediaTypeExclusive passed on to the {@link SelectionCreator}.
     * @return {@link SelectionCreator} to build select specifications.
     * @see MimeType
     * @see SelectionCreator
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes,boolean mediaTypeExclusive){
        return new SelectionCreator(this,mimeTypes,mediaTypeExclusive);
    }

    @Nullable
    Activity getActivity() {
        // Null after the Activity is collected, or if the Fragment was detached when this object
        // was built.
        return mContext.get();
    }

    @Nullable
    Fragment getFragment(){
        // Null when started from an Activity, because that path wraps a null Fragment. Also null
        // after the Fragment is collected.
        return mFragment != null ? mFragment.get() : null;
    }
}
