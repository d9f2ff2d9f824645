/*
 * A LinearLayout that inflates layout_jb_jb and fills its list with the same 22 fixed rows that
 * BJTZPanel builds, using the same BoardJBAdapter. It has no buttons or callbacks, so the rows are
 * only displayed. BoardPanel creates one instance and shows it as its first tab.
 */
package com.garvador.companelctrls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.companelctrls.adapter.BoardJBAdapter;
import com.garvador.companelctrls.bean.BoardJBBean;

import java.util.ArrayList;
import java.util.List;

public class BoardJBPanel extends LinearLayout {

    private Context mContext;
    private View inflate;
    private ListView listView;
    private BoardJBAdapter adapter;

    private List<BoardJBBean> boardList = new ArrayList<>();

    /**
     * Three parallel arrays of 22 entries each: entry i of each array together forms list row i.
     */
    private String[] numberArray = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "X", "Y", "g", "l", "n"};
    private String[] projectArray = {"基板尺寸X(mm)", "基板尺寸Y(mm)", "基板尺寸Z(mm)", "备注", "目前生产张数", "预定生产张数", "1张基板的拼块数", "目前下料张数",
            "预定下料张数", "基板固定方法", "固定开始时间(秒)", "传送开始高度(mm)", "传送装置空转时间(秒)", "图像处理校正", "负压确认", "重新执行方式",
            "提前取料", "传送装置电机的速度(%)", "传入前元件高度(mm)", "跳过重新执行", "回避邻接干扰", "贴装顺序控制"};
    private String[] valueArray = {"100.000", "100.000", "1.600", "", "0", "0", "0", "0", "0", "外形基准", "0.0",
            "15", "0.0", "通常校正", "执行", "拼块", "执行", "标准", "0.0", "不使用", "无效", "元件组号码"};

    public BoardJBPanel(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public BoardJBPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public BoardJBPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // Attaching to this panel makes the returned view the panel itself, so the ListView is
        // found among its new children.
        inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_jb_jb, this, true);
        listView = (ListView) inflate.findViewById(R.id.listView);
        initData();
    }

    private void initData() {
        // The rows are built into a fresh list and handed to the adapter with setData after the
        // adapter is set on the ListView.
        adapter = new BoardJBAdapter(mContext);
        listView.setAdapter(adapter);
        // Bounded by numberArray.length, so the other two arrays must have at least as many
        // entries.
        for (int i = 0; i < numberArray.length; i++) {
            BoardJBBean boardBean = new BoardJBBean();
            boardBean.setNumber(numberArray[i]);
            boardBean.setProject(projectArray[i]);
            boardBean.setValue(valueArray[i]);
            boardList.add(boardBean);
        }
        adapter.setData(boardList);
    }
}
