/*
 * Builds and drives the view for the network-security page. render inflates the layout, wires the
 * buttons and fills the component list. addSurfaceView puts the activity's 3D surface into the
 * container and lets list items be dragged onto it. setData supplies the components, and onClick
 * turns button presses into engine key events or listener calls. render must be called before
 * addSurfaceView and setData, which use the views and adapter it creates.
 */
package com.garvador.activity.computer;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

public class NetSecurity3Render implements View.OnClickListener {

    private MainActivity mActivity;
    private INoticeFactoryListener mListener;
    private LinearLayout mLLContainer;
    private View mView;
    private ListView mListView;
    private SKQiJianAdapter mAdapter;
    private GarvaDorEngineEx mEngine;
    private NetSecurity3Bean.DataObject data;
    private HorizontalScrollView hsv;
    private DragViewHelper mDragViewHelper;
    private View mRlDirectionView;
    private Button mBtnUp;
    private Button mBtnDown;
    private Button mBtnRight;
    private Button mBtnLeft;
    private Button mBtnOprationExplation;
    private PopupHelper popupHelper;
    private Button mRevoked;
    private Button mRedo;
    /**
     * Each flag belongs to one button and flips on every click of it: mIsDelete to btn_left,
     * mIsShift to btn_down, mIsAlt to btn_up and mIsCtrl to btn_right.
     */
    private boolean mIsDelete = false; // 删除
    private boolean mIsShift = false; // 上升
    private boolean mIsAlt = false; // 下降
    private boolean mIsCtrl = false; // 右移

    public NetSecurity3Render(Activity activity, GarvaDorEngineEx engine, INoticeFactoryListener listener) {
        this.mListener = listener;
        this.mActivity = (MainActivity) activity;
        mEngine = engine;
    }

    public void render() {
        mView = LayoutInflater.from(mActivity).inflate(R.layout.net_security3, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mListView = (ListView) mView.findViewById(R.id.listview);
        hsv = (HorizontalScrollView) mView.findViewById(R.id.hsv);
        mRlDirectionView = mView.findViewById((R.id.rl_direction));
        mBtnUp = (Button) mView.findViewById(R.id.btn_up);
        mBtnDown = (Button) mView.findViewById(R.id.btn_down);
        mBtnRight = (Button) mView.findViewById(R.id.btn_right);
        mBtnLeft = (Button) mView.findViewById(R.id.btn_left);
        mBtnOprationExplation = (Button) mView.findViewById(R.id.opration_explation);
        mRevoked = (Button) mView.findViewById(R.id.revoked);
        mRedo = (Button) mView.findViewById(R.id.redo);

        mBtnUp.setOnClickListener(this);
        mBtnDown.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        mBtnLeft.setOnClickListener(this);
        mBtnOprationExplation.setOnClickListener(this);
        mRevoked.setOnClickListener(this);
        mRedo.setOnClickListener(this);
        mAdapter = new SKQiJianAdapter(mActivity);

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored until setData has run. Otherwise the component at that
                // position goes to the listener, the adapter records the selection and the row is
                // tinted directly.
                if (data != null && mListener != null) {
                    mListener.onItemClick(data.sk_qijian.get(position));
                    mAdapter.setSelectPos(position);
                    view.setBackgroundColor(view.getResources().getColor(R.color.light_blue2));
                }
            }
        });
    }

    /**
     * 生成OneSurface并添加到当前布局
     */
    public void addSurfaceView() {
        // The activity must create its surface before getOneSurfaceView returns one to size and
        // insert; it fills the container both ways.
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());

        mDragViewHelper = new DragViewHelper(mActivity);
        mDragViewHelper.setOneSurfaceView(mActivity.getOneSurfaceView());
        mDragViewHelper.setDragView(mListView, new DragViewHelper.IDragUpListener() {
            @Override
            public void onDragUp(int index, float rawX, float rawY) {
                // Dropping a dragged row loads that component's "#"-prefixed wrlpath at the raw
                // screen point where it was released; index counts into data.sk_qijian.
                mActivity.getOneSurfaceView().OnDrop("#" + data.sk_qijian.get(index).wrlpath, (short) 0, rawX, rawY);
            }
        });
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // The clicked direction button is first set to light_blue, then the case below picks its
        // final colour. Starting from false, click one leaves it light_blue and sets the flag,
        // click two turns it lightred and clears it, and so on.
        setButtonBackGroup(v.getId());
        switch (v.getId()) {
            case R.id.opration_explation:
                // The help popup opens only when data is set and has a non-empty help URL.
                // PopupHelper is made once, anchored to mView, and shown at 500 by 500 dp.
                if (data != null && !TextUtils.isEmpty(data.url.caozuoshuoming)) {
                    if (popupHelper == null) popupHelper = new PopupHelper(mActivity, mView);
                    String title = mActivity.getString(R.string.opration_explation);
                    popupHelper.showWebviewByUrl(data.url.caozuoshuoming, title, DeviceUtils.dip2px(500), DeviceUtils.dip2px(500));
                }
                break;
            case R.id.revoked://撤销
                // Undo and redo go through the page's listener instead of straight to the engine.
                if (mListener != null) mListener.revoked();
                break;
            case R.id.redo://重做
                if (mListener != null) mListener.redo();
                break;
            case R.id.btn_down://上升
                // Each direction button sends the engine a key event with its own code and state
                // pair before toggling its colour.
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
                } else  {
                    mBtnLeft.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsDelete = !mIsDelete;

                break;
            case R.id.btn_up://下降
                mEngine.OnKeyDownCortona((short) 0, (short) 1004);

                if(!mIsAlt) {
                    mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                } else  {
                    mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsAlt = !mIsAlt;
                break;

            case R.id.btn_right://右移
                mEngine.OnKeyDownCortona((short) 0, (short) 1002);

                if (!mIsCtrl) {
                    mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                } else  {
                    mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.lightred));
                }
                mIsCtrl = !mIsCtrl;
                break;

            default:
                break;
        }
    }

    private void setButtonBackGroup(int id) {
        switch (id) {
            case R.id.btn_down://上升
                mBtnDown.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;
            case R.id.btn_left:
                mBtnLeft.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;
            case R.id.btn_up://下降
                mBtnUp.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;
            case R.id.btn_right://右移
                mBtnRight.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
                break;

            default:
                break;
        }
    }


    /**
     * Requires render to have created mAdapter; the list handed to the adapter is the same one
     * item clicks and drags index into.
     */
    public void setData(NetSecurity3Bean.DataObject data) {
        this.data = data;
        mAdapter.setDatas(data.sk_qijian);
    }

    /**
     * Implemented by the page; in this class only revoked, redo and onItemClick are ever called.
     */
    public interface INoticeFactoryListener {

        void roaming();

        void pan();

        void spin();

        void fit();

        void revoked();

        void redo();

        void onItemClick(SkQiJian skQiJian);
    }
}
