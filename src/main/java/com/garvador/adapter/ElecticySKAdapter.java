package com.garvador.adapter;

import android.content.Context;

import com.garvador.bean.SKBean;

import java.util.List;

/**
 * The electrical pages' cable library list: SKAdapter's rows, filled through setDatas.
 */
public class ElecticySKAdapter extends SKAdapter {

	public ElecticySKAdapter(Context context) {
		super(context);
	}

	/**
	 * Forwards the typed list to the inherited setData.
	 */
	public void setDatas(List<SKBean> datas) {
		setData(datas);
	}

}
