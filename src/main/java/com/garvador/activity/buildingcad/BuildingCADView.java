/*
 * Draws the exercise background: each listed picture, fetched through a JavInstallDownLoad and
 * decoded from the local model folder, then each arrow as a line with a triangular head. All
 * layout coordinates are scaled by screen density times C (0.8), which matches the offsets
 * BuildingCAD uses for its captions and Spinners. Construction sets up the paint, density and
 * downloader, so the root registration result is known before the first onDraw. Pictures are drawn
 * only when that registration succeeded.
 */
package com.garvador.activity.buildingcad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.garvador.bean.ModelData;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.util.Contants;
import com.garvador.util.LogUtils;

import java.io.File;
import java.util.List;

/**
 * 布位CAD View
 */

public class BuildingCADView extends View {
	private float density = 1f;
	private final double C = 0.8;
	private Context mContext;
	private Paint mPaint;
	private Canvas mCanvas;
	private BuildingCADViewBean buildingCadViewBean;
	private JavInstallDownLoad mJavInstallDownLoad;
	private boolean isSetRootSuccess;
	private ModelData model;

	public BuildingCADView(Context context, AttributeSet attrs, BuildingCADViewBean buildingCadViewBean, ModelData model) {
		super(context, attrs);
		initPaint();
		mContext = context;
		this.buildingCadViewBean = buildingCadViewBean;
		// getDensity reads resources from mContext, so it must follow the assignment above.
		getDensity();
		this.model = model;
		initDownloadParams(model);
	}

	public BuildingCADView(Context context, BuildingCADViewBean buildingCadViewBean, ModelData model) {
		super(context);
		initPaint();
		mContext = context;
		this.buildingCadViewBean = buildingCadViewBean;
		getDensity();
		this.model = model;
		initDownloadParams(model);
	}

	private void getDensity() {
		density = mContext.getResources().getDisplayMetrics().density;
	}

	private void initPaint() {
		mPaint = new Paint();
		mPaint.setColor(Color.BLACK);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(3.0f);
	}

	/**
	 * Takes the full size offered by the parent whatever the mode, so the view fills its container
	 * even under AT_MOST.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthsize = MeasureSpec.getSize(widthMeasureSpec);
		int widthmode = MeasureSpec.getMode(widthMeasureSpec);
		int heightsize = MeasureSpec.getSize(heightMeasureSpec);
		int heightmode = MeasureSpec.getMode(heightMeasureSpec);
		setMeasuredDimension(widthsize, heightsize);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	/**
	 * Pictures are drawn first so arrows appear on top of them. mCanvas is kept because drawAL
	 * draws on it rather than on a parameter, so drawAL is only usable during onDraw.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mCanvas = canvas;
		drawPic(canvas);
		List<BuildingCADViewBean.ArrowArrayBean> arrowList = buildingCadViewBean.arrowArray;
		for (int i = 0; i < arrowList.size(); i++) {
			BuildingCADViewBean.ArrowArrayBean arrow = arrowList.get(i);
			drawAL((int) (arrow.startPt.X*density* C), (int) (arrow.startPt.Y *density *C),
					(int) (arrow.endPt.X * density * C), (int) (arrow.endPt.Y *density *C));
		}
	}

	/**
	 * Every draw asks the downloader for each picture file and decodes it again; JavaGetFile's
	 * result is only logged, and the decode alone decides whether the picture is drawn.
	 */
	private void drawPic(Canvas canvas) {
		List<BuildingCADViewBean.PictureArrayBean> pictureList = buildingCadViewBean.pictureArray;
		if (isSetRootSuccess) {
			for (int i = 0; i < pictureList.size(); i++) {
				BuildingCADViewBean.PictureArrayBean picture = pictureList.get(i);
				String picName = picture.fileName;
				boolean isDownLoadSuccess = mJavInstallDownLoad.JavaGetFile(picName);
				LogUtils.e(picName + "   isDownLoadSuccess   " + isDownLoadSuccess);
				// Files are read from the WebRoot folder under the model path.
				File dicFile = new File(Contants.MODEL_PATH, model.WebRoot);
				File picFile = new File(dicFile, picName);
				Bitmap bitmap = BitmapFactory.decodeFile(picFile.getAbsolutePath());
				// 图片文件缺失或无法解码时跳过
				if (bitmap == null) {
					continue;
				}
				// The source rect is the whole bitmap.
				Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				// The destination is the picture's top-left point and size, each scaled by density
				// times C. For example, point (50, 20) with size 100x60 at density 1.5 gives left
				// 60, top 24, right 60+120=180 and bottom 24+72=96.
				Rect dst = new Rect((int) (picture.leftTopPt.X*density *C), (int) (picture.leftTopPt.Y * density  * C), (int) (picture.leftTopPt.X * density  * C)+ (int) (picture.Width*density*C),
						(int) (picture.leftTopPt.Y*density*C) +(int)(picture.Height*density*C));
				LogUtils.e("9");
				canvas.drawBitmap(bitmap, src, dst, null);
				LogUtils.e("10");
			}
		}
	}

	/**
	 * Picks host and port by the network flag, and uses CourseDir as the remote folder, falling
	 * back to WebRoot when CourseDir is empty. The speed callback ignores progress. The WebRoot
	 * registration result gates all picture drawing.
	 */
	private void initDownloadParams(ModelData param) {
		LogUtils.e("initDownloadParams");
		mJavInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH, Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.training-portal.example", TextUtils.isEmpty(param.CourseDir) ? param.WebRoot : param.CourseDir, Contants.MODEL_PATH, "/common/recv_file_from_startx.php", param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
		mJavInstallDownLoad.setDownLoadSpeedCallback(new JavInstallDownLoad.MyInstallDownLoad() {
			@Override
			public void DownLoadSpeed(String s, long l, long l1) {

			}
		});
		isSetRootSuccess = mJavInstallDownLoad.JavaPutWebRoot(param.WebRoot);
	}

	/**
	 * Draws the shaft and an outlined triangular head whose tip is the end point. The two base
	 * corners come from rotating the shaft vector by plus and minus atan(3.5/8), about 23.6
	 * degrees, rescaling it to sqrt(3.5²+8²), about 8.73 pixels, and subtracting it from the end
	 * point. For an arrow from (0,0) to (100,0), this gives corners (92,-3) and (92,3) after
	 * truncation.
	 */
	public void drawAL(int sx, int sy, int ex, int ey) {
		double H = 8; // 箭头高度
		double L = 3.5; // 底边的一半
		int x3 = 0;
		int y3 = 0;
		int x4 = 0;
		int y4 = 0;
		double awrad = Math.atan(L / H); // 箭头角度
		double arraow_len = Math.sqrt(L * L + H * H); // 箭头的长度
		double[] arrXY_1 = rotateVec(ex - sx, ey - sy, awrad, true, arraow_len);
		double[] arrXY_2 = rotateVec(ex - sx, ey - sy, -awrad, true, arraow_len);
		double x_3 = ex - arrXY_1[0]; // (x3,y3)是第一端点
		double y_3 = ey - arrXY_1[1];
		double x_4 = ex - arrXY_2[0]; // (x4,y4)是第二端点
		double y_4 = ey - arrXY_2[1];
		// intValue truncates toward zero, so each corner can shift by less than one pixel.
		Double X3 = new Double(x_3);
		x3 = X3.intValue();
		Double Y3 = new Double(y_3);
		y3 = Y3.intValue();
		Double X4 = new Double(x_4);
		x4 = X4.intValue();
		Double Y4 = new Double(y_4);
		y4 = Y4.intValue();

		// 画线
		mCanvas.drawLine(sx, sy, ex, ey, mPaint);
		Path triangle = new Path();
		triangle.moveTo(ex, ey);
		triangle.lineTo(x3, y3);
		triangle.lineTo(x4, y4);
		triangle.close();
		mCanvas.drawPath(triangle, mPaint);
	}

	/**
	 * Rotates (px, py) by ang radians with the standard rotation matrix and, when isChLen is set,
	 * scales the result to length newLen. With isChLen false it returns {0, 0}. A zero input
	 * vector, where start equals end, makes d zero, and the components become NaN.
	 */
	public double[] rotateVec(int px, int py, double ang, boolean isChLen, double newLen) {
		double[] mathstr = new double[2];
		// 矢量旋转函数，参数含义分别是x分量、y分量、旋转角、是否改变成绝对长度、绝对长度
		double vx = px * Math.cos(ang) - py * Math.sin(ang);
		double vy = px * Math.sin(ang) + py * Math.cos(ang);
		if (isChLen) {
			double d = Math.sqrt(vx * vx + vy * vy);
			vx = vx / d * newLen;
			vy = vy / d * newLen;
			mathstr[0] = vx;
			mathstr[1] = vy;
		}
		return mathstr;
	}


}
