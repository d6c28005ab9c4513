/*
 * Drives a grid of picked pictures whose count and view types come from the caller's paths list.
 * Tile taps and delete taps are both forwarded to the one registered listener with the row's
 * current position. The adapter computes everything from paths on each call, so the caller must
 * notify the adapter after changing that list.
 */
package com.teldaria.ddes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.teldaria.ddes.R;
import com.teldaria.ddes.utils.GlideLoadUtils;

import java.util.List;

/**
 * Uploaded pictures of a listing, each with a delete control, followed by an add tile (view type
 * 1) while fewer than MAX_COUNT are uploaded. The list is the caller's own and read live.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

    /**
     * The add tile shows only below this count: 5 paths give 6 items, 6 paths also give 6, all
     * pictures.
     */
    private static final int MAX_COUNT = 6;
    private static final int TYPE_PHOTO = 0;
    /**
     * The add tile is always the item right after the last path.
     */
    private static final int TYPE_ADD = 1;

    private Context context;
    /**
     * Read on every count, type and bind.
     */
    private List<String> paths;
    /**
     * Optional; with none set, taps are ignored.
     */
    private OnItemOnclickListener mOnItemOnclickListener;

    public PhotoAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setmOnItemOnclickListener(OnItemOnclickListener onItemOnclickListener) {
        this.mOnItemOnclickListener = onItemOnclickListener;
    }

    @Override
    public int getItemCount() {
        // With 3 paths this returns 4 (three pictures and the add tile); at 6 or more it returns
        // paths.size() with no add tile.
        return paths.size() < MAX_COUNT ? paths.size() + 1 : paths.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position paths.size() exists only while below MAX_COUNT, so at the cap no item is
        // TYPE_ADD.
        return position == paths.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use the same layout; onBindViewHolder sets the content per type.
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Cancels any load left on a recycled photo view, so it cannot later overwrite the add
            // icon.
            Glide.clear(holder.imgPhoto);
            holder.imgPhoto.setImageResource(R.mipmap.release_iv_src_add_photo);
            holder.imgDelete.setVisibility(View.GONE);
        } else {
            GlideLoadUtils.getInstance().glideLoad(context, paths.get(position), holder.imgPhoto, 0);
            // Reset to visible because the holder may have been an add tile before.
            holder.imgDelete.setVisibility(View.VISIBLE);
        }
        // Listeners are set on each bind and read the position at click time, since the bound
        // position goes stale after inserts or removals.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or not yet laid out; such clicks are
                // dropped.
                if (mOnItemOnclickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemOnclickListener.onItemClick(v, adapterPosition);
                }
            }
        });
        // The delete control is hidden on the add tile, so onDeleteClick only ever gets picture
        // positions.
        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (mOnItemOnclickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    mOnItemOnclickListener.onDeleteClick(v, adapterPosition);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPhoto;
        ImageView imgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            imgPhoto = (ImageView) itemView.findViewById(R.id.imgPhoto);
            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
        }
    }

    /**
     * onItemClick receives a picture index, or paths.size() for the add tile, so the caller tells
     * them apart by comparing with its list size.
     */
    public interface OnItemOnclickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);
    }
}
