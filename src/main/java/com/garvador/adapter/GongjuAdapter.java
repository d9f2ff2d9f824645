/*
 * Renders each Gongju in the inherited list as an item_car_performance row, showing its gongjuname
 * and loading its picpath into the image view through ImageUtils.
 */
package com.garvador.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.bean.Gongju;
import com.garvador.util.ImageUtils;

import java.util.List;

public class GongjuAdapter extends CommonListViewAdapter {

    public GongjuAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // offered; recycled rows reuse the holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_car_performance, null);
            viewHolder.tv = (TextView) convertView.findViewById(R.id.tv);
            viewHolder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        List<Gongju> dataList = list;
        viewHolder.tv.setText(dataList.get(i).gongjuname);
        ImageUtils.getImage(context,viewHolder.img,dataList.get(i).picpath);

        return convertView;
    }
}
