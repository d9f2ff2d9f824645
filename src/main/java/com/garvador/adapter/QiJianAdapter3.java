/*
 * Renders each QiJianBean as a common_listview_item1 row labelled with its qijianname and showing
 * the image at its picpath.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.QiJianBean;
import com.garvador.util.ImageUtils;

import java.util.List;

public class QiJianAdapter3 extends CommonListViewAdapter {

    /**
     * A second reference to the constructor's context; getView passes it to ImageUtils, while
     * inflation uses the inherited context field.
     */
    Context mContext;

    public QiJianAdapter3(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // Only rows without a recycled view are inflated; the holder is stored in the tag, so
        // reused rows skip the lookups.
        if (convertView == null) {
            viewHolder = new CommonListViewAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.common_listview_item1, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommonListViewAdapter.ViewHolder) convertView.getTag();
        }

        List<QiJianBean> dataList = list;
        viewHolder.tv.setText(dataList.get(i).qijianname);
        ImageUtils.getImage(mContext,viewHolder.img,dataList.get(i).picpath);

        return convertView;
    }
}
