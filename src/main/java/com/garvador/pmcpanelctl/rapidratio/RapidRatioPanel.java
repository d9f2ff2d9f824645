/*
 * Builds a panel of sixteen buttons, each paired with an indicator view, and turns clicks into
 * indicator changes plus calls to one registered listener. createView must run first, because it
 * inflates the layout and binds every field that onClick uses. Clicks do nothing until
 * setStart(true). Buttons 1452–1455 act as a single-choice group, and 1456 and 1464 toggle.
 * 1460–1462, 1465 and 1466 share the flags that decide whether ratio callbacks fire. Each callback
 * carries either a button code such as 1452 or one of the TYPE_ constants, plus a string value
 * that may be empty.
 */
package com.garvador.pmcpanelctl.rapidratio;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;
import com.garvador.padpanel.utils.ViewUtils;
import com.garvador.pmcpanelctl.RotateViewChooseWay;

public class RapidRatioPanel implements View.OnClickListener {
	private Button mBtn452,mBtn453,mBtn454,mBtn455,mBtn456,mBtn457,mBtn458,mBtn459;
	private Button mBtn460,mBtn461,mBtn462,mBtn463,mBtn464,mBtn465,mBtn466,mBtn467;
       private View  mView452,mView453,mView454,mView455,mView456,mView457,mView458,mView459;
       private View  mView460,mView461,mView462,mView463,mView464,mView465,mView466,mView467;
	/**
	 * isFnc66And61Pressed is the armed state: 1466 sets it in one choose-way mode and 1465 clears
	 * it. While it is set, 1460, 1461 and 1462 send ratio callbacks. isFnc61Pressed tracks only
	 * the 1461 indicator.
	 */
	private boolean isStart,isFnc56Pressed=false,isFnc61Pressed=false,isFnc66And61Pressed=false,isFnc64Pressed=false;
	private View mView;
	/**
	 * These values go through the same type parameter as button codes like 1452, and 0–3 cannot
	 * clash with those 14xx codes.
	 */
	public static final int TYPE_PRICIPAL = 0;//主倍率
	public static final int TYPE_PRICIPAL_REDUCE = 1;//减速
	public static final int TYPE_PRICIPAL_ADD = 2;//加速
	public static final int TYPE_PRICIPAL_STOP = 3;
	/**
	 * Compared against RotateViewChooseWay.mArray[5] to allow 1466. It stays null until
	 * setTxtChooseWay is called, and with null that comparison simply fails.
	 */
	private String mChooseWay;
	
	public View createView(LayoutInflater layout) {
		mView = layout.inflate(R.layout.layout_rapidratio,null);
		mBtn452 = (Button) mView.findViewById(R.id.fnc1452);
		mBtn453 = (Button) mView.findViewById(R.id.fnc1453);
		mBtn454 = (Button) mView.findViewById(R.id.fnc1454);
		mBtn455 = (Button) mView.findViewById(R.id.fnc1455);
		mBtn456 = (Button) mView.findViewById(R.id.fnc1456);
		mBtn457 = (Button) mView.findViewById(R.id.fnc1457);
		mBtn458 = (Button) mView.findViewById(R.id.fnc1458);
		mBtn459 = (Button) mView.findViewById(R.id.fnc1459);
		
		mBtn460 = (Button) mView.findViewById(R.id.fnc1460);
		mBtn461 = (Button) mView.findViewById(R.id.fnc1461);
		mBtn462 = (Button) mView.findViewById(R.id.fnc1462);
		mBtn463 = (Button) mView.findViewById(R.id.fnc1463);
		mBtn464 = (Button) mView.findViewById(R.id.fnc1464);
		mBtn465 = (Button) mView.findViewById(R.id.fnc1465);
		mBtn466 = (Button) mView.findViewById(R.id.fnc1466);
		mBtn467 = (Button) mView.findViewById(R.id.fnc1467);
		
		mView452 = mView.findViewById(R.id.fnc1452view);
		mView453 = mView.findViewById(R.id.fnc1453view);
		mView454 = mView.findViewById(R.id.fnc1454view);
		mView455 = mView.findViewById(R.id.fnc1455view);
		mView456 = mView.findViewById(R.id.fnc1456view);
		mView457 = mView.findViewById(R.id.fnc1457view);
		mView458 = mView.findViewById(R.id.fnc1458view);
		mView459 = mView.findViewById(R.id.fnc1459view);
		
		mView460 = mView.findViewById(R.id.fnc1460view);
		mView461 = mView.findViewById(R.id.fnc1461view);
		mView462 = mView.findViewById(R.id.fnc1462view);
		mView463 = mView.findViewById(R.id.fnc1463view);
		mView464 = mView.findViewById(R.id.fnc1464view);
		mView465 = mView.findViewById(R.id.fnc1465view);
		mView466= mView.findViewById(R.id.fnc1466view);
		mView467 = mView.findViewById(R.id.fnc1467view);
		
		mBtn452.setOnClickListener(this);
		mBtn453.setOnClickListener(this);
		mBtn454.setOnClickListener(this);
		mBtn455.setOnClickListener(this);
		mBtn456.setOnClickListener(this);
		mBtn457.setOnClickListener(this);
		mBtn458.setOnClickListener(this);
		mBtn459.setOnClickListener(this);
		
		mBtn460.setOnClickListener(this);
		mBtn461.setOnClickListener(this);
		mBtn462.setOnClickListener(this);
		mBtn463.setOnClickListener(this);
		mBtn464.setOnClickListener(this);
		mBtn465.setOnClickListener(this);
		mBtn466.setOnClickListener(this);
		mBtn467.setOnClickListener(this);
		
               //defaut:专家模式
		ViewUtils.changeState(mView454, true);
		// With the line above, marks 1454 and 1465 as the starting selections, which matches
		// isFnc66And61Pressed starting false. No callback is sent for these defaults.
		ViewUtils.changeState(mView465, true);
		
		return mView;
	}
	
	public View getView() {
		return mView;
	}
	public void setStart(boolean isStart){
		this.isStart = isStart;
	}

	@Override
	public void onClick(View v) {
		// While isStart is false, clicks are dropped entirely, so neither the indicators nor the
		// flags change.
		if(isStart){
			int id = v.getId();
			// Each of 1452–1455 lights its own indicator, clears the other three, then reports its
			// code with an empty value.
			if (id == R.id.fnc1452) {
				ViewUtils.changeState(mView452, true);
				ViewUtils.changeState(mView453, false);
				ViewUtils.changeState(mView454, false);
				ViewUtils.changeState(mView455, false);
				if(mButtonClick != null){
					mButtonClick.onRapidRatiolButtonClick(1452, "");
				}
			} else if (id == R.id.fnc1453) {
				ViewUtils.changeState(mView452, false);
				ViewUtils.changeState(mView453, true);
				ViewUtils.changeState(mView454, false);
				ViewUtils.changeState(mView455, false);
				if(mButtonClick != null){
					mButtonClick.onRapidRatiolButtonClick(1453, "");
				}
			} else if (id == R.id.fnc1454) {
				ViewUtils.changeState(mView452, false);
				ViewUtils.changeState(mView453, false);
				ViewUtils.changeState(mView454, true);
				ViewUtils.changeState(mView455, false);
				if(mButtonClick != null){
					mButtonClick.onRapidRatiolButtonClick(1454, "");
				}
			} else if (id == R.id.fnc1455) {
				ViewUtils.changeState(mView452, false);
				ViewUtils.changeState(mView453, false);
				ViewUtils.changeState(mView454, false);
				ViewUtils.changeState(mView455, true);
				if(mButtonClick != null){
					mButtonClick.onRapidRatiolButtonClick(1455, "");
				}
			} else if (id == R.id.fnc1456) {
				// The flag flips on every click, for example false to true lights the indicator.
				// The callback does not carry the new state.
				isFnc56Pressed = isFnc56Pressed ? false : true;
				ViewUtils.changeState(mView456, isFnc56Pressed);
				if(mButtonClick != null){
					mButtonClick.onRapidRatiolButtonClick(1456, "");
				}
			} else if (id == R.id.fnc1457 || id == R.id.fnc1458 || id == R.id.fnc1459) {
				// no action
			} else if (id == R.id.fnc1460) {
				// 1460 and 1462 only clear the 1461 indicator if it is lit. When isFnc61Pressed is
				// true, !true gives false, so the expression yields false.
				if (isFnc61Pressed) {
					isFnc61Pressed = !isFnc61Pressed ? true : false;
					ViewUtils.changeState(mView461, isFnc61Pressed);
				}
				// The reduce callback is sent only after 1466 has armed the mode, so before that
				// 1460 just updates the indicator.
				if (isFnc66And61Pressed) {
					if (mButtonClick != null) {
						mButtonClick.onRapidRatiolButtonClick(
								TYPE_PRICIPAL_REDUCE, "");
					}
				}
			} else if (id == R.id.fnc1461) {
				// 1461 can only set its indicator, never clear it, so repeated clicks leave it
				// lit. While armed, every click resends TYPE_PRICIPAL with "300S,100%".
				if (!isFnc61Pressed) {
					isFnc61Pressed = isFnc61Pressed ? false : true;
					ViewUtils.changeState(mView461, isFnc61Pressed);

				}
				if (isFnc66And61Pressed) {
					if (mButtonClick != null) {
						mButtonClick.onRapidRatiolButtonClick(
								TYPE_PRICIPAL, "300S,100%");
					}
				}
			} else if (id == R.id.fnc1462) {
				if (isFnc61Pressed) {
					isFnc61Pressed = isFnc61Pressed ? false : true;
					ViewUtils.changeState(mView461, isFnc61Pressed);
				}
				if (isFnc66And61Pressed) {
					if (mButtonClick != null) {
						mButtonClick.onRapidRatiolButtonClick(
								TYPE_PRICIPAL_ADD, "");
					}
				}
			} else if (id == R.id.fnc1463) {
				// no action
			} else if (id == R.id.fnc1464) {
				// 点动
				isFnc64Pressed = isFnc64Pressed ? false : true;
				// The new toggle state is sent as the string "true" or "false". onAction(0, …)
				// flips this same flag without a callback, so the two paths share one state.
				ViewUtils.changeState(mView464, isFnc64Pressed);
				if (mButtonClick != null) {
					mButtonClick.onRapidRatiolButtonClick(1464, String.valueOf(isFnc64Pressed));
				}
			} else if (id == R.id.fnc1465) {
				// Disarms the ratio buttons, highlights 1465 over 1466 and sends
				// TYPE_PRICIPAL_STOP with "0S". The 1461 indicator is left as it was.
				isFnc66And61Pressed = false;
				ViewUtils.changeState(mView465, true);
				ViewUtils.changeState(mView466, false);
				if (mButtonClick != null) {
					mButtonClick.onRapidRatiolButtonClick(
							TYPE_PRICIPAL_STOP, "0S");
				}
			} else if (id == R.id.fnc1466) {
				// 1466 does nothing unless mChooseWay equals mArray[5]. When not yet armed, it
				// arms the mode, lights 1461 and sends the same callback as 1461. When already
				// armed, it only refreshes the highlights and sends nothing.
				if (RotateViewChooseWay.mArray[5].equals(mChooseWay)) {// 安装调试方式下
					ViewUtils.changeState(mView466, true);
					ViewUtils.changeState(mView465, false);
					if (!isFnc66And61Pressed) {
						isFnc66And61Pressed = true;
						isFnc61Pressed = true;
						ViewUtils.changeState(mView461, isFnc61Pressed);
						if (mButtonClick != null) {
							mButtonClick.onRapidRatiolButtonClick(
									TYPE_PRICIPAL,
									"300S,100%");
						}
					}
				}
			}
		}
	}
	
	/**
	 * 组合方式下左侧按钮点击事件响应
	 */
	public void onAction(int type, Object object) {
		// Only type 0 is handled: it flips isFnc64Pressed and its indicator exactly like 1464 but
		// sends no callback. This method is not gated by isStart, and object is ignored.
		switch (type) {// 判断左侧按钮点击事件
		case 0:
			isFnc64Pressed = isFnc64Pressed ? false : true;
			ViewUtils.changeState(mView464, isFnc64Pressed);
			break;
		default:
			break;
		}
	}
	
	public void setTxtChooseWay(String res) {
		mChooseWay = res;
	}
	/**
	 * type is either a button code or a TYPE_ constant, and value is empty unless a branch above
	 * supplies one.
	 */
	public interface IRapidRatiolButtonClick {
		public void onRapidRatiolButtonClick(int type, String value);
	}
	/**
	 * Null until registered. Every call site checks for null, so clicks before registration still
	 * update indicators.
	 */
	private IRapidRatiolButtonClick mButtonClick;
	public void setRapidRatiolButtonClick(IRapidRatiolButtonClick buttonClick) {
		this.mButtonClick = buttonClick;
	}
	
}
