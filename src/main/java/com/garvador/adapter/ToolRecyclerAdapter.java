/*
 * Binds two parallel string lists to item_car_performance rows: setData supplies the image paths
 * loaded through ImageUtils.getImage, and setDatas supplies the labels. Either setter redraws
 * everything, and a row tap is reported through the callback set with setmListener.
 */
package com.garvador.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter showing the pictures (setData) and names (setDatas) that can be picked,
 * index-aligned; a tap reports the position to the listener.
 */
public class ToolRecyclerAdapter extends RecyclerView.Adapter<ToolRecyclerAdapter.ViewHolder> {

    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * Both lists start empty, so the adapter shows zero rows until setData is called.
     */
    private List<String> data = new ArrayList<String>();
    private List<String> names = new ArrayList<String>();
    private OnItemDeleteListener mListener;

    public ToolRecyclerAdapter(Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setDatas(List<String> names) {
        this.names = names;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_car_performance, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageUtils.getImage(mContext, holder.imageView, data.get(position));
        // names is indexed by the same position, so it must be at least as long as data or this
        // throws IndexOutOfBoundsException.
        holder.textView.setText(names.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set; the position reported is the one
                // captured when this row was last bound.
                if (mListener != null) {
                    mListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count follows data alone, and a null data list gives zero rows.
        return data == null ? 0 : data.size();
    }

    public void setmListener(OnItemDeleteListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Its single method receives the tapped row's position.
     */
    public interface OnItemDeleteListener {
        void onClick(int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            textView = (TextView) itemView.findViewById(R.id.tv);
        }
    }
}
