/*
 * Supplies a horizontal RecyclerView with one text item per string and forwards raw touch down and
 * touch up on each item to a single IitemClick listener, along with the item position. The whole
 * list is replaced through setDatas, and a null list counts as zero items.
 */
package com.garvador.schematiccircuit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>
{
	private LayoutInflater mInflater;
	/**
	 * Null until setDatas is called; getItemCount treats null as empty.
	 */
	private List<String> mDatas;

	public GalleryAdapter(Context context)
	{
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the caller's list itself, so later edits through getDatas change what is shown.
	 */
	public void setDatas(List<String> mDatas){
		this.mDatas = mDatas;
		notifyDataSetChanged();
	}

	public List<String> getDatas(){
		return mDatas;
	}

	/**
	 * Press and release are reported separately, so a receiver can act for as long as an item is
	 * held.
	 */
	public static interface IitemClick{
		void mouseDown(int position , View btn_name);
		void mouseUp(int position ,  View btn_name);
	}

	@Override
	public int getItemCount()
	{
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType)
	{
		View view = mInflater.inflate(R.layout.item_circuit, parent,
				false);
		ViewHolder viewHolder = new ViewHolder(view);

		viewHolder.btn_name = (TextView) view.findViewById(R.id.btn_name);
		return viewHolder;
	}

	private IitemClick iitemClick;

	public void setClick(IitemClick iitemClick){
		this.iitemClick = iitemClick;
	}


	@Override
	public void onBindViewHolder(final GalleryAdapter.ViewHolder viewHolder,
			final int position)
	{
		// The position is captured at bind time; each bind installs a new listener that replaces
		// the one on the reused view.
		viewHolder.btn_name.setText(mDatas.get(position));
		viewHolder.btn_name.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true on ACTION_DOWN consumes the gesture so that the matching
				// ACTION_UP arrives here; with no listener set, false lets the touch pass on.
				if (event.getAction() == MotionEvent.ACTION_DOWN){
					if (iitemClick != null){
						iitemClick.mouseDown(position, viewHolder.btn_name);
						return true;
					}
				}else if (event.getAction() == MotionEvent.ACTION_UP){
					if (iitemClick != null){
						iitemClick.mouseUp(position, viewHolder.btn_name);
						return true;
					}
				}
				return false;
			}
		});
	}

	public class ViewHolder extends RecyclerView.ViewHolder
	{

		TextView btn_name;

		public ViewHolder(View itemView)
		{
			super(itemView);

		}
	}
}
