/*
 * Displays each QiJianBean in the inherited list as a common_listview_item1 row, whose text is the
 * bean's ch_name and whose image is loaded from its picpath.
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

public class QiJianAdapter extends CommonListViewAdapter {

    public QiJianAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A new row gets a new holder and is inflated; a recycled row brings its holder back
        // through getTag. The inherited viewHolder field is overwritten on every call.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.common_listview_item1, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        List<QiJianBean> dataList = list;
        viewHolder.tv.setText(dataList.get(i).ch_name);
        ImageUtils.getImage(context,viewHolder.img,dataList.get(i).picpath);

        return convertView;
    }
}
