/*
 * Lets the user draw CAD-style lines, rays, edge-to-edge lines, freehand curves, rectangles,
 * circles, arcs and ellipses by touch, and also draws shapes parsed from CadBean records. Two
 * off-screen bitmaps hold the picture: committed shapes go into cacheBitmap, while dashed or solid
 * previews go into cacheBitmap_curve, which initCurve replaces with a blank bitmap before each new
 * preview. onTouchEvent dispatches on type: a press stores an anchor in pX,pY, a move updates the
 * preview, and a lift commits the shape to cacheCanvas and appends a DrawPath to savePath. undo
 * rebuilds cacheBitmap by replaying savePath without its last entry, and onDraw composites both
 * bitmaps plus the freehand path still being drawn. onSizeChanged creates the bitmaps, paths and
 * lists, so it has to run before any touch, drawCad or undo call.
 */
package com.garvador.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvador.bean.CadBean;
import com.garvador.bean.DrawPath;
import com.garvador.util.LogUtils;
import com.garvador.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;

public class CADPanelView extends View {
	public static final int PEN = 1;
	/**
	 * 两次点击时间的最小间隔（即在此期限内第二次点击不会认为无效）
	 */
	public static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Paint for committed shapes. updatePaint swaps in a new copy on each change, and every
     * DrawPath keeps a reference to the instance it was drawn with, so undo replays old shapes in
     * their original color, width and style.
     */
    private Paint paint;
    /**
     * Paint for previews. initCurve makes a new one each time, so a dash effect set for one
     * preview is gone by the next.
     */
    private Paint paint_curve;
    private Paint BitmapPaint;
    /**
     * Freehand curve being built by the BEZIER tool; onDraw paints it live on top of the bitmaps.
     */
    private Path path;
    private Path path_curve;
    /**
     * Canvas passed to the last onDraw. clearScreen draws on it and treats null as not yet drawn.
     */
    private Canvas canvas;
    private Canvas cacheCanvas;
    /**
     * Holds every committed shape. undo, through init, replaces it with a blank bitmap before
     * replaying.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas_curve;
    /**
     * Holds only the current preview. Each initCurve call allocates a new full-size bitmap, and
     * that is how the previous preview is erased.
     */
    private Bitmap cacheBitmap_curve;
    /**
     * Scratch reference to the DrawPath most recently appended to savePath.
     */
    private DrawPath dp;
    
    /**
     * Arc angles in degrees, measured clockwise from 3 o'clock as Canvas.drawArc takes them:
     * startAngle comes from the second press and sweepAngle from the finger's direction.
     */
    private int  sweepAngle,startAngle;
    /**
     * Size and bounds of the ellipse centred on pX,pY that ARC and OVAL compute from the finger
     * position.
     */
    private float  ovalEndWidth,ovalEndHeight,ovalStartWidth,ovalStartHeight,ovalWidth,ovalHeight;
    
    /**
     * History of committed shapes in drawing order. undo replays it, getDrawPath hands it out, and
     * onSizeChanged and clearScreen empty it.
     */
    private ArrayList<DrawPath> savePath;
    /**
     * Receives each entry that undo takes off savePath.
     */
    private ArrayList<DrawPath> deletePath;
    /**
     * Circle centre, cut to whole pixels, and the largest radius reached during the current drag.
     */
    private Point first_point;
    private float distance;
    
    private int paintColor = Color.RED;
    /**
     * Static, so width and style are shared by every CADPanelView; a change reaches each instance
     * at its next updatePaint or initCurve.
     */
    private static int paintWidth =2;
    private static Paint.Style paintStyle = Paint.Style.STROKE;
    
    /**
     * Anchor point. Rectangle, circle, oval and arc use the press point or centre, the line tools
     * use the last committed tap, and BEZIER uses the last accepted finger sample.
     */
    private float pX, pY;
    private int height;
    private int width;
    
    /**
     * True while a multi-tap tool (LINE, RAYS, STRAIGHTLINE, ARC) is waiting for its first point.
     * setType and a finished arc set it back to true.
     */
    private boolean  isFirstPoint = true;
    // 记录上一次点击屏幕的时间
	private long lastClickTime = -1;
	
    public static final int PAIL = 2;
    /**
     * The switches in onTouchEvent and undo test the literal numbers 0 to 7, not these fields, so
     * the numbers here must stay in step with those case labels.
     */
    public static int LINE= 0;
    public static int RAYS =1;
    public static int STRAIGHTLINE=2;
    public static int BEZIER=3;
    public static int RECTANGLE=4;
    public static int CIRCLE=5;
    public static int ARC=6;
    public static int OVAL=7;
    
    /**
     * -1 matches no case in onTouchEvent, so until setType is called touches only trigger
     * invalidate.
     */
    private int type=-1;
	
	public CADPanelView(Context context) {
		super(context);
	}
	
	public CADPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Runs on first layout and on every resize. New lists and bitmaps are made here, so a resize
	 * discards every drawn shape and the undo history. width and height also bound the rays and
	 * lines that edgePoint extends.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		savePath = new ArrayList<DrawPath>();
		deletePath =new ArrayList<DrawPath>();
		height = h;
		width = w;
		init();
		initCurve();
    }

	/**
	 * 初始化
	 */
    private void init() {
        // A new bitmap starts fully transparent; undo depends on this to clear old pixels before
        // replaying the history.
        cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cacheBitmap);
        //实例化画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        BitmapPaint = new Paint();
        // updatePaint copies the paint just created, so the anti-alias flag set here carries into
        // every later copy.
        updatePaint();
    }
    
    /**
     * 初始化点线轨迹变化的画布
     */
    private void initCurve() {
        // Called before every preview step, so each call allocates a full width-by-height ARGB
        // bitmap, and the old preview goes with the old bitmap.
        cacheBitmap_curve = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        cacheCanvas_curve = new Canvas(cacheBitmap_curve);
        //实例化画笔
        paint_curve = new Paint(Paint.ANTI_ALIAS_FLAG);
        path_curve = new Path();
        //设置画笔颜色
        paint_curve.setColor(paintColor);
        //设置画笔样式
        paint_curve.setStyle(paintStyle);
        //设置画笔的宽度
        paint_curve.setStrokeWidth(paintWidth);
    }
    
    /**
     * 更改画笔
     */
    private void updatePaint() {
        // new Paint(paint) keeps the anti-alias flag and anything else set on the old paint, and
        // then the three shared settings are applied on top.
        paint = new Paint(paint);
        paint.setColor(paintColor);
        //设置画笔样式
        paint.setStyle(paintStyle);
        //设置画笔的宽度
        paint.setStrokeWidth(paintWidth);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-touch actions and ACTION_CANCEL match none of the cases below and only reach the
        // invalidate at the end.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            	switch (type) {
				// The tap-based line tools act only on lift, so a press does nothing for them.
				case 0://LINE
					break;

				case 1://RAYS
					break;
					
				case 2://STRAIGHTLINE
					break;
					
				case 3://BEZIER
					// Starts a new freehand stroke; drawBezier later uses pX,pY as the previous
					// sample.
					pX = event.getX();
                    pY = event.getY();
                    path.moveTo(pX, pY);
					break;
					
				case 4://RECTANGLE
					pX = event.getX();
					pY = event.getY();
					break;
				case 5://CIRCLE
					pX = event.getX();
					pY = event.getY();
					// first_point keeps a whole-pixel copy of the centre for Utils.getDistance,
					// and the radius restarts at zero.
					first_point=new Point((int)event.getX(),(int)event.getY()); 
					distance=0;
					break;
				case 6://ARC
					// The first press of an arc sets its centre. The press after the first lift,
					// when isFirstPoint is false, keeps the centre and fixes the start direction
					// instead.
					if(isFirstPoint){
						pX = event.getX();
						pY = event.getY();
					}else{
						// getRotationBetweenLines counts from straight up, Canvas.drawArc from 3 o'clock
						// (both clockwise), hence the 90 degrees less.
				    	startAngle=Utils.getRotationBetweenLines(pX, pY,event.getX(),event.getY())-90;
					}
					break;
				case 7://OVAL
					pX = event.getX();
					pY = event.getY();
					break;

				default:
					break;
				}
                break;
            
            case MotionEvent.ACTION_MOVE:
            	switch (type) {
				case 0://LINE
					break;

				case 1://RAYS
					break;
				
				case 2://STRAIGHTLINE
					break;
					
				case 3://BEZIER
					// drawBezier adds the new segment to path and to the committed bitmap; the
					// whole view is still invalidated at the end of this method.
					Rect rect = drawBezier(event);
		            if(rect != null) invalidate(rect);
					break;
					
				case 4://RECTANGLE
					// A fresh preview bitmap wipes the rectangle from the previous move, so only
					// the current outline from press point to finger shows, drawn solid.
					initCurve();
	            	float  currentX = event.getX();
	    	        float  currentY = event.getY();
	    	        cacheCanvas_curve.drawRect(pX, pY, currentX, currentY, paint_curve);
	                path_curve.reset();
	          
					break;
					
				case 5://CIRCLE
					Point point=new Point((int)event.getX(),(int)event.getY());                
		            float temp=Utils.getDistance(first_point,point); 
		            // The radius only grows, since it is the largest distance from the centre seen
		            // in this drag. Dragging out to 80 px and back to 50 px leaves a radius of 80.
		            if(distance<=temp){ 
		                    distance=temp; 
		            } 
		            initCurve();
		            cacheCanvas_curve.drawCircle(pX, pY, distance, paint_curve);
		            path_curve.reset();
					break;
					
				case 6://ARC
					// Before the second press of an arc, nothing is previewed.
					if(!isFirstPoint){
						initCurve();
						// Adding 360 before % keeps the sweep non-negative whenever the difference
						// is above -360, since Java's % keeps the sign of the left operand. With a
						// rotation of 0 and a startAngle of 90, the sweep is (0 - 90 - 90 + 360) %
						// 360 = 180.
						sweepAngle=(Utils.getRotationBetweenLines(pX, pY,event.getX(),event.getY())-90-startAngle+360)%360;
						// Width and height are twice the finger's distance from the centre, so
						// pX,pY stays in the middle and the finger sits on a corner of the
						// bounding box. With pX at 100 and the finger at x 140, the width is 80
						// and the box runs from 60 to 140.
						if(event.getX()>=pX){
		            		ovalWidth=(event.getX()-pX)*2;
		            	}else{
		            		ovalWidth=(pX-event.getX())*2;
		            	}
		            	if(event.getY()>=pY){
		            		ovalHeight=(event.getY()-pY)*2;
		            	}else{
		            		ovalHeight=(pY-event.getY())*2;
		            	}
		            	ovalStartWidth=pX-ovalWidth/2;
		            	ovalStartHeight=pY-ovalHeight/2;
		            	ovalEndWidth=pX+ovalWidth/2;
		            	ovalEndHeight=pY+ovalHeight/2;
		            	//将画笔样式设置为虚线
		            	PathEffect effects = new DashPathEffect(new float[]{3,2},0);
		            	paint_curve.setPathEffect(effects);
		            	cacheCanvas_curve.drawLine(pX, pY, pX, pY, paint_curve);
		            	RectF astart=new RectF(ovalStartWidth, ovalStartHeight, ovalEndWidth, ovalEndHeight);
		            	// The arc sweeps clockwise from the start press's direction to the finger's.
		            	cacheCanvas_curve.drawArc(astart, startAngle, sweepAngle,false, paint_curve);
		            	path_curve.reset();
					}
					break;
					
				case 7://OVAL
					// Uses the same centre-and-corner sizing as the arc preview, drawn solid on a
					// fresh preview bitmap.
					initCurve();
					if(event.getX()>=pX){
	            		ovalWidth=(event.getX()-pX)*2;
	            	}else{
	            		ovalWidth=(pX-event.getX())*2;
	            	}
	            	if(event.getY()>=pY){
	            		ovalHeight=(event.getY()-pY)*2;
	            	}else{
	            		ovalHeight=(pY-event.getY())*2;
	            	}
	            	ovalStartWidth=pX-ovalWidth/2;
	            	ovalStartHeight=pY-ovalHeight/2;
	            	ovalEndWidth=pX+ovalWidth/2;
	            	ovalEndHeight=pY+ovalHeight/2;
	            	RectF oval=new RectF(ovalStartWidth, ovalStartHeight, ovalEndWidth, ovalEndHeight);
	            	cacheCanvas_curve.drawOval(oval, paint_curve);
	            	path_curve.reset();
					break;

				default:
					break;
				}
                break;
            
            case MotionEvent.ACTION_UP:
            	switch (type) {
				case 0://LINE
		            drawLine(event);
					break;
					
				case 1://RAYS
					drawRays(event);					
					break;
				case 2://STRAIGHTLINE
					drawStraightLine(event);
					break;
				case 3://BEZIER
					// The entry holds the same Path object the stroke was built in, and undo later
					// replays it with drawPath. The segment from the last sample to the lift point
					// is added before the final draw.
					dp = new DrawPath();
		            dp.path = path;
		            dp.paint = paint;
		            dp.pX = pX;
		            dp.pY=pY;
		            dp.getX=event.getX();
		            dp.getY=event.getY();
		            dp.type=BEZIER;
		            path.lineTo(event.getX(),event.getY());
                    cacheCanvas.drawPath(path, paint);
		            savePath.add(dp);
		            // Dropping the reference gives the saved entry sole use of this Path; onDraw
		            // puts a new empty Path in place when it finds null.
		            path = null;
					break;
				case 4://RECTANGLE
					drawRect(event);		           
					break;
				case 5://CIRCLE
					// Uses the radius built up during the move events; a press and lift with no
					// move leaves it at zero.
					drawCircle();
					break;
				case 6://ARC
					drawArc(event);
					break;
				case 7://OVAL
					drawOval(event);
					break;

				default:
					break;
				}
                break;
        }
        // Every event, handled or not, ends in a full redraw and is reported as consumed, so the
        // view keeps receiving the rest of the gesture.
        invalidate();
        return true;
    }
    
    
    /**
     * 绘制cad图形(包括线）
     * @param cad
     */
    public void drawCad(CadBean cad) {
		// cad.number selects the shape and each keyPoint is an "x,y" string. A non-numeric part
		// throws NumberFormatException, and a string without a comma throws
		// ArrayIndexOutOfBoundsException. Each shape is also recorded in savePath as the touch
		// tools record theirs, so undo replays it and saving writes it back.
		if("2".equals(cad.number)) {// 线
			// Line records named as a Bezier start are skipped entirely.
			if(!"[BEZIRSHAPE_BEGIN]".equals(cad.name)) {
				String keyPoint_1 = cad.keyPoint_1;
				String keyPoint_2 = cad.keyPoint_2;
				// A record with a missing point is ignored, with nothing drawn or saved.
				if(keyPoint_1 == null || "".equals(keyPoint_1) || keyPoint_2 == null || "".equals(keyPoint_2)) return;
				
				String[]  coordinateArray_1 = keyPoint_1.split(",");
				String[]  coordinateArray_2 = keyPoint_2.split(",");
				// The shape goes onto cacheCanvas only. drawCad calls no invalidate, so the shape
				// shows with the view's next redraw.
				cacheCanvas.drawLine(Float.valueOf(coordinateArray_1[0]), Float.valueOf(coordinateArray_1[1]), Float.valueOf(coordinateArray_2[0]), Float.valueOf(coordinateArray_2[1]), paint);
				saveCad(LINE, coordinateArray_1, coordinateArray_2, 0);
			}
		} else if("4".equals(cad.number)) {// 矩形
			String keyPoint_1 = cad.keyPoint_1;
			String keyPoint_4 = cad.keyPoint_4;
			if(keyPoint_1 == null || "".equals(keyPoint_1) || keyPoint_4 == null || "".equals(keyPoint_4)) return;
			String[]  coordinateArray_1 = keyPoint_1.split(",");
			String[]  coordinateArray_4= keyPoint_4.split(",");
			// keyPoint_1 and keyPoint_4 are taken as opposite corners.
			cacheCanvas.drawRect(Float.valueOf(coordinateArray_1[0]), Float.valueOf(coordinateArray_1[1]), Float.valueOf(coordinateArray_4[0]), Float.valueOf(coordinateArray_4[1]),paint);
			saveCad(RECTANGLE, coordinateArray_1, coordinateArray_4, 0);
		} else if("5".equals(cad.number) && "[CIRCLE_BEGIN]".equals(cad.name)) {// 圆
			String keyPoint_1 = cad.keyPoint_1;
			String keyPoint_2 = cad.keyPoint_2;
			if(keyPoint_1 == null || "".equals(keyPoint_1) || keyPoint_2 == null || "".equals(keyPoint_2)) return;
			String[]  coordinateArray_1 = keyPoint_1.split(",");
			String[]  coordinateArray_2 = keyPoint_2.split(",");
			// Only the horizontal distance between the two points is used as the radius. A centre
			// of 100,200 and a second point of 130,240 give 30, whatever the vertical offset.
			float distance_c = Math.abs(Float.valueOf(coordinateArray_1[0])-Float.valueOf(coordinateArray_2[0]));
			cacheCanvas.drawCircle(Float.valueOf(coordinateArray_1[0]), Float.valueOf(coordinateArray_1[1]), distance_c, paint);
			// The centre is passed as both points, so the entry's getX,getY equal its centre; undo
			// reads only pX, pY and distance for circles.
			saveCad(CIRCLE, coordinateArray_1, coordinateArray_1, distance_c);
		}
	}

	/**
	 * Records a loaded shape in savePath: p as pX,pY, g as getX,getY, and the circle's radius.
	 */
	private void saveCad(int type, String[] p, String[] g, float radius) {
		// Uses the current paint, so undo later replays a loaded shape in the color and width set
		// when it was loaded. Parsing repeats the drawCad conversion and throws the same
		// exceptions on bad input.
		dp = new DrawPath();
		dp.paint = paint;
		dp.type = type;
		dp.pX = Float.valueOf(p[0]);
		dp.pY = Float.valueOf(p[1]);
		dp.getX = Float.valueOf(g[0]);
		dp.getY = Float.valueOf(g[1]);
		dp.distance = radius;
		savePath.add(dp);
	}

    
    /**
     * 画线
     * @param event
     */
    private void drawLine(MotionEvent event) {
    	// First tap: marks the start point and arms the tool, with nothing saved yet.
    	if(isFirstPoint) {
    		isFirstPoint = false;
    		cacheCanvas.drawLine(event.getX(), event.getY(), event.getX(), event.getY(), paint);
    		pX = event.getX();
            pY = event.getY();
            path.reset();
    	} else {
    		// While lastClickTime is still -1, the tap only starts the timer and draws nothing.
    		// From then on, a tap less than 500 ms after the last timed one commits, and a slower
    		// one previews.
    		if(lastClickTime >= 0) {
    	        long currentTime = SystemClock.uptimeMillis();
    	        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {// 如果点击时间间隔小于最小时间间隔（双击后），划实线
    	        	// initCurve runs first so the dashed preview disappears as the solid line is
    	        	// committed.
    	        	initCurve();
    	        	// The committed segment ends at this tap, not at the previewed point, and its
    	        	// end becomes the next anchor, so successive commits chain into a polyline.
    	        	cacheCanvas.drawLine(pX, pY, event.getX(), event.getY(), paint);
    	        	dp = new DrawPath();
                 	dp.path = path;
                 	dp.paint = paint;
                 	dp.type=LINE;
                 	dp.pX = pX;
                 	dp.pY= pY;
                 	dp.getX=event.getX();
                 	dp.getY=event.getY();
                 	savePath.add(dp);
                 	pX = event.getX();
                 	pY = event.getY();
                    path.reset();
                    // Zero makes the next tap a preview, because uptimeMillis minus 0 is the time
                    // since boot, far above 500 ms.
                    lastClickTime = 0;
	        	} else {
	        		initCurve();
                    //将画笔样式设置为虚线
	            	PathEffect effects = new DashPathEffect(new float[]{3,2},0);
	            	paint_curve.setPathEffect(effects);
	    	        // Dashed preview from the anchor to this tap; the stored time lets a quick
	    	        // second tap commit it.
	    	        cacheCanvas_curve.drawLine(pX, pY, event.getX(), event.getY(), paint_curve);
	    	        path_curve.reset();
	    	        lastClickTime = SystemClock.uptimeMillis();// 重新记录上一次点击的时间
	        	}
    		} else {
    	        lastClickTime = SystemClock.uptimeMillis();// 重新记录上一次点击的时间
    		}
    	}
    }
    
    /**
     * 画射线
     * @param event
     */
    private void drawRays(MotionEvent event) {
    	if(isFirstPoint) {
    		isFirstPoint = false;
    		cacheCanvas.drawLine(event.getX(), event.getY(), event.getX(), event.getY(), paint);
    		pX = event.getX();
            pY = event.getY();
            path.reset();
    	} else {
    		float currentX = event.getX();
    		float currentY = event.getY();
    		if(lastClickTime >= 0) {
    	        long currentTime = SystemClock.uptimeMillis();
    	        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {// 如果点击时间间隔小于最小时间间隔（双击后），划实线
    	        	initCurve();
    	        	// The ray runs from the anchor through the tap to where it leaves the view.
    	        	PointF end = edgePoint(pX, pY, currentX, currentY);
    	        	if(currentX >= pX) {// 向坐标轴正方向画射线
    	        		if(currentY >= pY) {
    	        			cacheCanvas.drawLine(pX, pY, end.x, end.y, paint);
    	        			dp = new DrawPath();
		                 	dp.path = path;
		                 	dp.paint = paint;
		                 	dp.type=RAYS;
		                 	dp.pX = pX;
		                 	dp.pY= pY;
		                 	dp.getX=end.x;
		                 	dp.getY=end.y;
		                 	// pX,pY stay the anchor and getX,getY hold the edge point, so undo
		                 	// redraws the ray with a plain drawLine.
		                 	savePath.add(dp);
    	        		} else {
    	        			cacheCanvas.drawLine(pX, pY, end.x, end.y, paint);
    	        			dp = new DrawPath();
		                 	dp.path = path;
		                 	dp.paint = paint;
		                 	dp.type=RAYS;
		                 	dp.pX = pX;
		                 	dp.pY= pY;
		                 	dp.getX=end.x;
		                 	dp.getY=end.y;
		                 	savePath.add(dp);
    	        		}
    	        	} else {
    	        		if(currentY >= pY) {
    	        			cacheCanvas.drawLine(pX, pY, end.x, end.y, paint);
    	        			dp = new DrawPath();
		                 	dp.path = path;
		                 	dp.paint = paint;
		                 	dp.type=RAYS;
		                 	dp.pX = pX;
		                 	dp.pY= pY;
		                 	dp.getX=end.x;
		                 	dp.getY=end.y;
		                 	savePath.add(dp);
    	        		} else {
    	        			cacheCanvas.drawLine(pX, pY, end.x, end.y, paint);
    	        			dp = new DrawPath();
		                 	dp.path = path;
		                 	dp.paint = paint;
		                 	dp.type=RAYS;
		                 	dp.pX = pX;
		                 	dp.pY= pY;
		                 	dp.getX=end.x;
		                 	dp.getY=end.y;
		                 	savePath.add(dp);
    	        		}
    	        	}
    	        	
                 	// The next anchor is the tap itself, not the edge point, so the next ray
                 	// starts where the user tapped.
                 	pX = event.getX();
                 	pY = event.getY();
                    path.reset();
                    lastClickTime = 0;
	        	} else {
	        		initCurve();
                    //将画笔样式设置为虚线
	            	PathEffect effects = new DashPathEffect(new float[]{3,2},0);
	            	paint_curve.setPathEffect(effects);
	            	// The dashed preview is extended to the view edge in the same way as the
	            	// committed ray.
	            	PointF end = edgePoint(pX, pY, currentX, currentY);
					if(currentX >= pX) {
						if(currentY >= pY) {
							cacheCanvas_curve.drawLine(pX, pY, end.x, end.y, paint_curve);
						} else {
							cacheCanvas_curve.drawLine(pX, pY, end.x, end.y, paint_curve);
						}
					} else {
						if(currentY >= pY) {
							cacheCanvas_curve.drawLine(pX, pY, end.x, end.y, paint_curve);
						} else {
							cacheCanvas_curve.drawLine(pX, pY, end.x, end.y, paint_curve);
						}
					}
	    	        path_curve.reset();
	    	        lastClickTime = SystemClock.uptimeMillis();// 重新记录上一次点击的时间
	        	}
    		} else {
    	        lastClickTime = SystemClock.uptimeMillis();// 重新记录上一次点击的时间
    		}
    	}
    }
    
    /**
     * 画直线
     * @param event
     */
    private void drawStraightLine(MotionEvent event) {
    	if(isFirstPoint) {
    		isFirstPoint = false;
    		cacheCanvas.drawLine(event.getX(), event.getY(), event.getX(), event.getY(), paint);
    		pX = event.getX();
            pY = event.getY();
            path.reset();
    	} else {
    		float currentX = event.getX();
    		float currentY = event.getY();
    		if(lastClickTime >= 0) {
    	        long currentTime = SystemClock.uptimeMillis();
    	        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {// 如果点击时间间隔小于最小时间间隔（双击后），划实线
    	        	initCurve();
    	        	// The line runs through the anchor and the tap, from edge to edge of the view.
    	        	PointF start = edgePoint(currentX, currentY, pX, pY);
    	        	PointF end = edgePoint(pX, pY, currentX, currentY);
    	        	if(currentX >= pX) {// 向坐标轴正方向画直线
    	        		if(currentY >= pY) {
    	        			cacheCanvas.drawLine(start.x, start.y, end.x, end.y, paint);
    	        			dp = new DrawPath();
		                 	dp.path = path;
		                 	dp.paint = paint;
		                 	dp.type=STRAIGHTLINE;
		                 	// The entry stores the two edge points rather than anchor and tap, so
		                 	// undo redraws the full edge-to-edge line.
		                 	dp.pX = start.x;
		                 	dp.pY= start.y;
		                 	dp.getX=end.x;
		                 	dp.getY=end.y;
		                 	savePath.add(dp);
    	        		} else {
    	        			cacheCanvas.drawLine(start.x, start.y, end.x, end.y, paint);
    	        			dp = new DrawPath();
		                 	dp.path = path;
		                 	dp.paint = paint;
		                 	dp.type=STRAIGHTLINE;
		                 	dp.pX = start.x;
		                 	dp.pY= start.y;
		                 	dp.getX=end.x;
		                 	dp.getY=end.y;
		                 	savePath.add(dp);
    	        		}
    	        	} else {
    	        		if(currentY >= pY) {
    	        			cacheCanvas.drawLine(start.x, start.y, end.x, end.y, paint);
    	        			dp = new DrawPath();
		                 	dp.path = path;
		                 	dp.paint = paint;
		                 	dp.type=STRAIGHTLINE;
		                 	dp.pX = start.x;
		                 	dp.pY= start.y;
		                 	dp.getX=end.x;
		                 	dp.getY=end.y;
		                 	savePath.add(dp);
    	        		} else {
    	        			cacheCanvas.drawLine(start.x, start.y, end.x, end.y, paint);
    	        			dp = new DrawPath();
		                 	dp.path = path;
		                 	dp.paint = paint;
		                 	dp.type=STRAIGHTLINE;
		                 	dp.pX = start.x;
		                 	dp.pY= start.y;
		                 	dp.getX=end.x;
		                 	dp.getY=end.y;
		                 	savePath.add(dp);
    	        		}
    	        	}
    	        	
                 	// As with rays, the next anchor is the tap.
                 	pX = event.getX();
                 	pY = event.getY();
                    path.reset();
                    lastClickTime = 0;
	        	} else {
	        		initCurve();
	        		//将画笔样式设置为虚线
	            	PathEffect effects = new DashPathEffect(new float[]{3,2},0);
	            	paint_curve.setPathEffect(effects);
	            	// The preview uses the same two edge points, drawn dashed.
	            	PointF start = edgePoint(currentX, currentY, pX, pY);
	            	PointF end = edgePoint(pX, pY, currentX, currentY);
					if(currentX >= pX) {
						if(currentY >= pY) {
							cacheCanvas_curve.drawLine(start.x, start.y, end.x, end.y, paint_curve);
						} else {
							cacheCanvas_curve.drawLine(start.x, start.y, end.x, end.y, paint_curve);
						}
					} else {
						if(currentY >= pY) {
							cacheCanvas_curve.drawLine(start.x, start.y, end.x, end.y, paint_curve);
						} else {
							cacheCanvas_curve.drawLine(start.x, start.y, end.x, end.y, paint_curve);
						}
					}
	    	        path_curve.reset();
	    	        lastClickTime = SystemClock.uptimeMillis();// 重新记录上一次点击的时间
	        	}
    		} else {
    	        lastClickTime = SystemClock.uptimeMillis();// 重新记录上一次点击的时间
    		}
    	}
    }
    
    /**
     * Where the line from (fromX,fromY) through (throughX,throughY) leaves the view, beyond the
     * second point. A second point equal to the first is returned as it is.
     */
    private PointF edgePoint(float fromX, float fromY, float throughX, float throughY) {
    	// t scales the step from the first point: t = 1 reaches the second point. The smallest t
    	// that reaches the right or left edge (chosen by the sign of dx) or the bottom or top edge
    	// (chosen by the sign of dy) wins.
    	float dx = throughX - fromX;
    	float dy = throughY - fromY;
    	float t = Float.MAX_VALUE;
    	if (dx != 0) {
    		// In a 1000 by 800 view, going from 100,100 through 200,150, x gives t = 900/100 = 9
    		// and y gives t = 700/50 = 14, so t is 9 and the result is 1000,550.
    		t = ((dx > 0 ? width : 0) - fromX) / dx;
    	}
    	if (dy != 0) {
    		t = Math.min(t, ((dy > 0 ? height : 0) - fromY) / dy);
    	}
    	if (t == Float.MAX_VALUE) {
    		return new PointF(throughX, throughY);
    	}
    	return new PointF(fromX + dx * t, fromY + dy * t);
    }
    
    /**
     *  画贝塞尔
     * @param event
     */
    private Rect drawBezier(MotionEvent event) {
    	// Stays empty when the move is below the threshold.
    	Rect mInvalidRect=new Rect(); 
    	  //精确的平滑的曲线算法  
        float startX = event.getX();  
        float startY = event.getY();  
        float previousX=pX;
        float previousY=pY;
        float dx = Math.abs(startX - previousX);  
        float dy = Math.abs(startY - previousY);  
        // Moves under 3 px on both axes are ignored and pX,pY are not updated, so small steps add
        // up until one axis reaches 3 px.
        if (dx >= 3 || dy >= 3) {  
            // 设置贝塞尔曲线的操作点为起点和终点的一半  
        	mInvalidRect.set((int)pX, (int)pY, (int)pX, (int)pY);
            // Midpoint smoothing: the previous sample becomes the control point and the curve ends
            // halfway to the new sample. Going from 10,10 to 20,30, the quad uses control point
            // 10,10 and ends at 15,20.
            pX = (startX + previousX) / 2;  
            pY = (startY + previousY) / 2;
            
         //贝塞尔曲线  
            path.quadTo(previousX, previousY, pX, pY);  
            //新的重画区域  
            mInvalidRect.union((int)previousX, (int)previousY,(int) previousX, (int)previousY);;  
            //扩大的重画区域  
            mInvalidRect.union((int)pX, (int)pY, (int)pX, (int)pY);;  
              
            // pX,pY now jump to the actual finger position, which serves as the control point of
            // the next segment.
            pX = startX;  
            pY = startY;  
            // The whole path so far is redrawn into the committed bitmap on every accepted move,
            // so the stroke remains there after path is dropped on lift.
            cacheCanvas.drawPath(path, paint);
        }  
        return mInvalidRect;
    }
    
    /**
     * 画矩形
     * @param event
     */
    private void drawRect(MotionEvent event) {
    	float  currentX = event.getX();
        float  currentY = event.getY();
        cacheCanvas.drawRect(pX, pY, currentX, currentY, paint);
        path.reset();      
        // The entry keeps the press and lift corners for undo; dp.path points at the live path,
        // which undo does not read for rectangles.
        dp = new DrawPath();
        dp.path = path;
        dp.paint = paint;
        dp.type=RECTANGLE;
        dp.pX = pX;
        dp.pY= pY;
        dp.getX=currentX;
        dp.getY=currentY;
        savePath.add(dp);
    }
    
    /**
     * 画圆
     */
    private void drawCircle() {
        // undo redraws the circle from pX, pY and distance alone.
        cacheCanvas.drawCircle(pX, pY, distance, paint);
        path.reset();
        //保存路径
        
        dp = new DrawPath();
        dp.path = path;
        dp.paint = paint;
        dp.type=CIRCLE;
        dp.pX = pX;
        dp.pY= pY;
        dp.distance=distance;
        savePath.add(dp);
    }
    
    /**
     * 画弧
     * @param event
     */
    private void drawArc(MotionEvent event) {
    	// First lift of an arc: only a dashed guide is shown, and the centre stays in pX,pY.
    	if(isFirstPoint){
    		isFirstPoint=false;
    		initCurve();
    		//将画笔样式设置为虚线
        	PathEffect effects = new DashPathEffect(new float[]{3,2},0);
        	paint_curve.setPathEffect(effects);
        	cacheCanvas_curve.drawLine(pX, pY,pX, pY, paint_curve);
        	// The guide is the lower half of a circle of radius 50 around the centre, because
        	// drawArc from 0 through 180 runs clockwise from 3 o'clock via 6 o'clock to 9 o'clock.
        	RectF aRect=new RectF(pX-50,pY-50,pX+50,pY+50);
        	cacheCanvas_curve.drawArc(aRect, 0,180,false, paint_curve);
        	path_curve.reset();
    	}else{
    		//计算椭圆的宽高
        	if(event.getX()>=pX){
        		ovalWidth=(event.getX()-pX)*2;
        	}else{
        		ovalWidth=(pX-event.getX())*2;
        	}
        	if(event.getY()>=pY){
        		ovalHeight=(event.getY()-pY)*2;
        	}else{
        		ovalHeight=(pY-event.getY())*2;
        	}
        	sweepAngle=(Utils.getRotationBetweenLines(pX, pY,event.getX(),event.getY())-90-startAngle+360)%360;
        	ovalStartWidth=pX-ovalWidth/2;
        	ovalStartHeight=pY-ovalHeight/2;
        	ovalEndWidth=pX+ovalWidth/2;
        	ovalEndHeight=pY+ovalHeight/2;
    		RectF zaRect=new RectF(ovalStartWidth,ovalStartHeight,ovalEndWidth,ovalEndHeight);
        	// startAngle comes from the second press in onTouchEvent. sweepAngle runs clockwise
        	// from there to the lift point's direction.
        	cacheCanvas.drawArc(zaRect, startAngle,sweepAngle,false,paint);
            path.reset();
            // Resetting the flag makes the next press start a new arc at a new centre.
            isFirstPoint=true;
            
          //保存路径
            dp = new DrawPath();
            dp.path = path;
            dp.paint = paint;
            dp.type=ARC;
            dp.pX = pX;
            dp.pY= pY;
            // The arc entry stores its bounds and angles; undo uses only arc, startAngle and
            // sweepAngle.
            dp.arc= zaRect;
            dp.startAngle=startAngle;
            dp.sweepAngle=sweepAngle;
            savePath.add(dp);
    	}
    }
    
    /**
     * 画椭圆
     * @param event
     */
    private void drawOval(MotionEvent event) {
    	// Sized like the preview, so the lift point is a corner of a bounding box centred on the
    	// press point. A press at 100,100 and a lift at 130,60 give the box 70,60 to 130,140.
    	if(event.getX()>=pX){
    		ovalWidth=(event.getX()-pX)*2;
    	}else{
    		ovalWidth=(pX-event.getX())*2;
    	}
    	if(event.getY()>=pY){
    		ovalHeight=(event.getY()-pY)*2;
    	}else{
    		ovalHeight=(pY-event.getY())*2;
    	}
    	ovalStartWidth=pX-ovalWidth/2;
    	ovalStartHeight=pY-ovalHeight/2;
    	ovalEndWidth=pX+ovalWidth/2;
    	ovalEndHeight=pY+ovalHeight/2;
    	RectF oval=new RectF(ovalStartWidth, ovalStartHeight, ovalEndWidth, ovalEndHeight);
    	cacheCanvas.drawOval(oval, paint);
        path.reset();
        
      //保存路径
        dp = new DrawPath();
        dp.path = path;
        dp.paint = paint;
        // Only the bounds are stored; undo redraws the oval from arc alone.
        dp.arc=oval;
        dp.type=OVAL;
        savePath.add(dp);
    }
    
    
    /**
     * 撤销
     */
    public void undo() {
    	// An empty or not yet created history makes undo do nothing, not even a redraw.
    	if(savePath != null && savePath.size() >0){
    		// Blank bitmaps, a new path and a paint copy come before the replay. The preview is
    		// cleared too, and any freehand stroke still being built is dropped with the old path.
    		init();
    		initCurve();
    		// The last entry moves to deletePath, and every remaining entry is redrawn in order
    		// with its own stored paint.
    		DrawPath drawPath = savePath.get(savePath.size() - 1);
            deletePath.add(drawPath);
            savePath.remove(savePath.size() - 1);
            Iterator<DrawPath> iter = savePath.iterator();
            while (iter.hasNext()) {
                DrawPath dp = iter.next();
                int type = dp.type;
                switch (type) {
	               case 0://LINE
	                 cacheCanvas.drawLine(dp.pX, dp.pY, dp.getX, dp.getY, dp.paint);
	                break;
	                	
	               case 1://RAYS
	                	cacheCanvas.drawLine(dp.pX, dp.pY, dp.getX, dp.getY, dp.paint);
	                break;
	                	
	               case 2://STRAIGHTLINE
	            	   cacheCanvas.drawLine(dp.pX, dp.pY, dp.getX, dp.getY, dp.paint);
	                break;
	                	
	               case 3://BEZIER
	            	   // Freehand entries replay the Path object saved on lift.
	            	   cacheCanvas.drawPath(dp.path, dp.paint);
	                break;
	                	
	               case 4://RECTANGLE
	            	  cacheCanvas.drawRect(dp.pX, dp.pY, dp.getX, dp.getY,dp.paint); 
	                break;
	                	
	               case 5://CIRCLE
	            	   cacheCanvas.drawCircle(dp.pX, dp.pY, dp.distance, dp.paint);
	                break;
	                	
	               case 6://ARC
	            	   cacheCanvas.drawArc(dp.arc,dp.startAngle,dp.sweepAngle,false, dp.paint);
	                break;
	                	
	               case 7://OVAL
	            	   cacheCanvas.drawOval(dp.arc, dp.paint);
	                break;
                }
                
            }
            invalidate();
           
    	}
    }
    
    /**
     * 获取绘制过的图形
     * @return
     */
    public ArrayList<DrawPath> getDrawPath() {
		// Returns the live list, so changes made by the caller affect what undo replays.
		return savePath;
	}
    
    @Override
    protected void onDraw(Canvas canvas) {
        //将前面已经画过得显示出来
    	this.canvas = canvas;	
    	BitmapPaint = new Paint();
        // Committed shapes are drawn first, then the preview bitmap over them, then the freehand
        // stroke still in progress.
        canvas.drawBitmap(cacheBitmap, 0, 0, BitmapPaint);        
        canvas.drawBitmap(cacheBitmap_curve, 0, 0, BitmapPaint);       
        if (path != null) {
            //实时的显示
            canvas.drawPath(path, paint);
        }else{
        	// A null path after a freehand lift is replaced here, so the next stroke has a Path to
        	// start.
        	path=new Path();
        }
        canvas.drawPath(path_curve, paint);
    }
    
    /**
     * 设置画笔颜色
     * @param color
     */
    public void setColor(int color) {
        //设置颜色
        paintColor = color;
        // updatePaint gives the view a new Paint, so saved DrawPath entries keep their own.
        updatePaint();
    }
    
    /**
     * 设置画笔粗细
     * @param width
     */
    public void setPaintWidth(int width) {
        // The static width changes for every instance, and paint_curve picks it up at its next
        // initCurve.
        paintWidth = width;
        updatePaint();
    }
    
    /**
     * 设置画笔样式
     * @param style
     */
    public void setStyle(int style) {
    	// 1 selects stroke and 2 selects fill. Any other value keeps the current style, though the
    	// paint is still renewed.
    	switch (style) {
			case 1:
	    		 paintStyle = Paint.Style.STROKE;
	    		break;
	    	case 2:
	    		 paintStyle = Paint.Style.FILL;
	    		break;
	    	default:
	    		break;
		}
        updatePaint();
    }
    
    public void  setType(int type){
    	this.type=type;
    	// Switching tools drops any half-finished tap sequence. Its preview stays on screen until
    	// the next initCurve, and lastClickTime is left as it is.
    	isFirstPoint = true;
    	LogUtils.e("type="+type);
    }
    
    /**
     * 清屏
     */
    public void clearScreen() {
        // canvas is only set once onDraw has run, so before the first draw this call only
        // invalidates. The history is emptied too, so undo brings no cleared shape back and
        // saving writes none.
        if (canvas != null) {
            // 重置画布  
        	Paint backPaint = new Paint();  
        	// White is opaque, so the committed bitmap becomes white rather than transparent. The
        	// preview bitmap and deletePath are not touched.
        	backPaint.setColor(Color.WHITE);
            canvas.drawRect(new Rect(0, 0, width, height), backPaint);
            cacheCanvas.drawRect(new Rect(0, 0, width, height), backPaint);
            savePath.clear();
        }
        invalidate();
    }
}
