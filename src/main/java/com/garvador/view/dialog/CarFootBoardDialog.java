/*
 * Shows a 400 by 300 dp dialog with speed-up and speed-down images. Tapping either image reports a
 * code to an ICarStallListener and closes the dialog. The static show creates and displays the
 * dialog, and onCreate loads the images from a PictureList when one is given. onClick maps the
 * tapped view id to the code, which is forwarded through setCarSkid.
 */
package com.garvador.view.dialog;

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

public class CarFootBoardDialog extends BaseDialog implements View.OnClickListener {

	private ICarStallListener mListener;
	private CarPerformanceBean.DataObject.PictureList picture;

	/**
	 * The constructor is protected, so code outside the package or its subclasses goes through
	 * show.
	 */
	protected CarFootBoardDialog(Context context,CarPerformanceBean.DataObject.PictureList picture,ICarStallListener l) {
		super(context);
		this.mListener = l;
		this.picture = picture;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lParams = getWindow().getAttributes();
		lParams.gravity = Gravity.CENTER;
		lParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		getWindow().setAttributes(lParams);

		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_footer_board, null);

		ImageView imageSpeedUp = (ImageView) view.findViewById(R.id.imgSpeedUp);
		ImageView imgStall = (ImageView) view.findViewById(R.id.imgStall);
		ImageView imgSpeedDown = (ImageView) view.findViewById(R.id.imgSpeedDown);
		
		// Without a picture, the layout's own images stay. pic3 feeds the speed-up image and pic2
		// the speed-down image.
		if (picture!=null){
			ImageUtils.getImageUrl(getContext(),imageSpeedUp,picture.pic3,R.drawable.speedup,R.drawable.speedup);
			ImageUtils.getImageUrl(getContext(),imgSpeedDown,picture.pic2,R.drawable.speeddown,R.drawable.speeddown);
		}

		// These two images are the only views given this click listener.
		imageSpeedUp.setOnClickListener(this);
		imgSpeedDown.setOnClickListener(this);

		ViewGroup.LayoutParams clp = new ViewGroup.LayoutParams((int)AppUtils.dipToPx(getContext(), 400), (int)AppUtils.dipToPx(getContext(), 300));
		setContentView(view, clp);

		setCancelable(true);
		setCanceledOnTouchOutside(true);
	}

	public static  CarFootBoardDialog show(Context context,CarPerformanceBean.DataObject.PictureList picture,ICarStallListener l) {
		CarFootBoardDialog dialog = new CarFootBoardDialog(context,picture,l);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}

	@Override
	public void onClick(View v) {
		// Speed-down sends 1 and speed-up sends 2, matching setCarSkid's contract. The dialog is
		// dismissed after any click, including an id that matches neither case.
		switch (v.getId()) {
		case R.id.imgSpeedDown:
			setCarSkid(1);
			break;
		case R.id.imgSpeedUp:
			setCarSkid(2);
			break;
			default:
				break;
		}
		dismiss();
	}
	
	/**
	 * set car brake
	 * @param p   1 car speed down, 2 car speed up
	 */
	public void setCarSkid(int p){
		// With a null listener, a tap only closes the dialog.
		if (mListener!=null){
			mListener.setCarSkid(p);
		}
	}

	public interface ICarStallListener{
		/**
		 * set car brake
		 * @param p   1 car speed down, 2 car speed up
		 */
		void setCarSkid(int p);
	}
}
