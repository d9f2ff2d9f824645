/*
 * Builds and drives the page's on-screen controls. It inflates a layout holding a component list,
 * four toggle buttons, undo, redo, help and back buttons, and a container for the activity's 3D
 * surface. render() must run before addSurfaceView() and setData(), since they use the container,
 * drag helper and adapter it creates. Taps on list items, undo, redo and back go to the
 * IUpStepListener. Dragging an item onto the surface drops its model there, and the toggle buttons
 * send key events straight to the engine. The data field holds the last DataObject, which supplies
 * both the list items and the help URL.
 */
package com.garvador.activity.computer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvador.GarvaDorEngineEx;
import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.SKQiJianAdapter;
import com.garvador.bean.SkQiJian;
import com.garvador.util.DeviceUtils;
import com.garvador.util.DragViewHelper;
import com.garvador.view.popup.PopupHelper;

public class NetSecurityNextRender implements View.OnClickListener {

    private IUpStepListener mListener;
    private MainActivity mActivity;
    private GarvaDorEngineEx mEngine;
    private SKQiJianAdapter mAdapter;
    private Button mBtnContent;
    private PopupHelper popupHelper;
    private Button mBtnDown, mBtnUp, mBtnRight, mBtnLeft, mBtnUpStep;
    private Button mRevoked;
    private Button mRedo;
    private LinearLayout mLLContainer;
    private View mView;
    private ListView mListView1;
    private HorizontalScrollView hsv;
    /**
     * One flag per toggle button, tracking whether it is currently pressed; each click flips it
     * and colours the button to match.
     */
    private boolean mIsDelete = false;
    private boolean mIsShift = false;
    private boolean mIsAlt = false;
    private boolean mIsCtrl = false;
    private DragViewHelper mDragViewHelper;
    /**
     * Last DataObject from setData; while null, item taps, drags and the help button do nothing.
     */
    private NetSecurityNextBean.DataObject data;


    /**
     * Only stores its arguments; no view exists until render().
     */
    public NetSecurityNextRender(Activity activity, GarvaDorEngineEx engine, IUpStepListener listener) {
        this.mListener = listener;
        mActivity = (MainActivity) activity;
        this.mEngine = engine;
    }

    public void render() {
        // Inflated without a parent; the caller attaches getView() itself.
        mView = View.inflate(mActivity, R.layout.net_security_next, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        hsv = (HorizontalScrollView) mView.findViewById(R.id.hsv);

        mListView1 = (ListView) mView.findViewById(R.id.listview1);
        mBtnUp = (Button) mView.findViewById(R.id.btn_up);
        mBtnDown = (Button) mView.findViewById(R.id.btn_down);
        mBtnRight = (Button) mView.findViewById(R.id.btn_right);
        mBtnLeft = (Button) mView.findViewById(R.id.btn_left);
        mBtnUpStep = (Button) mView.findViewById(R.id.up_step);
        mBtnContent = (Button) mView.findViewById(R.id.opration_explation);
        mRevoked = (Button) mView.findViewById(R.id.revoked);
        mRedo = (Button) mView.findViewById(R.id.redo);
        mBtnUp.setOnClickListener(this);
        mBtnDown.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);
        mBtnUpStep.setOnClickListener(this);
        mBtnContent.setOnClickListener(this);
        mRevoked.setOnClickListener(this);
        mRedo.setOnClickListener(this);

        mAdapter = new SKQiJianAdapter(mActivity);
        mListView1.setAdapter(mAdapter);
        // A tap forwards the component at that position to the listener, then marks it selected in
        // the adapter.
        mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (data != null && mListener != null) {
                    mListener.onItemClick(data.sk_qijian.get(position));
                    mAdapter.setSelectPos(position);
                }
            }
        });

        mDragViewHelper = new DragViewHelper(mActivity);
        // Releasing a drag drops that component's wrlpath, prefixed with '#', at the release point
        // left/top on the activity's surface.
        mDragViewHelper.setDragView(mListView1, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int position, float left, float top) {
                if (data != null && data.sk_qijian != null) {
                    mActivity.getOneSurfaceView().OnDrop("#" + data.sk_qijian.get(position).wrlpath, (short) 0, left, top);
                }

            }
        });

    }

    /**
     * Asks the activity to create its surface, sizes it to fill the container and hands it to the
     * drag helper so drops can land on it. Needs render() first.
     */
    public void addSurfaceView() {
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
    }


    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Runs before the switch, so every click first updates the back and help highlight.
        setButtonBackGroup(v.getId());
        switch (v.getId()) {
            case R.id.opration_explation://操作说明
                // The help popup is created anew on each click, and nothing happens when there is
                // no help URL.
                if (data != null && data.url.caozuoshuoming != null) {
                    popupHelper = new PopupHelper(mActivity, mView);
                    String title = mActivity.getString(R.string.opration_explation);

                    // The popup is fixed at 500dp on each side, converted to pixels for the
                    // device.
                    popupHelper.showWebviewByUrl(data.url.caozuoshuoming, title, DeviceUtils.dip2px(500), DeviceUtils.dip2px(500));
                }
                break;
            case R.id.revoked://撤销
                if (mListener != null) mListener.revoked();
                break;
            case R.id.redo://重做
                if (mListener != null) mListener.redo();
                break;
            // Each toggle button sends one key event to the engine on every press and alternates
            // its colour. The first press turns it light blue and sets its flag true; the second
            // turns it light red and sets the flag false.
            case R.id.btn_down:
                mEngine.OnKeyDownCortona((short) 0, (short) 1001);
                if (!mIsShift) {
                    mBtnDown.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                } else {
                    mBtnDown.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));

                }
                mIsShift = !mIsShift;
                break;
            case R.id.btn_left:
                mEngine.OnKeyDownCortona((short) 46, (short) 0);
                if (!mIsDelete) {
                    mBtnLeft.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                } else {
                    mBtnLeft.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsDelete = !mIsDelete;
                break;
            case R.id.btn_up:
                mEngine.OnKeyDownCortona((short) 0, (short) 1004);
                if (!mIsAlt) {
                    mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                } else {
                    mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsAlt = !mIsAlt;
                break;
            case R.id.btn_right:
                mEngine.OnKeyDownCortona((short) 0, (short) 1002);
                if (!mIsCtrl) {
                    mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                } else {
                    mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsCtrl = !mIsCtrl;
                break;
            case R.id.up_step://返回
            {
                if (mListener != null) mListener.upStep();
            }
            break;
        }

    }

    /**
     * Resets back and help to unselected, then highlights only the one clicked; a click on any
     * other button leaves both unselected.
     */
    private void setButtonBackGroup(int resID) {
        mBtnUpStep.setBackgroundResource(R.drawable.garvador_bt_unselect_bg);
        mBtnContent.setBackgroundResource(R.drawable.garvador_bt_unselect_bg);

        switch (resID) {
            case R.id.up_step://返回
                mBtnUpStep.setBackgroundResource(R.drawable.garvador_bt_select_bg);
                break;
            case R.id.opration_explation:
                mBtnContent.setBackgroundResource(R.drawable.garvador_bt_select_bg);
                break;
        }

    }

    /**
     * Needs render() first for the adapter; replaces the list contents with the data's components.
     */
    public void setData(NetSecurityNextBean.DataObject data) {
        this.data = data;
        mAdapter.setDatas(data.sk_qijian);
    }

    /**
     * Actions the render delegates to its owner: back, item tap, undo, redo and four navigation
     * modes.
     */
    public interface IUpStepListener {
        void upStep();

        void onItemClick(SkQiJian skQiJian);

        void revoked();

        void redo();

        void roaming();//漫游

        void pan();//平移

        void spin();//旋转

        void fit();//适应

    }
}
