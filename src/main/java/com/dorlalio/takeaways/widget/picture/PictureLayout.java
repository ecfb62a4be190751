/*
 * Holds an ordered list of picture uris and rebuilds all child views from it whenever the list,
 * the listener, supportInsert or maxCount changes. Each picture cell is filled through the
 * ImageLoader shared by every instance. Its click handlers pass the index and uri captured when
 * the cell was built. onMeasure sizes every child as a square so COLUMNS fit a row, and onLayout
 * places children left to right, row by row, in the order refreshViews added them.
 */
package com.dorlalio.takeaways.widget.picture;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures (COLUMNS a row): each can be opened (onSelect) and, while the grid is
 * editable, removed by its delete mark (onEdit); an add cell (onInsert) follows them until
 * maxCount pictures are in. Editable: inserting is supported and the listener takes the insert
 * (overrides onInsert); a grid that only shows pictures offers neither.
 */
public class PictureLayout extends ViewGroup {

    private static final int COLUMNS = 4;

    /**
     * Shared by every grid; while it is null, cells show only their grey background.
     */
    private static ImageLoader imageLoader;

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    /**
     * Shows a picture in a cell; set once for the whole app.
     */
    public interface ImageLoader {
        void displayImage(ImageView imageView, Uri uri);
    }

    public static abstract class OnPictureListener {
        /**
         * 点击添加
         */
        public void onInsert() {
        }

        /**
         * 点击删除
         */
        public void onEdit(int position, Uri pictureUri) {
        }

        /**
         * 点击图片
         */
        public void onSelect(int position, Uri pictureUri) {
        }
    }

    private OnPictureListener onPictureListener;
    /**
     * 是否显示添加按钮与删除标记
     */
    private boolean supportInsert = true;
    /**
     * Cap checked by addPictureUri, setPictureList and the add cell.
     */
    private int maxCount = 9;
    private final ArrayList<Uri> pictureList = new ArrayList<>();
    /**
     * Gap in px between columns and between rows, 6 dp: 12 px at density 2.
     */
    private final int spacing;

    public PictureLayout(Context context) {
        this(context, null);
    }

    public PictureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = (int) (6 * getResources().getDisplayMetrics().density);
        refreshViews();
    }

    public OnPictureListener getOnPictureListener() {
        return onPictureListener;
    }

    public void setOnPictureListener(OnPictureListener listener) {
        onPictureListener = listener;
        // Rebuilds because whether the grid is editable depends on the listener.
        refreshViews();
    }

    public boolean getSupportInsert() {
        return supportInsert;
    }

    public void setSupportInsert(boolean supportInsert) {
        this.supportInsert = supportInsert;
        refreshViews();
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // Rebuilding re-checks whether the add cell fits under the new cap.
        refreshViews();
    }

    public ArrayList<Uri> getPictureList() {
        // The live list is returned; changes made through it reach the screen only at the next
        // rebuild.
        return pictureList;
    }

    /**
     * The pictures as text (their url or uri), in order.
     */
    public List<String> getPictures() {
        List<String> list = new ArrayList<>();
        for (Uri uri : pictureList) {
            list.add(uri.toString());
        }
        return list;
    }

    public int size() {
        return pictureList.size();
    }

    public void addPictureUri(Uri uri) {
        // A null uri, or one arriving when the list already holds maxCount, is dropped without
        // notice.
        if (uri == null || pictureList.size() >= maxCount) return;
        pictureList.add(uri);
        refreshViews();
    }

    public void addPictureUrl(String url) {
        if (url == null) return;
        addPictureUri(Uri.parse(url));
    }

    public void addPictureUrl(List<String> urlList) {
        if (urlList == null) return;
        // Each url passes the cap check on its own, so those past maxCount are dropped.
        for (String url : urlList) {
            addPictureUrl(url);
        }
    }

    public void removePictureUri(Uri uri) {
        // Removes the first entry equal to uri and rebuilds only when one was found.
        if (pictureList.remove(uri)) refreshViews();
    }

    /**
     * Shows these pictures in place of the ones shown before.
     */
    public void setPictureList(List<String> urlList) {
        pictureList.clear();
        if (urlList != null) {
            for (String url : urlList) {
                // Null urls are skipped and only the first maxCount are kept.
                if (url != null && pictureList.size() < maxCount) pictureList.add(Uri.parse(url));
            }
        }
        refreshViews();
    }

    public void setPictureUrlList(List<String> urlList) {
        setPictureList(urlList);
    }

    private void refreshViews() {
        // Every cell is rebuilt so the captured indices stay equal to list positions after an add
        // or remove.
        removeAllViews();
        for (int i = 0; i < pictureList.size(); i++) {
            addView(createPictureCell(i, pictureList.get(i)));
        }
        // The add cell, when present, is always the last child.
        if (editable() && pictureList.size() < maxCount) {
            addView(createInsertCell());
        }
    }

    private View createPictureCell(final int index, final Uri uri) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
        imageView.setOnClickListener(v -> {
            if (onPictureListener != null) onPictureListener.onSelect(index, uri);
        });
        cell.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (imageLoader != null) imageLoader.displayImage(imageView, uri);
        if (editable()) {
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setGravity(Gravity.CENTER);
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(Color.parseColor("#99000000"));
            delete.setOnClickListener(v -> {
                if (onPictureListener != null) onPictureListener.onEdit(index, uri);
            });
            // The delete mark is a 20 dp square in the cell's top end corner, above the image.
            int size = (int) (20 * getResources().getDisplayMetrics().density);
            cell.addView(delete, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.TOP));
        }
        return cell;
    }

    private boolean editable() {
        if (!supportInsert || onPictureListener == null) return false;
        try {
            // getMethod finds the public onInsert. Its declaring class differs from
            // OnPictureListener only when the listener's class, or a class between it and
            // OnPictureListener, overrides onInsert. An anonymous listener overriding just
            // onSelect gives false, so there is no add cell and no delete marks.
            return onPictureListener.getClass().getMethod("onInsert").getDeclaringClass() != OnPictureListener.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private View createInsertCell() {
        TextView insert = new TextView(getContext());
        insert.setText("+");
        insert.setTextSize(28f);
        insert.setGravity(Gravity.CENTER);
        insert.setTextColor(Color.parseColor("#999999"));
        insert.setBackgroundColor(Color.parseColor("#F5F5F5"));
        insert.setOnClickListener(v -> {
            if (onPictureListener != null) onPictureListener.onInsert();
        });
        return insert;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Four cells and three gaps fill the inner width: width 1080, no padding and spacing 12
        // give (1080 - 36) / 4 = 261.
        int cellSize = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS);
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // Rows round up: 5 children give 2 rows.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        // With those numbers the height is 2 * 261 + 12 = 534 px plus padding; resolveSize then
        // fits it to the parent's limits.
        int height = getPaddingTop() + getPaddingBottom() + rows * cellSize + Math.max(0, rows - 1) * spacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column is i % COLUMNS and the row is i / COLUMNS. With cell 261 and spacing 12,
            // child 5 goes to column 1, row 1, at left and top 273.
            int left = getPaddingLeft() + (i % COLUMNS) * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
