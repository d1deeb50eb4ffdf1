/*
 * Keeps its own copy of the picked media and shows it in a RecyclerView with one trailing add
 * tile. getItemCount and getItemViewType together decide whether and where that tile appears. A
 * delete changes only the adapter's list, then notifies the RecyclerView and the delete listener,
 * so callers see the change through getData. Item taps go to an optional listener. The add
 * listener is called without a null check, so it must be supplied at construction.
 */
package com.melderel.ev.view.mainpage.me.selectpicturesutils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.melderel.ev.R;
import com.melderel.ev.databinding.GvFilterImageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked screenshots of the feedback screen (gv_filter_image each), followed by an add tile
 * while fewer than selectMax are picked. A tap on a picture reports its position, a tap on its
 * delete mark removes it, and a tap on the add tile asks for more.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type of the add tile, which sits at position list.size().
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of nine pictures. Once the cap is reached, the add tile is dropped.
     */
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;
    private OnItemDeleClickListener itemDeleClickListener;

    /**
     * Called by the add tile.
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Called after the picture at position is removed.
     */
    public interface OnItemDeleClickListener {
        void onItemDeleClick(int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Copies the list so later removals leave the caller's list alone. A null argument becomes
        // an empty list.
        this.list = list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it change what is shown.
     */
    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemDeleClickListener(OnItemDeleClickListener listener) {
        this.itemDeleClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is the number of pictures, plus one add tile while under the cap. With 3
        // picked and a cap of 9 there are 4 items; with 9 picked there are 9 items and no tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last picture is the add tile. When the list is full,
        // that position lies outside the item count.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(GvFilterImageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.binding.fiv.setImageResource(R.drawable.feedback_add_image);
            holder.binding.ivDel.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The path is chosen in order: cropped file, then compressed file, then the copied path,
        // then the original path. Each of the first three is used only when it is present, and
        // crop and compress also need their flag set.
        String path = media.isCut() && media.getCutPath() != null ? media.getCutPath()
                : media.isCompressed() && media.getCompressPath() != null ? media.getCompressPath()
                : media.getAndroidQToPath() != null ? media.getAndroidQToPath() : media.getPath();
        GlideEngine.createGlideEngine().loadGridImage(context, path, holder.binding.fiv);
        holder.binding.ivDel.setVisibility(View.VISIBLE);
        holder.binding.ivDel.setOnClickListener(v -> {
            // The position is read at click time rather than taken from onBindViewHolder, because
            // earlier deletes shift the rows. The bounds check skips a holder that is no longer
            // placed or no longer holds a picture.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds from the removed index through to the add tile, so later rows and their
                // delete marks pick up their new positions.
                notifyItemRangeChanged(index, list.size() + 1);
                if (itemDeleClickListener != null) {
                    itemDeleClickListener.onItemDeleClick(index);
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at click time, so it reflects any earlier deletes.
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final GvFilterImageBinding binding;

        ViewHolder(GvFilterImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
