/*
 * Shows a centered, cancelable panel of four tappable images taken from a CarPerformanceBean
 * picture list and reports which one was tapped as a number from 1 to 4. The static show builds
 * and displays it from an Activity. onCreate, run on the first show, inflates dialog_tool, wires
 * the images and loads each one through ImageUtils.getImage from a field of the picture list. The
 * listener is not a constructor argument; it is set afterwards with setListener, and taps act only
 * once it is set.
 */
package com.garvador.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garvador.R;
import com.garvador.bean.CarPerformanceBean;
import com.garvador.util.AppUtils;
import com.garvador.util.ImageUtils;

public class CarToolDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Supplies one image reference per slot; it must be non-null when onCreate reads its fields.
     */
    private CarPerformanceBean.DataObject.PictureList mPicture;
    private OnToolClickListener mListener;

    public CarToolDialog(Context context, CarPerformanceBean.DataObject.PictureList picture) {
        super(context);
        mPicture = picture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lParams = getWindow().getAttributes();
        lParams.gravity = Gravity.CENTER;
        lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The fixed 300 by 400 dp content params, set below, define the size of this wrap-content
        // window.
        getWindow().setAttributes(lParams);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tool, null);
        ImageView image1 = view.findViewById(R.id.image1);
        ImageView image2 = view.findViewById(R.id.image2);
        ImageView image3 = view.findViewById(R.id.image3);
        ImageView image4 = view.findViewById(R.id.image4);

        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);

        // Slot order matters: image1 to image4 map to the click codes 1 to 4 in onClick.
        ImageUtils.getImage(getContext(), image1, mPicture.wanyongbiao);
        ImageUtils.getImage(getContext(), image2, mPicture.biaozhunqiti);
        ImageUtils.getImage(getContext(), image3, mPicture.kongxinbolibang);
        ImageUtils.getImage(getContext(), image4, mPicture.xishimiduji);

        ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams((int) AppUtils.dipToPx(getContext(), 300), (int) AppUtils.dipToPx(getContext(), 400));
        setContentView(view, clp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // With no listener, a tap neither reports nor dismisses; with one, a tap on any of the
        // four images reports its slot and closes the dialog.
        if (mListener != null) {
            switch (v.getId()) {
                case R.id.image1:
                    mListener.onToolClick(1);
                    break;
                case R.id.image2:
                    mListener.onToolClick(2);
                    break;
                case R.id.image3:
                    mListener.onToolClick(3);
                    break;
                case R.id.image4:
                    mListener.onToolClick(4);
                    break;
            }
            dismiss();
        }
    }

    /**
     * The returned dialog is already visible; call setListener on it right away so taps are
     * handled.
     */
    public static CarToolDialog show(Activity mActivity, CarPerformanceBean.DataObject.PictureList picture) {
        CarToolDialog dialog = new CarToolDialog(mActivity, picture);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    public void setListener(OnToolClickListener listener) {
        this.mListener = listener;
    }

    public interface OnToolClickListener {
        void onToolClick(int tool);
    }

}
