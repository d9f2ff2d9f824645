/*
 * Builds a control screen for a 3D viewer and routes its clicks. render inflates the layout, looks
 * up six text controls and three buttons, registers this object as the click listener of all nine,
 * and creates the popup helper. addSurfaceView then puts the activity's surface view into the
 * layout's container. onClick does nothing until setWeb3DViewer has supplied a viewer: four
 * controls switch its view point, two play or pause it, and the three buttons open a popup web
 * view. Each popup's URL comes from the data given to setData, and setButtonBackgroup keeps the
 * clicked control highlighted.
 */
package com.garvador.activity.numbercontrol;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.jni.Web3DViewer;
import com.garvador.util.DeviceUtils;
import com.garvador.view.popup.PopupHelper;

public class NCTechnologyP91T82Render implements View.OnClickListener {

    private MainActivity mActivity;
    private View mView;
    private TextView mTxtWander, mTxtObserver, mTxtMove, mTxtProper, mTxtPlay, mTxtPause;
    private Button mBtn01, mBtn02, mBtn03;
    private LinearLayout mLLContainer;
    private View mLLControlBtn;
    /**
     * Until this is called with a non-null viewer, onClick ignores every click, including the
     * three popup buttons, and no highlight changes.
     */
    public void setWeb3DViewer(Web3DViewer webViewer) {
        this.web3DViewer = webViewer;
    }

    private Web3DViewer web3DViewer;
    private PopupHelper popupHelper;
    /**
     * The activity must be a MainActivity; any other Activity makes this cast throw
     * ClassCastException.
     */
    public NCTechnologyP91T82Render(Activity activity) {
        this.mActivity = (MainActivity) activity;
    }

    /**
     * Must run before addSurfaceView, getView or any click, since those use the views and the
     * popup helper created here; calling it again replaces all of them with a fresh layout.
     */
    public void render() {
        // Inflated with no parent, so the view only appears once the caller adds getView() to a
        // container.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.garvador_p91_t82,
                null);
        mTxtWander = (TextView) mView.findViewById(R.id.garvador_wander);
        mTxtObserver = (TextView) mView.findViewById(R.id.garvador_video_observer);
        mTxtMove = (TextView) mView.findViewById(R.id.garvador_video_move);
        mTxtProper = (TextView) mView.findViewById(R.id.garvador_video_adapter);
        mTxtPlay = (TextView) mView.findViewById(R.id.garvador_video_play);
        mTxtPause = (TextView) mView.findViewById(R.id.garvador_video_pause);
        mBtn01 = (Button) mView.findViewById(R.id.btn01);
        mBtn02 = (Button) mView.findViewById(R.id.btn02);
        mBtn03 = (Button) mView.findViewById(R.id.btn03);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mLLControlBtn = mView.findViewById(R.id.ll_control_btn);

        mTxtWander.setOnClickListener(this);
        mTxtObserver.setOnClickListener(this);
        mTxtMove.setOnClickListener(this);
        mTxtProper.setOnClickListener(this);
        mTxtPlay.setOnClickListener(this);
        mTxtPause.setOnClickListener(this);
        mBtn01.setOnClickListener(this);
        mBtn02.setOnClickListener(this);
        mBtn03.setOnClickListener(this);

        // PopupHelper receives the inflated root view, so it can only be created after inflation.
        popupHelper = new PopupHelper(mActivity, mView);
    }

    /**
     * Asks the activity to create its surface view, sizes it to fill the container in both
     * directions by wrapping MATCH_PARENT margin params in LinearLayout params, then adds it to
     * the container.
     */
    public void addSurfaceView() {
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
    }

    public View getView() {
        return mView;
    }

    /**
     * Set by setData; only the three popup buttons read it, taking their URLs from datalist.url.
     */
    private NCTechnologyP91T82Bean mDatas;


    @Override
    public void onClick(View view) {

        if (web3DViewer != null) {
            // Highlighting runs before the action; for the three popup buttons it only resets the
            // six controls to light blue, because setButtonBackgroup has no case for them.
            setButtonBackgroup(view.getId());

            switch (view.getId()) {
                case R.id.garvador_video_move:

                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_pan);

                    break;
                case R.id.garvador_video_observer:

                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_EXAMINE);
                    break;
                case R.id.garvador_video_adapter:

                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_fit);

                    break;
                case R.id.garvador_wander:

                    web3DViewer.initViewPoint(Web3DViewer.VIEWPOINT.VIEWPOINT_WALK);

                    break;
                case R.id.garvador_video_play:

                    web3DViewer.jniPlay();

                    break;
                case R.id.garvador_video_pause:

                    web3DViewer.jniPause();

                    break;
                // The three buttons differ only in the url field and the title string they pass:
                // btn03 uses theoryshow, btn01 theSrc and btn02 cadManage.
                case R.id.btn03:

                    // Each popup is two thirds of the screen in each direction; on a 1920 by 1080
                    // screen that is 1920*2/3 = 1280 by 1080*2/3 = 720 pixels.
                    if (mDatas.datalist.url!=null) {
                        popupHelper.showWebviewByUrl(mDatas.datalist.url.theoryshow, mActivity.getResources().getString(R.string.part_drawing),
                                DeviceUtils.getScreenWdith()*2/3, DeviceUtils.getScreenHeight()*2/3);
                    }

                    break;

                case R.id.btn01:

                    if (mDatas.datalist.url!=null) {
                        popupHelper.showWebviewByUrl(mDatas.datalist.url.theSrc, mActivity.getResources().getString(R.string.garvador_report),
                                DeviceUtils.getScreenWdith()*2/3, DeviceUtils.getScreenHeight()*2/3);
                    }

                    break;

                case R.id.btn02:

                    if (mDatas.datalist.url!=null) {
                        popupHelper.showWebviewByUrl(mDatas.datalist.url.cadManage, mActivity.getResources().getString(R.string.cad_lib),
                                DeviceUtils.getScreenWdith()*2/3, DeviceUtils.getScreenHeight()*2/3);
                    }

                    break;
                default:
                    break;
            }

        }
    }


    /**
     * 将六个控制按钮恢复为浅蓝色, 并将被点击的按钮设为白色.
     * 其它的忽略
     */
    private void setButtonBackgroup(int id){
        // All six are reset first so that the previous highlight is cleared and at most one
        // control is white after a click.
        mTxtPlay.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
        mTxtPause.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
        mTxtWander.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
        mTxtObserver.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
        mTxtMove.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
        mTxtProper.setBackgroundColor(mActivity.getResources().getColor(R.color.light_blue));
        switch (id) {
            case R.id.garvador_video_move:
                mTxtMove.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                break;
            case R.id.garvador_video_observer:
                mTxtObserver.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                break;
            case R.id.garvador_video_adapter:
                mTxtProper.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                break;
            case R.id.garvador_wander:
                mTxtWander.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                break;
            case R.id.garvador_video_play:
                mTxtPlay.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                break;
            case R.id.garvador_video_pause:
                mTxtPause.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the reference; nothing on screen changes until a popup button is clicked.
     */
    public void setData(NCTechnologyP91T82Bean items) {
        this.mDatas = items;
    }

}
