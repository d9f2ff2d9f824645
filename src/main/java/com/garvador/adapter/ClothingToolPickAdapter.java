/*
 * Keeps a list of picture paths for a RecyclerView, showing each as an image with a delete
 * control. addItem ignores empty and repeated paths. Tapping either the delete view or the whole
 * item calls deleteItem, which first reports the position to an optional OnItemDeleteListener,
 * then removes the entry and refreshes the list.
 */
package com.garvador.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvador.R;
import com.garvador.util.ImageUtils;
import com.garvador.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ClothingToolPickAdapter extends RecyclerView.Adapter<ClothingToolPickAdapter.ViewHolder> {


    private Activity mContext;
    private LayoutInflater mInflater;
    private List<String> data;
    private OnItemDeleteListener mListener;

    public ClothingToolPickAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        data = new ArrayList<String>();
    }

    /**
     * Returns the backing list itself; changes made through it are not announced to the
     * RecyclerView.
     */
    public List<String> getData() {
        return data;
    }

    public void addItem(String path) {
        // Example: adding "a.png" twice inserts it once at the end, and an empty or null path is
        // dropped.
        if (!TextUtils.isEmpty(path) && !data.contains(path)) {
            data.add(path);
            notifyItemInserted(data.size() - 1);
        }
    }

    public void deleteItem(int pos) {
        // The listener sees the position before removal, so it can still read the entry at pos.
        if (mListener != null) mListener.delete(pos);
        data.remove(pos);
        // A full refresh rebinds the visible rows, so the positions captured by their click
        // listeners follow the shortened list.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_tool_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        LogUtils.e("pic path = "+data.get(position));
        ImageUtils.getImage(mContext, holder.imageView,data.get(position));
        // Both the delete view and the whole item remove this entry, using the position captured
        // at bind time.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
        return data == null ? 0 : data.size();
    }


    public void setmListener(OnItemDeleteListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemDeleteListener {
        void delete(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public View delete;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
