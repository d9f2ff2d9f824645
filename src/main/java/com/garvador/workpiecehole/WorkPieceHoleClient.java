/*
 * Builds, shows and hides an 800 by 500 dip overlay inside the shared JniUIParamsBase container,
 * where a user sets a blank size, picks a clamp style and draws holes on a DrawPanel. Each of
 * these choices goes out as a string array through the IWorkPieceHole callback. toggle() builds
 * the whole view tree and wires every listener on its first call; later calls only re-add or
 * remove it. The centre area swaps among three pages, and mCurrentShowView tells the confirm
 * button which command to send. Coordinates pass between panel pixels and job units through
 * mRatio, which changePanelSize derives from the blank size, and a 0.001 factor, and positions are
 * sent relative to the panel's bottom-right corner; onAction applies the reverse conversion to
 * positions coming back.
 */
package com.garvador.workpiecehole;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.drawpanel.DrawPanel;
import com.garvador.drawpanel.ShapeData;
import com.garvador.drawpanel.creator.FactoryCreator;
import com.garvador.drawpanel.shape.Circle;
import com.garvador.drawpanel.shape.Rectangle;
import com.garvador.drawpanel.shape.RegularPolygon;
import com.garvador.drawpanel.shape.Shape;
import com.garvador.jniuibase.JniUIParamsBase;

import java.util.List;

public class WorkPieceHoleClient {

	/**
	 * Callback that receives everything this panel produces; of its three methods, only
	 * SendShapesData is called in this class.
	 */
	public interface IWorkPieceHole{

		/**
		 * Each array holds a command name in element 0 (SetBlankSize, SetClampStyle, SetInnerHole
		 * or SetEleWirePunch), followed by that command's arguments as strings.
		 */
		public void SendShapesData(String[] shapesData);

		public Object onWorkAction(int action, Object data);
		
		public void SetWireLinePos(String[] data);
	}
	/**
	 * Panel pixels per job unit, used in every conversion between drawn coordinates and the
	 * numbers shown or sent. It starts at 1, so until changePanelSize runs with a blank size, one
	 * pixel counts as one unit.
	 */
	private double mRatio = 1;
	
	private DrawPanel mDrawPanel;
	
	private TextView mTextView1;
	private TextView mTextView2;
	private TextView mTextView3;
	private TextView mTextView4;
	
	private EditText mEditText1;
	private EditText mEditText2;
	private EditText mEditText3;
	private EditText mEditText4;
	
	private IWorkPieceHole mWorkPieceHole;
	
	private ViewGroup mWorkPieceContainerUp;
	private ViewGroup mWorkPieceContainerCenter;
	private ViewGroup mWorkPieceContainerDown;
	
	private JobSetupView mJobSetupView;
	
	private EditText mEditTextJob1;
	private EditText mEditTextJob2;
	private EditText mEditTextJob3;
	
	/**
	 * Which page the centre area shows: 0 job setup, 1 shape drawing, 2 clamp method. It starts at
	 * 0, matching the job setup page that toggle attaches first, and it decides what the confirm
	 * button sends.
	 */
	private int  mCurrentShowView;
	
	private View mDrawingShapeView;
	
	private RadioButton mButtonCircle;
	private RadioButton mButtonRectangle;
	private RadioButton mButtonTriangle;
	private RadioButton mButtonFive;
	private RadioButton mButtonSix;
	private RadioButton mButtonEight;
	
	private ClampingMethodLayout mClampingMethodLayout;
	
	private WorkPieceLayout mWorkPieceContainer;
	
	private RadioButton mBtnJobSetup;
	private RadioButton mBtnClamp;
	private RadioButton mBtnShape;
	
	private RadioButton mBtnLocation;
	private RadioButton mBtnCertain;
	private RadioButton mBtnCancel;
	
	/**
	 * True while the overlay sits in the shared container; toggle reads and flips it on each call.
	 */
	private boolean mIsShowPanel =false;
	
	private Context mContext;
	
	/**
	 * Draw panel size recorded by the first changePanelSize run that finds the width still 0; it
	 * is the box the scaled panel must fit inside.
	 */
	private int mInitDrawPanelWidth;
	private int mInitDrawPanelHeight;
	/**
	 * Blank width and height parsed from the job setup fields on confirm; changePanelSize does
	 * nothing until both are positive.
	 */
	private double mHopeDrawPanelWidth;
	private double mHopeDrawPanelHeight;
	
	private ShapeData mShapeData;
	
	private Button mChangeBtn;
	
	/**
	 * isAlreadySetSize turns true after the first SetBlankSize send. isClickConfirm turns true
	 * once holes are sent with SetInnerHole, and nothing in this class sets it back, so from then
	 * on job size and clamp style are refused and the location button responds.
	 */
	private boolean isAlreadySetSize = false;
	private boolean isClickConfirm = false;
	
	/**
	 * mCurrentShape is the last shape the draw panel reported; mConfirmShape is the one that was
	 * current when holes were sent, and the resize button leaves that shape alone.
	 */
	private Shape mCurrentShape;
	private Shape mConfirmShape;
	
	public WorkPieceHoleClient(Context context){
		mContext  = context;
	}
	

	/**
	 * Handles three cases. The first call builds, wires and adds the panel. A later call while it
	 * is hidden only re-adds it. A call while it is shown removes it. Every case clears all views
	 * in the shared container, not just this panel.
	 */
	public void toggle() {
		
		if(!mIsShowPanel&&null==mWorkPieceContainer){
			mIsShowPanel =true;
			
			// 800 by 500 dip, converted to pixels for the current screen density.
			final FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 800, mContext.getResources().getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, mContext.getResources().getDisplayMetrics()));
			
			mWorkPieceContainer  = (WorkPieceLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_workpiecehole, null);
			
			// The inflated layout exposes three groups by index: 0 holds the page tabs, 1 the
			// swapped page, 2 the bottom buttons.
			mWorkPieceContainerUp = mWorkPieceContainer.getViewgroupByIndex(0);
			mWorkPieceContainerCenter = mWorkPieceContainer.getViewgroupByIndex(1);
			mWorkPieceContainerDown = mWorkPieceContainer.getViewgroupByIndex(2);
			
			View viewControlBtnUp  = LayoutInflater.from(mContext).inflate(R.layout.layout_workpiecehole_control_btn, mWorkPieceContainerUp, false);
			
			mBtnJobSetup = (RadioButton) viewControlBtnUp.findViewById(R.id.job_setup);
			mBtnClamp = (RadioButton) viewControlBtnUp.findViewById(R.id.clamp_method);
			mBtnShape = (RadioButton) viewControlBtnUp.findViewById(R.id.shape_draw);
			
			mWorkPieceContainerUp.addView(viewControlBtnUp);
			
			mBtnJobSetup.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each tab empties the centre group, adds its own page and records its index;
					// the location button is visible only on the drawing page.
					mCurrentShowView  = 0;
					mWorkPieceContainerCenter.removeAllViews();
					mWorkPieceContainerCenter.addView(mJobSetupView);
					mBtnLocation.setVisibility(View.INVISIBLE);
				}
			});
			
			mBtnShape.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mCurrentShowView = 1;
					mWorkPieceContainerCenter.removeAllViews();
					mWorkPieceContainerCenter.addView(mDrawingShapeView);
					mBtnLocation.setVisibility(View.VISIBLE);
					// changePanelSize runs 100 ms later rather than at once; on its first sizing
					// run it records the panel's current width and height, which read 0 for a view
					// not yet laid out.
					mBtnShape.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							changePanelSize();
						}
					}
					, 100);
				}
			});
			
			mBtnClamp.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mCurrentShowView = 2;
					mWorkPieceContainerCenter.removeAllViews();
					mWorkPieceContainerCenter.addView(mClampingMethodLayout);
					mBtnLocation.setVisibility(View.INVISIBLE);
				}
			});
			
			//作业初始化
			mJobSetupView = (JobSetupView) LayoutInflater.from(mContext).inflate(R.layout.layout_jobsetup, mWorkPieceContainerCenter, false);
			// Only the job setup page is attached now; the drawing and clamp pages are inflated
			// unattached and swapped in by their tabs.
			mWorkPieceContainerCenter.addView(mJobSetupView);
			
			mEditTextJob1 = (EditText) mJobSetupView.findViewById(R.id.jobsetup_edit1);
			mEditTextJob2 = (EditText) mJobSetupView.findViewById(R.id.jobsetup_edit2);
			mEditTextJob3 = (EditText) mJobSetupView.findViewById(R.id.jobsetup_edit3);
			
			//形状绘制
			mDrawingShapeView = LayoutInflater.from(mContext).inflate(R.layout.layout_drawing_shape, mWorkPieceContainerCenter, false);
			
			mDrawPanel = (DrawPanel) mDrawingShapeView.findViewById(R.id.drawpanel);
			
			mEditText1 = (EditText) mDrawingShapeView.findViewById(R.id.drawpanel_edit1);
			mEditText2 = (EditText) mDrawingShapeView.findViewById(R.id.drawpanel_edit2);
			mEditText3 = (EditText) mDrawingShapeView.findViewById(R.id.drawpanel_edit3);
			mEditText4 = (EditText) mDrawingShapeView.findViewById(R.id.drawpanel_edit4);
			
			mTextView1 = (TextView) mDrawingShapeView.findViewById(R.id.drawpanel_text1);
			mTextView2 = (TextView) mDrawingShapeView.findViewById(R.id.drawpanel_text2);
			mTextView3 = (TextView) mDrawingShapeView.findViewById(R.id.drawpanel_text3);
			mTextView4 = (TextView) mDrawingShapeView.findViewById(R.id.drawpanel_text4);
			mChangeBtn = (Button) mDrawingShapeView.findViewById(R.id.btn_change_size);
			
			//默认绘制圆形
			mDrawPanel.onAction(0, FactoryCreator.TYPE_CIRCLE);
			mDrawPanel.setHandleClickDrawingRange(true);
			mDrawPanel.setBackgroundColor(Color.parseColor("#b0bec9"));
			
			mChangeBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Applies the typed values to the panel as action 2, except when the selected
					// shape is the one already sent with SetInnerHole. An empty field counts as 0.
					if(mCurrentShape == null || mCurrentShape != mConfirmShape){
						if(null==mShapeData){
							mShapeData = new ShapeData();
						}
						
						// Fields are in job units and are scaled by mRatio; y is flipped back from
						// the bottom edge. Example: ratio 3, panel height 300, fields 10, 20, 5
						// give lastX 30, lastY 300 - 60 = 240, radius 15 and currentX 45.
						mShapeData.mLastPointX = (float) (Float.parseFloat(TextUtils.isEmpty(mEditText1.getText().toString())?"0":mEditText1.getText().toString())*mRatio);
						mShapeData.mLastPointY = (float) (mDrawPanel.getHeight()-Float.parseFloat(TextUtils.isEmpty(mEditText2.getText().toString())?"0":mEditText2.getText().toString())*mRatio);
						mShapeData.mRadius = (float) (Float.parseFloat(TextUtils.isEmpty(mEditText3.getText().toString())?"0":mEditText3.getText().toString())*mRatio);
						mShapeData.currentX =(float) (mShapeData.mLastPointX + Float.parseFloat(TextUtils.isEmpty(mEditText3.getText().toString())?"0":mEditText3.getText().toString())*mRatio);
						mShapeData.currentY =(float) (mShapeData.mLastPointY + Float.parseFloat(TextUtils.isEmpty(mEditText4.getText().toString())?"0":mEditText4.getText().toString())*mRatio);
						
						mDrawPanel.onAction(2, mShapeData);
						
					}
						
					
				}
			});
			
			mDrawPanel.setDrawPanelListener(new DrawPanel.OnDrawPanelListener() {
				
				@Override
				public void onPanelAction(int action, Object object) {
					
					// Action 1 delivers a shape from the panel, and its geometry is written back
					// into the fields in job units, with y taken from the bottom edge as the
					// resize button expects.
					switch (action) {
					case 1:
						mTextView1.setText(mContext.getString(R.string.center_x));
						// The fourth field is hidden by default; only the rectangle case shows it,
						// for height.
						mTextView4.setVisibility(View.INVISIBLE);
						mEditText4.setVisibility(View.INVISIBLE);
						Shape shape = (Shape) object;
						mCurrentShape = shape;
						switch (shape.getShapeType()) {
						case FactoryCreator.TYPE_CIRCLE:
							Circle circle = (Circle) object;
							mTextView3.setText(mContext.getString(R.string.radius));
							// Example: ratio 3, panel height 300, lastY 240 shows (300 - 240) / 3
							// = 20.
							mEditText1.setText(""+(shape.getLastPointX()/mRatio));
							mEditText2.setText(""+((mDrawPanel.getHeight()-shape.getLastPointY())/mRatio));
							mEditText3.setText(""+(circle.getRadius()/mRatio));
							break;
						case FactoryCreator.TYPE_RECTANGLE:
							Rectangle rectangle = (Rectangle) object;
							mTextView1.setText(mContext.getString(R.string.left_x));
							mTextView3.setText(mContext.getString(R.string.width));
							mTextView4.setText(mContext.getString(R.string.height));
							mEditText1.setText(""+(rectangle.getLastPointX()/mRatio));
							// The y value is shown flipped, measured from the panel's bottom edge.
							mEditText2.setText(""+((mDrawPanel.getHeight()-rectangle.getLastPointY())/mRatio));
							// Width and height use absolute corner differences, so they are
							// positive whichever way the rectangle was dragged.
							mEditText3.setText(""+(Math.abs(rectangle.getCurrentX()-rectangle.getLastPointX())/mRatio));
							mEditText4.setText(""+(Math.abs(rectangle.getCurrentY()-rectangle.getLastPointY())/mRatio));
							
							mTextView4.setVisibility(View.VISIBLE);
							mEditText4.setVisibility(View.VISIBLE);
							
							break;
						case FactoryCreator.TYPE_REGULAR_POLYGON_THREE:
						case FactoryCreator.TYPE_REGULAR_POLYGON_FIVE:
						case FactoryCreator.TYPE_REGULAR_POLYGON_SIX:
						case FactoryCreator.TYPE_REGULAR_POLYGON_EIGHT:
							RegularPolygon regularPolygon = (RegularPolygon) object;
							mTextView3.setText(mContext.getString(R.string.circle_radius));
							mEditText1.setText(""+(regularPolygon.getLastPointX()/mRatio));
							mEditText2.setText(""+((mDrawPanel.getHeight()-regularPolygon.getLastPointY())/mRatio));
							
							mEditText3.setText(""+(regularPolygon.getRadius()/mRatio));
							break;
						default:
							break;
						}
						break;

					default:
						break;
					}
					
				}
			});
			
		//形状选择RadioButton
			mDrawingShapeView.setBackgroundColor(Color.parseColor("#f0f0f0"));
			mButtonCircle = (RadioButton) mDrawingShapeView.findViewById(R.id.circle);
			mButtonRectangle = (RadioButton) mDrawingShapeView.findViewById(R.id.rectangle);
			mButtonTriangle = (RadioButton) mDrawingShapeView.findViewById(R.id.polygon_3);
			mButtonFive = (RadioButton) mDrawingShapeView.findViewById(R.id.five_poly);
			mButtonSix = (RadioButton) mDrawingShapeView.findViewById(R.id.six_poly);
			mButtonEight = (RadioButton) mDrawingShapeView.findViewById(R.id.eight_poly);
			
			// Action 0 picks which shape type the panel draws next; each radio button passes its
			// own type.
			mButtonCircle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mDrawPanel.onAction(0, FactoryCreator.TYPE_CIRCLE);
				}
			});
			
			mButtonRectangle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mDrawPanel.onAction(0, FactoryCreator.TYPE_RECTANGLE);
				}
			});
			
			mButtonTriangle.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mDrawPanel.onAction(0, FactoryCreator.TYPE_REGULAR_POLYGON_THREE);
				}
			});
			
			mButtonFive.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mDrawPanel.onAction(0, FactoryCreator.TYPE_REGULAR_POLYGON_FIVE);
				}
			});
			
			mButtonSix.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mDrawPanel.onAction(0, FactoryCreator.TYPE_REGULAR_POLYGON_SIX);
				}
			});
			
			mButtonEight.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mDrawPanel.onAction(0, FactoryCreator.TYPE_REGULAR_POLYGON_EIGHT);
				}
			});
			
			//装夹方式选择
			mClampingMethodLayout  = (ClampingMethodLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_clampingmethod, mWorkPieceContainerCenter, false);
			
			View viewBottom = LayoutInflater.from(mContext).inflate(R.layout.layout_workpiecehole_bottom_btn, mWorkPieceContainerDown, false);
			mWorkPieceContainerDown.addView(viewBottom);
			mBtnLocation = (RadioButton) viewBottom.findViewById(R.id.location);
			mBtnCertain = (RadioButton) viewBottom.findViewById(R.id.certain);
			mBtnCancel = (RadioButton) viewBottom.findViewById(R.id.cancel);
			
			mBtnLocation.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Works only after holes have been confirmed and only while the panel has both
					// a selected shape and a touch point; otherwise nothing is sent.
					if(!isClickConfirm){
						return;
					}
					Shape shape  = mDrawPanel.getSelectShape();
					PointF pointF =  mDrawPanel.getTouchPointF();
					if(shape==null||pointF==null){
						return ;
					}
					
					// Element 1 reads type@size@position@touch point; every length is divided by
					// mRatio and multiplied by 0.001, and every position is taken relative to the
					// panel's width and height.
					String[] shapesData  = new String[2];
					shapesData[0] = "SetEleWirePunch";

					
						switch (shape.getShapeType()) {
						case FactoryCreator.TYPE_CIRCLE:
							// Circles use type 32. Example: ratio 3, panel 600 by 300, radius 15,
							// centre (150, 240) gives 0.005, then -0.15 and -0.02.
							shapesData[1] = "32"+"@"+shape.getRadius()/mRatio*0.001f+",@"+
											(shape.getLastPointX()-mDrawPanel.getWidth())/mRatio*0.001f+","+
											(shape.getLastPointY()-mDrawPanel.getHeight())/mRatio*0.001f+"@"+
											(pointF.x-mDrawPanel.getWidth())/mRatio*0.001f+","+
											(pointF.y-mDrawPanel.getHeight())/mRatio*0.001f;
							
							break;
						case FactoryCreator.TYPE_REGULAR_POLYGON_THREE:
						case FactoryCreator.TYPE_REGULAR_POLYGON_FIVE:
						case FactoryCreator.TYPE_REGULAR_POLYGON_SIX:
						case FactoryCreator.TYPE_REGULAR_POLYGON_EIGHT:
							RegularPolygon regularPolygon = (RegularPolygon) shape;
							// A regular polygon sends its vertex count where a circle sends 32,
							// then its radius and centre in the same layout.
							shapesData[1] = regularPolygon.getPolygonNum()+"@"+regularPolygon.getRadius()/mRatio*0.001f+","+"@"+
											(regularPolygon.getLastPointX()-mDrawPanel.getWidth())/mRatio*0.001f+","+
											(regularPolygon.getLastPointY()-mDrawPanel.getHeight())/mRatio*0.001f+"@"+
											(pointF.x-mDrawPanel.getWidth())/mRatio*0.001f+","+
											(pointF.y-mDrawPanel.getHeight())/mRatio*0.001f;
							
							break;
						case FactoryCreator.TYPE_RECTANGLE:
							Rectangle rectangle = (Rectangle) shape;
							// Rectangles use type 4; their size part holds two numbers, width and
							// height, instead of a radius.
							float width = Math.abs(rectangle.getCurrentX()-rectangle.getLastPointX());
							float height = Math.abs(rectangle.getCurrentY()-rectangle.getLastPointY());
							// For a rectangle, the position sent is the centre, midway between the
							// two stored corners, while the size sent is the full width and height.
							shapesData[1] = 4+"@"+width/mRatio*0.001f+","+height/mRatio*0.001f+"@"+
											((rectangle.getLastPointX()+rectangle.getCurrentX())/2-mDrawPanel.getWidth())/mRatio*0.001f+","+
											((rectangle.getLastPointY()+rectangle.getCurrentY())/2-mDrawPanel.getHeight())/mRatio*0.001f+"@"+
											(pointF.x-mDrawPanel.getWidth())/mRatio*0.001f+","+
											(pointF.y-mDrawPanel.getHeight())/mRatio*0.001f;
							break;
	
						default:
							break;
					}

					// A shape type not listed leaves element 1 null, and the array is still sent.
					mWorkPieceHole.SendShapesData(shapesData);
				}
			});
			
			mBtnCertain.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// No command is sent until a callback has been set through setWorkPieceHole.
					if(null==mWorkPieceHole){
						return;
					}
					
					if(mCurrentShowView==0){
						if(isClickConfirm){
							// After holes are confirmed, job size changes are refused with a short
							// toast and nothing is sent.
							Toast.makeText(JniUIParamsBase.getmContext(), "工件正在加工，不能加工", Toast.LENGTH_SHORT).show();
						}else{
							double hopeWidth;
							double hopeHeight;
							try{
								// Only width and height are parsed; the third field is passed on
								// as raw text.
								hopeWidth = Double.parseDouble(mEditTextJob1.getText().toString());
								hopeHeight = Double.parseDouble(mEditTextJob2.getText().toString());
							}catch(NumberFormatException e){
								return;
							}
							
							// Once a size has been sent, a later width or height above 335 is
							// ignored without notice, while the first setting takes any value. An
							// empty or non-numeric field is ignored without notice.
							if(isAlreadySetSize&&(hopeWidth>335||hopeHeight>335)){
								return;
							}
							mHopeDrawPanelWidth = hopeWidth;
							mHopeDrawPanelHeight = hopeHeight;
							
							String[] shapesData  = new String[4];
							shapesData[0] = "SetBlankSize";
							shapesData[1] =mEditTextJob1.getText().toString();
							shapesData[2] =mEditTextJob2.getText().toString();
							shapesData[3] =mEditTextJob3.getText().toString();
							mWorkPieceHole.SendShapesData(shapesData);
							
							// From here on, the 335 limit above applies to every later size.
							isAlreadySetSize = true;
						}
					}else if (mCurrentShowView == 2) {
						if(isClickConfirm){
							Toast.makeText(JniUIParamsBase.getmContext(), "工件正在加工，不能加工", Toast.LENGTH_SHORT).show();
						}else{
							String[] shapesData  = new String[2];
							shapesData[0] = "SetClampStyle";
							// The clamp layout's selection index is sent one-based.
							shapesData[1] =String.valueOf(mClampingMethodLayout.getSelectNum()+1);
							mWorkPieceHole.SendShapesData(shapesData);
						}
					}else if(mCurrentShowView==1){
						// Sends one entry per shape in the panel's memento list after the command
						// name, in the order type@x@y@size. A null list sends nothing and leaves
						// isClickConfirm unchanged.
						List<Shape>  shapes =  mDrawPanel.getMementoList();
						if(null!=shapes){
							String[] shapesData  = new String[shapes.size()+1];
							shapesData[0] = "SetInnerHole";
							
							for (int i = 0; i < shapes.size(); i++) {
								Shape shape = shapes.get(i);
								switch (shape.getShapeType()) {
								case FactoryCreator.TYPE_CIRCLE:
									shapesData[i+1] = 32+"@"+(shape.getLastPointX()-mDrawPanel.getWidth())/mRatio*0.001f+"@"+
													(shape.getLastPointY()-mDrawPanel.getHeight())/mRatio*0.001f+"@"+
													shape.getRadius()/mRatio*0.001f;
									
									break;
								case FactoryCreator.TYPE_REGULAR_POLYGON_THREE:
								case FactoryCreator.TYPE_REGULAR_POLYGON_FIVE:
								case FactoryCreator.TYPE_REGULAR_POLYGON_SIX:
								case FactoryCreator.TYPE_REGULAR_POLYGON_EIGHT:
									RegularPolygon regularPolygon = (RegularPolygon) shape;
									// A regular polygon again sends its vertex count in place of a
									// type code.
									shapesData[i+1] = regularPolygon.getPolygonNum()+"@"+(regularPolygon.getLastPointX()-mDrawPanel.getWidth())/mRatio*0.001f+"@"+
													(regularPolygon.getLastPointY()-mDrawPanel.getHeight())/mRatio*0.001f+"@"+
													regularPolygon.getRadius()/mRatio*0.001f;
									break;
								case FactoryCreator.TYPE_RECTANGLE:
									Rectangle rectangle = (Rectangle) shape;
									float width = Math.abs(rectangle.getCurrentX()-rectangle.getLastPointX());
									float height = Math.abs(rectangle.getCurrentY()-rectangle.getLastPointY());
									// A rectangle sends its first corner plus half the absolute
									// width and height as the position, then half width and half
									// height as two sizes.
									shapesData[i+1] = 4+"@"+(rectangle.getLastPointX()+width/2-mDrawPanel.getWidth())/mRatio*0.001f+"@"+
													(rectangle.getLastPointY()+height/2-mDrawPanel.getHeight())/mRatio*0.001f+"@"+
													width/2/mRatio*0.001f+"@"+
													height/2/mRatio*0.001f;
									break;

								default:
									break;
								}
							}
							
							mWorkPieceHole.SendShapesData(shapesData);
							
							// This locks job size and clamp style, enables the location button and
							// marks the current shape so that the resize button skips it.
							isClickConfirm = true;
							mConfirmShape = mCurrentShape;
						}
						
					}
					
				}
			});
			
			mBtnCancel.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Cancel calls toggle, which removes the panel while it is shown; views and
					// state are kept for the next toggle.
					toggle();
				}
			});
			
			// The same remove-and-add is repeated once more after 100 ms with the same layout
			// params.
			JniUIParamsBase.getMllContainer().removeAllViews();
			JniUIParamsBase.getMllContainer().addView(mWorkPieceContainer, clp);
			JniUIParamsBase.getMllContainer().postDelayed(new Runnable() {

				@Override
				public void run() {
				JniUIParamsBase.getMllContainer().removeAllViews();
				JniUIParamsBase.getMllContainer().addView(mWorkPieceContainer, clp);

				}
			}
			, 100);
			
			
		}else{			
			// Re-shows the panel already built, with fresh 800 by 500 dip params; the views and
			// their listeners are reused.
			if(!mIsShowPanel&&null!=mWorkPieceContainer){
				mIsShowPanel =true;
				JniUIParamsBase.getMllContainer().removeAllViews();
				final FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 800, mContext.getResources().getDisplayMetrics()), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500, mContext.getResources().getDisplayMetrics()));
				JniUIParamsBase.getMllContainer().addView(mWorkPieceContainer, clp);
			}else{
				mIsShowPanel = false;
				JniUIParamsBase.getMllContainer().removeAllViews();
			}
		}
		
	}
	
	public void changePanelSize() {
		// Nothing is resized until a job size with both sides positive has been entered; until
		// then mRatio keeps its last value, which starts at one pixel a unit.
		if(mHopeDrawPanelHeight>0&&mHopeDrawPanelWidth>0){
			// When this is 0, the panel's current size is taken as the box to fit. If the panel
			// has not been laid out yet, both sizes read 0 and a later run tries again.
			if(0==mInitDrawPanelWidth){
				mInitDrawPanelWidth = mDrawPanel.getWidth();
				mInitDrawPanelHeight = mDrawPanel.getHeight();
			}
			
			int panelWidth;
			int panelHeight = mInitDrawPanelHeight;
			mRatio = 1;
			
			// Fits by height first, then falls back to width if the result is too wide. With a 600
			// by 400 box, a 100 by 200 blank gives ratio 2 and a 200 by 400 panel. A 200 by 100
			// blank first gives ratio 4 and width 800, so the ratio becomes 3 and the panel 600 by
			// 300.
			mRatio = panelHeight/mHopeDrawPanelHeight;
			panelWidth = (int) (mHopeDrawPanelWidth*mRatio);
			if(panelWidth<mInitDrawPanelWidth){
				panelHeight = mInitDrawPanelHeight;
			}else{
				mRatio = mInitDrawPanelWidth/mHopeDrawPanelWidth;
				panelHeight = (int) (mHopeDrawPanelHeight*mRatio);
				panelWidth  = mInitDrawPanelWidth;
			}
			
			// New RelativeLayout params carry only the size, so any margins or rules the panel had
			// before are replaced.
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panelWidth, panelHeight);
			mDrawPanel.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Only action 1 is handled. Its object's text splits at commas into an id and an x, y in sent
	 * units; these are turned back into panel pixels and passed to the panel as action 3. The
	 * object is returned unchanged for every action.
	 */
	public Object onAction(int action, Object object) {
		
		switch (action) {
		case 1:
			String []positions = object.toString().split(",");
			float x = Float.parseFloat(positions[1]);
			float y  = Float.parseFloat(positions[2]);
			
			// The inverse of the send encoding. Example: x -0.15, ratio 3, width 600 gives -150 *
			// 3 + 600 = 150 pixels.
			double xReal = (x)/0.001f*mRatio+mDrawPanel.getWidth();
			double yReal = (y)/0.001f*mRatio+mDrawPanel.getHeight();
			
			Log.e("zxc","xReal = "+xReal+" yReal="+yReal);
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(positions[0]).append(",");
			stringBuilder.append(xReal).append(",");
			stringBuilder.append(yReal);
			
			mDrawPanel.onAction(3, stringBuilder.toString());
			
			break;

		default:
			break;
		}

		return object;
	}
	
	/**
	 * The confirm button returns at once while this is null.
	 */
	public void setWorkPieceHole(IWorkPieceHole workPieceHole){
		mWorkPieceHole = workPieceHole;
	}
	
	/**
	 * Null until the first toggle has built the views.
	 */
	public 	DrawPanel getDrawPanel() {
		return mDrawPanel;
	}
	
}
