/*
 * Shows a draggable floating window in one of two forms: a small hint, or a content panel with tip
 * text and an image. Each double tap swaps one form for the other. InitStatusDrawViewer starts
 * StatusDrawViewer and registers a tip callback. The callback posts the text and image path to the
 * handler, which updates the content panel once it exists; setSowTipMsg makes the same updates
 * directly. showView creates the window parameters on its first call. toggleView then picks a view
 * by isShowHint, places it near the bottom right and passes it to DragWindowHelper. The helper's
 * double-tap callback removes the view and toggles again. onDestroy detaches whichever view is
 * shown.
 */
package com.garvador.util.intelligenttutoring;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvador.R;
import com.garvador.StatusDrawViewer;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.util.AppUtils;
import com.garvador.util.Contants;
import com.garvador.view.dialog.ImageViewDialog;

/**
 * 智能导学
 */
public class IntelligentTutoringManager implements InitIntelligentTutoring.ISowTipMsg {

    /**
     * Tags carried in Message.arg1, not in what.
     */
    private static final int TIP_MSG = 0;
    private static final int IMAGE_PATH = 1;

    private JavInstallDownLoad jInstallDownLoad;

    private Context mContext;

    /**
     * The latest tip is kept so that a content panel inflated later starts out showing it.
     */
    private String mTipMsg;
    private String mImagePath;
    private InitIntelligentTutoring mInitIntelligentTutoring;

    private WindowManager.LayoutParams wmParams;

    /**
     * True means the next toggleView shows the hint; each toggle flips it.
     */
    private boolean isShowHint = true;
    private View mHintView;
    private View mContentView;
    private DragWindowHelper mDragWindowHelper;
    private ImageView mImageView;
    private TextView tv_details;


    public IntelligentTutoringManager(Context context) {
        mDragWindowHelper = new DragWindowHelper(context);
        mInitIntelligentTutoring = new InitIntelligentTutoring(context);
        mContext = context;
        mInitIntelligentTutoring.setSowTipMsgListener(this);
    }

    public void InitStatusDrawViewer() {
        jInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example",
                Contants.COURSE_DIR,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                Contants.WER_SERVER,
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        StatusDrawViewer.getinstance().OnInitStatusDrawViewer(mContext);

        StatusDrawViewer.getinstance().RegisterSowTipMsgCallback(new StatusDrawViewer.MySowTipMsg() {
            @Override
            public void SowTipMsg(String TipMsg, String ImagePath) {
                // Empty tips are skipped, so the last non-empty tip stays shown. The image path
                // message is always sent, so an empty path hides the image.
                if (!TextUtils.isEmpty(TipMsg)) {
                    mTipMsg = TipMsg;
                    Message message = new Message();
                    message.obj = TipMsg;
                    message.arg1 = TIP_MSG;
                    handler.sendMessage(message);
                }
                mImagePath = ImagePath;
                Message message_path = new Message();
                message_path.obj = ImagePath;
                message_path.arg1 = IMAGE_PATH;
                handler.sendMessage(message_path);
            }
        });
        StatusDrawViewer.getinstance().SetInstallPath(Contants.QUERY_FILE_ACCESS_Url_ADDR, Contants.WER_SERVER, Contants.N_PORT);
    }

    public void setUrl(String url) {
        StatusDrawViewer.getinstance().SetUrl(url);
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates this manager, so view
     * updates run on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case TIP_MSG:
                    String TipMsg = (String) msg.obj;
                    mTipMsg = TipMsg;
                    // tv_details is null until the content panel is inflated; toggleView then
                    // fills it from mTipMsg.
                    if (tv_details != null && !TextUtils.isEmpty(TipMsg)) {
                        tv_details.setText(TipMsg);
                    }
                    break;
                case IMAGE_PATH:
                    String ImagePath = (String) msg.obj;
                    if (mImageView != null) {
                        // A null or empty path hides the image with GONE.
                        if (ImagePath != null && !"".equals(ImagePath)) {
                            mImageView.setVisibility(View.VISIBLE);
                        } else {
                            mImageView.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * The first call inflates the hint and creates the window parameters. A later call removes the
     * current view and then toggles, so showing the hint first is followed by the content panel.
     */
    public void showView(IntelligentTutorBean intelligentTutorBean) {
        if (mHintView == null) {
            mHintView = LayoutInflater.from(mContext).inflate(R.layout.layout_intelligent12, null);
            wmParams = new WindowManager.LayoutParams();
            wmParams.gravity = Gravity.LEFT | Gravity.TOP;
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // The window does not take key focus, so key input stays with the window beneath it.
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            wmParams.format = PixelFormat.RGBA_8888;

        } else {
            mDragWindowHelper.removeView();
        }
        toggleView();
    }

    public void toggleView() {
        View view;
        if (isShowHint) {
            view = mHintView;
        } else {
            if (mContentView == null) {
                // Inflated only once; later toggles reuse the same panel and its views.
                mContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_intelligent1, null);
                mImageView = mContentView.findViewById(R.id.image);
                tv_details = mContentView.findViewById(R.id.content);
                if (tv_details != null && !TextUtils.isEmpty(mTipMsg)) {
                    tv_details.setText(mTipMsg);
                }
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageViewDialog.show(mContext, mImagePath+"");
                    }
                });
            }
            view = mContentView;
        }
        // Flipped before the view is placed, so the next toggle picks the other view.
        isShowHint = !isShowHint;

        // getWidth is the view's laid-out width, or 0 before any layout. For example, a 1080 px
        // display, a 200 px view and 5 dp = 10 px give x = 870.
        wmParams.x = (AppUtils.getDisplayWidth(mContext) - view.getWidth() - (int) AppUtils.dipToPx(mContext, 5));
        wmParams.y = (AppUtils.getDisplayHeigth(mContext) - view.getHeight() - (int) AppUtils.dipToPx(mContext, 50));

        // The listener removes the view that is showing before toggleView adds the other one, so
        // only one of the two stays attached.
        mDragWindowHelper.setDragView(view, wmParams,
                new DragWindowHelper.IDragUpListener() {
                    @Override
                    public void onAction(int action, Object o) {
                        mDragWindowHelper.removeView();
                        toggleView();
                    }
                });
    }

    /**
     * Removes the view most recently passed to setDragView; if none was ever shown, nothing
     * happens.
     */
    public void onDestroy() {
        if (mDragWindowHelper != null) {
            mDragWindowHelper.removeView();
        }
    }

    @Override
    public void setSowTipMsg(String TipMsg, String ImagePath) {
        // Makes the same changes as the handler, but directly, so it must be called on the main
        // thread because it touches views.
        mImagePath = ImagePath;
        if (mImageView != null) {
            if (ImagePath != null && !"".equals(ImagePath)) {
                mImageView.setVisibility(View.VISIBLE);
            } else {
                mImageView.setVisibility(View.GONE);
            }
        }
        if (tv_details != null && !TextUtils.isEmpty(TipMsg)) {
            tv_details.setText(TipMsg);
        }
    }
}
