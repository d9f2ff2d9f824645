/*
 * Inflates a panel with a list and a picture, then fills the list from a caller-supplied array of
 * labels. Each label is paired with a fixed letter and an empty value. Callers set the picture
 * with setImage and can call initData again to swap in another label set; each call builds a fresh
 * adapter and fresh rows.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.companelctrls.adapter.BoardJBAdapter;
import com.garvador.companelctrls.bean.BoardJBBean;

import java.util.ArrayList;
import java.util.List;

public class MarkJBPanel extends LinearLayout {

    private List<BoardJBBean> boardList = new ArrayList<>();
    private BoardJBAdapter adapter;

    private ListView listView;
    private ImageView iv_photo;

    /**
     * Row labels; initData reads only the first 20, so "l" and "n" are never shown.
     */
    private String[] numberArray = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "X", "Y", "g", "l", "n"};

    public MarkJBPanel(Context context) {
        super(context);
        init(context);
    }

    public MarkJBPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MarkJBPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View inflate = mInflater.inflate(R.layout.layout_bj_jb, this, true);
        listView = (ListView) inflate.findViewById(R.id.listView);
        iv_photo = (ImageView) inflate.findViewById(R.id.iv_photo);
    }

    /**
     * Builds exactly 20 rows, so contentArray must hold at least 20 entries or the loop throws
     * ArrayIndexOutOfBoundsException. boardList is cleared first so that a repeated call replaces
     * the rows instead of appending to them.
     */
    public void initData(Context context, String [] contentArray) {

        adapter = new BoardJBAdapter(context);
        listView.setAdapter(adapter);
        boardList.clear();
        for (int i = 0; i < 20; i++) {
            BoardJBBean bean = new BoardJBBean();
            bean.setNumber(numberArray[i]);
            bean.setProject(contentArray[i]);
            bean.setValue("");
            boardList.add(bean);
        }
        adapter.setData(boardList);
    }

    /**
     * The resource is set as the view's background, not its image source, so it is stretched to
     * the view's bounds.
     */
    public void setImage(int id) {
        iv_photo.setBackgroundResource(id);
    }
}
