/*
 * A LinearLayout that inflates a list with ok and cancel buttons and fills the list with 22 fixed
 * rows. The rows are built from three parallel arrays into BoardJBBean objects and handed to
 * BoardJBAdapter. Both buttons do the same thing: they notify the close listener. Nothing in the
 * rows is read back when the panel closes.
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

public class BJTZPanel extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private View inflate;
    private ListView listView;
    private BoardJBAdapter adapter;

    private List<BoardJBBean> boardList = new ArrayList<>();

    /**
     * Parallel arrays of 22 entries each: index i of number, project and value forms row i.
     */
    private String[] numberArray = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "X", "Y", "g", "l", "n"};
    private String[] projectArray = {"基板尺寸X(mm)", "基板尺寸Y(mm)", "基板尺寸Z(mm)", "备注", "目前生产张数", "预定生产张数", "1张基板的拼块数", "目前下料张数",
            "预定下料张数", "基板固定方法", "固定开始时间(秒)", "传送开始高度(mm)", "传送装置空转时间(秒)", "图像处理校正", "负压确认", "重新执行方式",
            "提前取料", "传送装置电机的速度(%)", "传入前元件高度(mm)", "跳过重新执行", "回避邻接干扰", "贴装顺序控制"};
    private String[] valueArray = {"100.000", "100.000", "1.600", "", "0", "0", "0", "0", "0", "外形基准", "0.0",
            "15", "0.0", "通常校正", "执行", "拼块", "执行", "标准", "0.0", "不使用", "无效", "元件组号码"};

    public interface IClosePanelLisetener {
        void onCloseClick();
    }

    /**
     * Public, so callers can set it directly or through setOnCloseListener; while null, the ok and
     * cancel clicks do nothing.
     */
    public IClosePanelLisetener listener;

    public BJTZPanel(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public BJTZPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public BJTZPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // With attachToRoot true, the returned view is this panel itself, so the lookups below
        // search the children just added to it.
        inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_bjtz, this, true);
        listView = (ListView) inflate.findViewById(R.id.listView);
        inflate.findViewById(R.id.tv_ok).setOnClickListener(this);
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(this);
        initData();
    }

    private void initData() {
        // The adapter is attached to the list first, and its rows are supplied afterwards by
        // setData once the list has been filled.
        adapter = new BoardJBAdapter(mContext);
        listView.setAdapter(adapter);
        // The loop runs to numberArray.length, so projectArray and valueArray must be at least as
        // long or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < numberArray.length; i++) {
            BoardJBBean boardBean = new BoardJBBean();
            boardBean.setNumber(numberArray[i]);
            boardBean.setProject(projectArray[i]);
            boardBean.setValue(valueArray[i]);
            boardList.add(boardBean);
        }
        adapter.setData(boardList);
    }

    @Override
    public void onClick(View v) {
        // The click does not check the view id, so ok and cancel both end in onCloseClick.
        if (listener != null) {
            listener.onCloseClick();
        }
    }

    public void setOnCloseListener(IClosePanelLisetener listener) {
        this.listener = listener;
    }
}
