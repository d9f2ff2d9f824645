/*
 * Builds the cable view: two lists, a 3D surface view and buttons that call the engine. Dragging
 * an item from either list drops its filepath, prefixed with "#", into the 3D view. The tv_type
 * popup switches between the public and private list. The calls must come in the order render,
 * addSurfaceView, setData, setGarvaDorEngineEx.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.SKAdapter;
import com.garvador.adapter.SKAdapter2;
import com.garvador.util.DragViewHelper;

public class NC56Render implements View.OnClickListener {

    private LinearLayout mLLContainer;
    DragViewHelper mDragViewHelper;
    private PopupWindow popupWindow = null;
    private View contentView = null;
    private TextView mTvType;

    private MainActivity mActivity;

    /**
     * 线库
     */
    private ListView mListView;
    private SKAdapter mAdapter;
    /**
     * 专用线库
     */
    private ListView mListViewBackup;
    private SKAdapter2 mBackupAdapter;

    private View mView;

    GarvaDorEngineEx garvaDorEngineEx;
    private NC56Bean data;

    public NC56Render(Activity activity) {
        mActivity = (MainActivity) activity;
    }

    /**
     * Inflates the layout and wires the views; every other method uses the fields set here.
     */
    public void render() {
        mView = LayoutInflater.from(mActivity).inflate(R.layout.nc56, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mTvType = (TextView) mView.findViewById(R.id.tv_type);

        mListView = (ListView) mView.findViewById(R.id.listview);
        mListViewBackup = (ListView) mView.findViewById(R.id.listview_backup);


        mAdapter = new SKAdapter(mActivity);
        mListView.setAdapter(mAdapter);


        // Filled only when the second popup option is picked.
        mBackupAdapter = new SKAdapter2(mActivity);
        mListViewBackup.setAdapter(mBackupAdapter);

        mTvType.setOnClickListener(this);
        mView.findViewById(R.id.garvador_reset_point).setOnClickListener(this);


        mView.findViewById(R.id.check).setOnClickListener(this);
        mView.findViewById(R.id.circuit_diagram).setOnClickListener(this);

        // save and read get this listener, but onClick has no case for them, so they do nothing.
        mView.findViewById(R.id.save).setOnClickListener(this);
        mView.findViewById(R.id.read).setOnClickListener(this);
        mView.findViewById(R.id.question_explation).setOnClickListener(this);
    }


    public void addSurfaceView() {

        // 3d
        mActivity.initOneSurfaceView();

        // MATCH_PARENT in both directions, wrapped in LinearLayout params because the container is
        // a LinearLayout.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(marginParams);
        mActivity.getOneSurfaceView().setLayoutParams(layoutParams1);
        mLLContainer.addView(mActivity.getOneSurfaceView());


        //------拖拽------
        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(mListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float mDragX, float mDragY) {
                // E.g. position 2 with filepath p calls OnDrop("#p", 0, x, y) at the drop point.
                mActivity.getOneSurfaceView().OnDrop("#" + data.datalist.publc_cablelib.get(position).filepath, (short) 0, mDragX, mDragY);
            }
        });

        mDragViewHelper.setDragView(mListViewBackup, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float mDragX, float mDragY) {
                mActivity.getOneSurfaceView().OnDrop("#" + data.datalist.private_cablelib.get(position).filepath, (short) 0, mDragX, mDragY);
            }
        });

    }

    public View getView() {
        return mView;
    }

    public void setGarvaDorEngineEx(GarvaDorEngineEx mEngine) {
        this.garvaDorEngineEx = mEngine;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // garvaDorEngineEx is used by this and by the check and question cases, and it is null
            // until setGarvaDorEngineEx runs.
            case R.id.garvador_reset_point:
                // garvaDorEngineEx is set by setGarvaDorEngineEx; clicks before that throw.
                garvaDorEngineEx.ResetViewpoint();
                break;
            case R.id.tv_type:

                // A tap opens a new popup if none is showing and closes the one that is showing.
                if (popupWindow == null || !popupWindow.isShowing()) {
                    showPopupWindow(v);
                } else {
                    popupWindow.dismiss();
                }
                break;
            case R.id.check:
                // Validates with 0 and "practice" as its arguments.
                garvaDorEngineEx.BDownValidate((short) 0, "practice");
                break;
            case R.id.circuit_diagram:
                // Needs data from setData; dianlutu is passed on as it is.
                CircuitImage circuitImage = new CircuitImage(mActivity,mView,data.datalist.dianlutu);
                circuitImage.showMap();
                break;
            case R.id.question_explation:
                garvaDorEngineEx.SearchOprate();
                break;


            default:
                break;

        }
    }

    /**
     * 弹框
     *
     * @param anchor 控件view
     */

    private void showPopupWindow(View anchor) {
        // Each call inflates fresh content and replaces the previous PopupWindow reference.
        contentView = LayoutInflater.from(mActivity).inflate(
                R.layout.pop_electrical_control, null);
        // Focusable, so the popup takes touch input while it is shown.
        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        TextView tv_type01 = (TextView) contentView.findViewById(R.id.tv_type01);
        TextView tv_type02 = (TextView) contentView.findViewById(R.id.tv_type02);
        popupWindow.setContentView(contentView);

        // A background drawable is needed for outside touches to close the popup on older Android
        // releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);

        tv_type01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the public list, hides the private one, refills the adapter from data and
                // closes the popup.
                mTvType.setText("线库");
                if (mListView.getVisibility() != View.VISIBLE)
                    mListView.setVisibility(View.VISIBLE);

                if (mListViewBackup.getVisibility() != View.GONE)
                    mListViewBackup.setVisibility(View.GONE);


                mAdapter.setData(data.datalist.publc_cablelib);


                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        tv_type02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvType.setText("专用线库");
                if (mListViewBackup.getVisibility() != View.VISIBLE)
                    mListViewBackup.setVisibility(View.VISIBLE);
                if (mListView.getVisibility() != View.GONE)
                    mListView.setVisibility(View.GONE);

                // Refills the private list from data on each pick, since setData fills only the
                // public list.
                mBackupAdapter.setData(data.datalist.private_cablelib);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }


    /**
     * Must follow render, since it uses mAdapter; a null bean or datalist throws here.
     */
    public void setData(NC56Bean cncPageBean) {
        this.data = cncPageBean;
        mAdapter.setData(data.datalist.publc_cablelib);
    }

}
