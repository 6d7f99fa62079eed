/*
 * Shows the picked items full-screen, one per ViewPager page, with a check that toggles the
 * current page's item in or out of a separate checked list. Every toggle rewrites the activity
 * result with the items still checked. Closing after at least one toggle therefore reports
 * RESULT_OK with that list. Closing without any toggle leaves the default canceled result, which
 * the picker treats as no change.
 */
package com.calravio.xmatisse.internal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calravio.xmatisse.R;
import com.calravio.xmatisse.internal.entity.Item;
import com.calravio.xmatisse.internal.entity.SelectionSpec;
import com.calravio.xmatisse.ui.MatisseActivity;

import java.util.ArrayList;

/**
 * The picked items, one a page. The check picks or unpicks the shown item; the items still picked
 * go back to the picker under {@link MatisseActivity#EXTRA_RESULT_SELECTION_ITEM}, which holds
 * them as its choice.
 */
public class MediaPreviewActivity extends AppCompatActivity {

    private ArrayList<Item> mItems;
    /**
     * Starts as every received item. Items are compared by reference, which works because both
     * lists hold the same unparcelled instances.
     */
    private final ArrayList<Item> mChecked = new ArrayList<>();

    private ViewPager mPager;
    private TextView mCheckView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(SelectionSpec.getInstance().themeId);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_preview);
        mItems = getIntent().getParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_ITEM);
        mChecked.addAll(mItems);

        mPager = findViewById(R.id.pager);
        mPager.setAdapter(new PreviewAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCheck();
            }
        });
        mCheckView = findViewById(R.id.check_view);
        mCheckView.setOnClickListener(v -> {
            Item item = mItems.get(mPager.getCurrentItem());
            // remove returns false when the item was not checked, so one tap either unchecks it or
            // adds it back at the end of the list.
            if (!mChecked.remove(item)) mChecked.add(item);
            updateCheck();
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_ITEM, mChecked));
        });
        findViewById(com.wc.mobile.R.id.button_close_preview).setOnClickListener(v -> finish());
        updateCheck();
    }

    private void updateCheck() {
        // Recomputed on every page change, so the check reflects the page now shown and not the
        // last one toggled.
        boolean checked = mChecked.contains(mItems.get(mPager.getCurrentItem()));
        mCheckView.setSelected(checked);
        mCheckView.setText(checked ? "✓" : "");
    }

    private class PreviewAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = getLayoutInflater().inflate(R.layout.fragment_preview_item, container, false);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Each page loads its image at the display's full width and height in pixels.
            SelectionSpec.getInstance().imageEngine.loadImage(MediaPreviewActivity.this, metrics.widthPixels,
                    metrics.heightPixels, (ImageView) page.findViewById(R.id.image_view), mItems.get(position).path);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Each page object is its view, matching the identity test in isViewFromObject, so
            // removing the view drops the page.
            container.removeView((View) object);
        }
    }
}
