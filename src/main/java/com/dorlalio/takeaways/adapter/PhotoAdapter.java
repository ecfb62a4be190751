/*
 * Shows picked photo paths in a RecyclerView plus one trailing add cell, and turns taps into a
 * type string and a position for the listener. The add cell sits at index data.size(), so the item
 * count is always one more than the number of paths. setData replaces the list and redraws every
 * cell. Photos load by path through Glide, while the add cell shows the camera icon and hides its
 * delete mark.
 */
package com.dorlalio.takeaways.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.abnormal.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of picked photos, each with a delete mark, and a last cell that adds one; a tap reports
 * Photo.PREVIEW, Photo.DELETE or Photo.NODATA with the photo's position.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    private final Context context;
    /**
     * setData copies into this list, so later changes to the caller's list are not seen.
     */
    private final List<String> data = new ArrayList<>();
    private OnItemClickListener listener;

    public PhotoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> paths) {
        data.clear();
        if (paths != null) data.addAll(paths);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With two photos, position 2 is the add cell and positions 0 and 1 are photos.
        boolean add = position == data.size();
        holder.ivDelete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            holder.ivPhoto.setImageResource(R.mipmap.icon_camera);
        } else {
            Glide.with(context).load(data.get(position)).into(holder.ivPhoto);
        }
        // The position is read when the tap happens, so it stays correct after items move; during
        // a removal it can be NO_POSITION (-1).
        holder.ivPhoto.setOnClickListener(v -> click(add ? Photo.NODATA : Photo.PREVIEW, holder.getAdapterPosition()));
        // The add cell also gets this listener, but its delete mark is hidden there.
        holder.ivDelete.setOnClickListener(v -> click(Photo.DELETE, holder.getAdapterPosition()));
    }

    private void click(String type, int position) {
        // Taps are ignored while no listener is set.
        if (listener != null) listener.ItemClickListener(type, position);
    }

    @Override
    public int getItemCount() {
        return data.size() + 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivPhoto;
        final ImageView ivDelete;

        ViewHolder(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            ivDelete = itemView.findViewById(R.id.iv_photo_delete);
        }
    }

    public interface OnItemClickListener {
        void ItemClickListener(String type, int position);
    }
}
