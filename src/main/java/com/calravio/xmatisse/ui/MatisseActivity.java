/*
 * Media are loaded off the main thread into mItems, which MediaAdapter shows behind an optional
 * camera cell. Taps go through onClickItem and isAcceptable into mSelected, whose order drives the
 * numbers shown and the apply label. Apply, camera and text image all leave through finishWith
 * under one extra key, while preview only trims mSelected. The shared SelectionSpec must have been
 * reset by a SelectionCreator first, or the activity cancels at once.
 */
package com.calravio.xmatisse.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calravio.xmatisse.MimeType;
import com.calravio.xmatisse.R;
import com.calravio.xmatisse.filter.Filter;
import com.calravio.xmatisse.internal.entity.IncapableCause;
import com.calravio.xmatisse.internal.entity.Item;
import com.calravio.xmatisse.internal.entity.SelectionSpec;
import com.calravio.xmatisse.internal.ui.MediaPreviewActivity;
import com.calravio.xmatisse.internal.ui.TextImageActivity;
import com.calravio.xmatisse.internal.utils.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker that {@link com.calravio.xmatisse.SelectionCreator#forResult} starts: a grid of the
 * device's images and videos (of the spec's MIME types, newest first). Tapping an item checks or
 * unchecks it under the spec's rules; apply returns the checked items under the key that
 * {@link com.calravio.xmatisse.XMatisse#obtainItemResult} reads. The text-image button returns
 * the image made from a text instead. With capture on, the first cell opens the camera, whose
 * photo is returned; with preview on, preview shows the checked items, to uncheck some there.
 */
public class MatisseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Key for item lists in every direction: the picker's result, the preview's input and output,
     * and the text-image result.
     */
    public static final String EXTRA_RESULT_SELECTION_ITEM = "extra_result_selection_item";

    /**
     * Item.valueOf(Cursor) reads these columns by name, so their order does not matter, but
     * leaving one out makes getColumnIndexOrThrow throw for every row.
     */
    static final String[] PROJECTION = {
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.ORIENTATION,
    };

    /**
     * Three distinct codes let onActivityResult tell which screen answered.
     */
    private static final int REQUEST_CODE_TEXT_IMAGE = 1;
    private static final int REQUEST_CODE_CAPTURE = 2;
    private static final int REQUEST_CODE_PREVIEW = 3;

    private SelectionSpec mSpec;
    private final List<Item> mItems = new ArrayList<>();
    /**
     * Checked items in the order they were checked; in countable mode an item's number is its
     * index plus one.
     */
    private final ArrayList<Item> mSelected = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    private TextView mButtonApply;
    private TextView mButtonPreview;
    /**
     * Target file of the camera request in flight, read back when the capture result arrives.
     */
    private File mCaptureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mSpec = SelectionSpec.getInstance();
        setTheme(mSpec.themeId);
        super.onCreate(savedInstanceState);
        // A spec that never went through getCleanInstance still holds its field defaults,
        // hasInited false among them, so the picker cancels rather than run on an empty spec.
        if (!mSpec.hasInited) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        setContentView(R.layout.activity_matisse);

        findViewById(R.id.button_back).setOnClickListener(this);
        findViewById(R.id.button_text_image).setOnClickListener(this);
        mButtonApply = findViewById(R.id.button_apply);
        mButtonApply.setOnClickListener(this);
        mButtonPreview = findViewById(com.wc.mobile.R.id.button_preview);
        mButtonPreview.setOnClickListener(this);
        mButtonPreview.setVisibility(mSpec.showPreview ? View.VISIBLE : View.GONE);
        mEmptyView = findViewById(R.id.empty_view);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(new MediaAdapter());
        // Starts disabled, since nothing is checked yet.
        updateApply();

        // Media are loaded here only when checkPermission returns 1. In any other case, only a
        // granted permission result reaches loadMedia.
        if (PermissionUtils.checkPermission(this) == 1) {
            loadMedia();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PermissionUtils.REQUEST_CODE_PERMISSION) return;
        // A denied storage permission ends the picker with a canceled result, since nothing could
        // be shown.
        if (PermissionUtils.isPermissionGranted(permissions, grantResults) > 0) {
            loadMedia();
        } else {
            Toast.makeText(this, R.string.error_permission_storage, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Reads the images and videos off the main thread, then shows them.
     */
    private void loadMedia() {
        // The query runs on a plain thread, and mItems is replaced only on the UI thread, so the
        // adapter never sees a half-filled list.
        new Thread(() -> {
            List<Item> items = queryMedia();
            runOnUiThread(() -> {
                mItems.clear();
                mItems.addAll(items);
                mEmptyView.setVisibility(mItems.isEmpty() ? View.VISIBLE : View.GONE);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            });
        }).start();
    }

    private List<Item> queryMedia() {
        List<Item> items = new ArrayList<>();
        // The query asks only for image and video rows with a positive size; the spec's own MIME
        // filter is applied afterwards in isOfSpec.
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN ("
                + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + ","
                + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ") AND "
                + MediaStore.MediaColumns.SIZE + ">0";
        // Rows come sorted by modification date, newest first. A null cursor yields an empty list.
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                PROJECTION, selection, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Item item = Item.valueOf(cursor);
                if (isOfSpec(item.mimeType)) items.add(item);
            }
        }
        return items;
    }

    private boolean isOfSpec(String mimeType) {
        // A null set accepts every MIME type. Matching is exact string equality, so with only JPEG
        // in the set, a row of "image/png" is skipped.
        if (mSpec.mimeTypeSet == null) return true;
        for (MimeType type : mSpec.mimeTypeSet) {
            if (type.toString().equals(mimeType)) return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_back) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.button_apply) {
            // Apply and preview do nothing while no item is checked, even though updateApply
            // already disables both buttons then.
            if (mSelected.isEmpty()) return;
            finishWith(mSelected);
        } else if (v.getId() == R.id.button_text_image) {
            startActivityForResult(new Intent(this, TextImageActivity.class), REQUEST_CODE_TEXT_IMAGE);
        } else if (v.getId() == com.wc.mobile.R.id.button_preview) {
            if (mSelected.isEmpty()) return;
            // The preview receives parcelled copies of the checked items, not the same objects.
            startActivityForResult(new Intent(this, MediaPreviewActivity.class)
                    .putParcelableArrayListExtra(EXTRA_RESULT_SELECTION_ITEM, mSelected), REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Starts the camera, which writes its photo into a new file of the capture strategy's
     * storage, shared through its FileProvider authority.
     */
    private void capture() {
        // With public storage the photo goes to the shared Pictures directory; otherwise it goes
        // to this app's own external Pictures directory.
        File dir = mSpec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        mCaptureFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The camera writes through a content URI from the strategy's FileProvider authority, and
        // the write grant flag lets the camera app open it.
        Uri uri = FileProvider.getUriForFile(this, mSpec.captureStrategy.authority, mCaptureFile);
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CODE_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TEXT_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<Item> items = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION_ITEM);
            // Only a non-empty list with a non-null first item ends the picker; otherwise the
            // picker stays open.
            if (items != null && !items.isEmpty() && items.get(0) != null) finishWith(items);
        } else if (requestCode == REQUEST_CODE_CAPTURE && resultCode == RESULT_OK) {
            ArrayList<Item> items = new ArrayList<>();
            // The captured photo is returned on its own, regardless of any items checked in the
            // grid.
            items.add(Item.valueOf(mCaptureFile));
            finishWith(items);
        } else if (requestCode == REQUEST_CODE_PREVIEW && resultCode == RESULT_OK && data != null) {
            // The preview hands back copies: the checked items whose files it kept stay checked.
            List<String> kept = new ArrayList<>();
            for (Item item : data.<Item>getParcelableArrayListExtra(EXTRA_RESULT_SELECTION_ITEM)) kept.add(item.path);
            mSelected.removeIf(item -> !kept.contains(item.path));
            // A full refresh, since the removed items can be anywhere and every later number
            // shifts.
            mRecyclerView.getAdapter().notifyDataSetChanged();
            updateApply();
        }
    }

    private void finishWith(ArrayList<Item> items) {
        Intent result = new Intent();
        // All results share one key, so the caller reads them the same way whichever path produced
        // them.
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION_ITEM, items);
        setResult(RESULT_OK, result);
        finish();
    }

    private void onClickItem(Item item, int position) {
        // Items are compared by reference here, which holds because every grid cell binds an
        // instance from mItems. Unchecking rebinds the whole grid because each later item's number
        // drops by one: unchecking the first of three turns the others' 2 and 3 into 1 and 2.
        if (mSelected.remove(item)) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
            updateApply();
            return;
        }
        // Unchecking is never blocked; only a new check goes through the rules.
        IncapableCause cause = isAcceptable(item);
        if (cause != null) {
            Toast.makeText(this, cause.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        mSelected.add(item);
        // A new item goes to the end of mSelected, so no other item's number changes and rebinding
        // this one cell is enough.
        mRecyclerView.getAdapter().notifyItemChanged(position);
        updateApply();
    }

    /**
     * Null when the item may be checked, else why not: the count, mixing images with videos, a
     * second video, then the caller's filters.
     */
    private IncapableCause isAcceptable(Item item) {
        // The count test comes first: with maxSelectable 1 and one item checked, any further tap
        // is refused before the type rules run.
        if (mSelected.size() >= mSpec.maxSelectable) {
            return new IncapableCause(getString(R.string.error_over_count, mSpec.maxSelectable));
        }
        for (Item selected : mSelected) {
            // With exclusivity on, a video cannot join checked images and an image cannot join
            // checked videos; comparing the new item with each checked one covers both cases.
            if (mSpec.mediaTypeExclusive && selected.isVideo() != item.isVideo()) {
                return new IncapableCause(getString(R.string.error_type_conflict));
            }
            // Fires only when a video is already checked and the new item is a video too.
            if (mSpec.oneVideo && selected.isVideo() && item.isVideo()) {
                return new IncapableCause(getString(R.string.error_type_one_video));
            }
        }
        if (mSpec.filters != null) {
            for (Filter filter : mSpec.filters) {
                IncapableCause cause = filter.filter(this, item);
                // The first filter that returns a cause decides; later filters are not asked.
                if (cause != null) return cause;
            }
        }
        return null;
    }

    private void updateApply() {
        mButtonApply.setEnabled(!mSelected.isEmpty());
        mButtonPreview.setEnabled(!mSelected.isEmpty());
        // With items checked, the label gains the count in brackets, e.g. the apply text followed
        // by "(2)" when two items are checked.
        mButtonApply.setText(mSelected.isEmpty() ? getString(R.string.button_apply)
                : getString(R.string.button_apply) + "(" + mSelected.size() + ")");
    }

    private class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int VIEW_TYPE_CAPTURE = 1;

        /**
         * The camera tile, when capture is on, is the first cell.
         */
        private int offset() {
            // With capture on, every media position shifts by one: position 4 shows mItems[3].
            return mSpec.capture ? 1 : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position < offset() ? VIEW_TYPE_CAPTURE : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_CAPTURE) {
                View tile = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_capture_item, parent, false);
                tile.setOnClickListener(v -> capture());
                return new RecyclerView.ViewHolder(tile) {
                };
            }
            return new MediaViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_grid_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The camera cell has nothing to bind; its click was set up when it was created.
            if (!(viewHolder instanceof MediaViewHolder)) return;
            MediaViewHolder holder = (MediaViewHolder) viewHolder;
            Item item = mItems.get(position - offset());
            int size = getResources().getDimensionPixelSize(R.dimen.media_grid_size);
            mSpec.imageEngine.loadThumbnail(MatisseActivity.this, size,
                    ContextCompat.getDrawable(MatisseActivity.this, R.drawable.matisse_album_bg),
                    holder.thumbnail, Uri.fromFile(new File(item.path)));
            holder.videoPlay.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
            int index = mSelected.indexOf(item);
            holder.checkView.setSelected(index >= 0);
            // Countable mode shows the checking order, e.g. "3" for the third checked item;
            // otherwise a check mark is shown.
            holder.checkView.setText(index < 0 ? "" : mSpec.countable ? String.valueOf(index + 1) : "✓");
            // The position is read at click time, because the one passed to this bind can go stale
            // once the list changes.
            holder.itemView.setOnClickListener(v -> onClickItem(item, holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // One extra cell for the camera when capture is on.
            return mItems.size() + offset();
        }
    }

    /**
     * Views of one media cell, looked up once when the holder is created.
     */
    private static class MediaViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final ImageView videoPlay;
        final TextView checkView;

        MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.media_thumbnail);
            videoPlay = itemView.findViewById(R.id.video_play_button);
            checkView = itemView.findViewById(R.id.check_view);
        }
    }
}
