/*
 * Backs a RecyclerView of image items keyed by address strings. Each row uses ToolPickAdapter's
 * view holder and the item_tool_pick layout. Addresses enter through addItem, which drops blank
 * and repeated addresses, and leave through deleteItem, which first tells the delete listener and
 * then removes the entry and redraws the whole list. Each bound row wires its delete view to
 * deleteItem and its own click to the click listener, both using the position the row was bound
 * at. The two setmListener overloads set the delete listener and the click listener separately.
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

import java.util.ArrayList;
import java.util.List;

public class ElectricityToolPickP40T127Adapter extends RecyclerView.Adapter<ToolPickAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * The backing list that getData hands out; changes made directly to it trigger none of the
     * notify calls made here.
     */
    private List<String> data;
    private ToolPickAdapter.OnItemDeleteListener mListener;
    private OnItemClickListener mOnItemClickListener;

    public ElectricityToolPickP40T127Adapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        data = new ArrayList<>();
    }

    public List<String> getData() {
        return data;
    }

    /**
     * 在末尾添加一个item项，空地址或已存在的地址忽略
     */
    public void addItem(String url) {
        // The contains check keeps each address once, so adding the same address twice inserts
        // only one row.
        if (TextUtils.isEmpty(url) || data.contains(url)) return;
        data.add(url);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * 删除指定位置的item项
     */
    public void deleteItem(int pos) {
        // The listener runs before removal, so at that moment data.get(pos) is still the item
        // being deleted.
        if (mListener != null) {
            mListener.delete(pos);
        }
        data.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    public ToolPickAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolPickAdapter.ViewHolder(mInflater.inflate(R.layout.item_tool_pick, parent, false));
    }

    @Override
    public void onBindViewHolder(ToolPickAdapter.ViewHolder holder, final int position) {
        ImageUtils.getImage(mContext, holder.imageView, data.get(position));
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setmListener(ToolPickAdapter.OnItemDeleteListener mListener) {
        this.mListener = mListener;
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

    public interface OnItemDeleteListener {
        void delete(int pos);
    }

    public void setmListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }
}
