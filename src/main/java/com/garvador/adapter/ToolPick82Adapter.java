package com.garvador.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garvador.R;
import com.garvador.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for the picked pictures of SurfaceViewDialog; it edits the list given to
 * setData, and a tap on an item or its delete button removes it. Every pick is added, so the rows
 * stay index-aligned with the dialog's name list.
 */
public class ToolPick82Adapter extends RecyclerView.Adapter<ToolPick82Adapter.ViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    private List<String> data;
    private OnItemDeleteListener mListener;

    public ToolPick82Adapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Starts empty so addItem works before any setData call.
        data = new ArrayList<String>();
    }

    public void setData(List<String> data) {
        // Kept by reference: addItem and deleteItem change the caller's list, keeping it in step
        // with the rows.
        this.data = data;
        notifyDataSetChanged();
    }

    public void addItem(String path) {
        data.add(path);
        // Only the new last row is announced; earlier rows keep their bound positions.
        notifyItemInserted(data.size() - 1);
    }

    public void deleteItem(int pos) {
        // The listener is told before the removal, while pos still points at the item.
        if (mListener != null) mListener.delete(pos);
        data.remove(pos);
        // A full refresh rebinds every row. Rows after pos would otherwise keep click listeners
        // holding their old, now shifted, positions.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_tool_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is fixed at bind time and stays correct only because deleteItem rebinds every
        // row.
        ImageUtils.getImage(mContext, holder.imageView, data.get(position));
        View.OnClickListener delete = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(position);
            }
        };
        holder.delete.setOnClickListener(delete);
        // A tap anywhere on the item removes it, not just a tap on the delete button.
        holder.itemView.setOnClickListener(delete);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setmListener(OnItemDeleteListener mListener) {
        this.mListener = mListener;
    }

    public interface OnItemDeleteListener {
        void delete(int pos);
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
