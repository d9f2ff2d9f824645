/*
 * Turns presses on a digit and symbol keypad into text, choosing digits when mShiftTop is true and
 * symbols when it is false. Unlike BottomPanel2, the flag is toggled by a key on the panel itself
 * (id 424) and read back through isShiftTop. While started, every press goes to
 * onLeftPanelButtonClick, and then any produced character goes to onReturnText. createView must
 * run first, and setStart(true) must be called before presses are handled.
 */
package com.garvador.padpanel.hnc210a.bottom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.R;

public class BottomPanel3 implements View.OnClickListener{
	private View mView;
	private Button mBtn401;
	private Button mBtn402;
	private Button mBtn403;
	private Button mBtn404;
	private Button mBtn405;
	private Button mBtn406;
	
	private Button mBtn407;
	private Button mBtn408;
	private Button mBtn409;
	private Button mBtn410;
	private Button mBtn411;
	private Button mBtn412;
	private Button mBtn413;
	
	private Button mBtn414;
	private Button mBtn415;
	private Button mBtn416;
	private Button mBtn417;
	private Button mBtn418;
	
	private Button mBtn419;
	private Button mBtn420;
	private Button mBtn421;
	private Button mBtn422;
	private Button mBtn423;
	
	private Button mBtn424;
	private Button mBtn425;
	private Button mBtn426;
	private Button mBtn427;
	private Button mBtn428;
	private Button mBtn429;
	private Button mBtn430;
	
	private ILeftPanelButtonClick mButtonClick;
	
	/**
	 * False by default, so presses neither produce text nor toggle the mode until setStart(true).
	 */
	private boolean mStart;
	
	//true 时输出数字，false 时输出符号
	private boolean mShiftTop = true;
	
	
	/**
	 * Binds all thirty ids from 401 to 430 to this listener; many of them produce no text in
	 * onClick but are still reported to onLeftPanelButtonClick.
	 */
	public View createView(LayoutInflater inflater) {
		mView = inflater.inflate(R.layout.hnc210a_layout_bottom_panel3, null);
		
		mBtn401 = (Button) mView.findViewById(R.id.hnc210a401);
		mBtn402 = (Button) mView.findViewById(R.id.hnc210a402);
		mBtn403 = (Button) mView.findViewById(R.id.hnc210a403);
		mBtn404 = (Button) mView.findViewById(R.id.hnc210a404);
		mBtn405 = (Button) mView.findViewById(R.id.hnc210a405);
		mBtn406 = (Button) mView.findViewById(R.id.hnc210a406);
		
		mBtn407 = (Button) mView.findViewById(R.id.hnc210a407);
		mBtn408 = (Button) mView.findViewById(R.id.hnc210a408);
		mBtn409 = (Button) mView.findViewById(R.id.hnc210a409);
		mBtn410 = (Button) mView.findViewById(R.id.hnc210a410);
		mBtn411 = (Button) mView.findViewById(R.id.hnc210a411);
		mBtn412 = (Button) mView.findViewById(R.id.hnc210a412);
		mBtn413 = (Button) mView.findViewById(R.id.hnc210a413);
		
		mBtn414 = (Button) mView.findViewById(R.id.hnc210a414);
		mBtn415 = (Button) mView.findViewById(R.id.hnc210a415);
		mBtn416 = (Button) mView.findViewById(R.id.hnc210a416);
		mBtn417 = (Button) mView.findViewById(R.id.hnc210a417);
		mBtn418 = (Button) mView.findViewById(R.id.hnc210a418);
		
		mBtn419 = (Button) mView.findViewById(R.id.hnc210a419);
		mBtn420 = (Button) mView.findViewById(R.id.hnc210a420);
		mBtn421 = (Button) mView.findViewById(R.id.hnc210a421);
		mBtn422 = (Button) mView.findViewById(R.id.hnc210a422);
		mBtn423 = (Button) mView.findViewById(R.id.hnc210a423);
		
		mBtn424 = (Button) mView.findViewById(R.id.hnc210a424);
		mBtn425 = (Button) mView.findViewById(R.id.hnc210a425);
		mBtn426 = (Button) mView.findViewById(R.id.hnc210a426);
		mBtn427 = (Button) mView.findViewById(R.id.hnc210a427);
		mBtn428 = (Button) mView.findViewById(R.id.hnc210a428);
		mBtn429 = (Button) mView.findViewById(R.id.hnc210a429);
		mBtn430 = (Button) mView.findViewById(R.id.hnc210a430);
		
		mBtn401.setOnClickListener(this);
		mBtn402.setOnClickListener(this);
		mBtn403.setOnClickListener(this);
		mBtn404.setOnClickListener(this);
		mBtn405.setOnClickListener(this);
		mBtn406.setOnClickListener(this);
		
		mBtn407.setOnClickListener(this);
		mBtn408.setOnClickListener(this);
		mBtn409.setOnClickListener(this);
		mBtn410.setOnClickListener(this);
		mBtn411.setOnClickListener(this);
		mBtn412.setOnClickListener(this);
		mBtn413.setOnClickListener(this);
		
		mBtn414.setOnClickListener(this);
		mBtn415.setOnClickListener(this);
		mBtn416.setOnClickListener(this);
		mBtn417.setOnClickListener(this);
		mBtn418.setOnClickListener(this);
		
		mBtn419.setOnClickListener(this);
		mBtn420.setOnClickListener(this);
		mBtn421.setOnClickListener(this);
		mBtn422.setOnClickListener(this);
		mBtn423.setOnClickListener(this);
		
		mBtn424.setOnClickListener(this);
		mBtn425.setOnClickListener(this);
		mBtn426.setOnClickListener(this);
		mBtn427.setOnClickListener(this);
		mBtn428.setOnClickListener(this);
		mBtn429.setOnClickListener(this);
		mBtn430.setOnClickListener(this);
		
		
		return mView;
	}
	
	public View getView(){
		return mView;
	}
	
	@Override
	public void onClick(View v) {
		if(mStart){
			int id = v.getId();
			// Stays empty for keys without a character: 401 to 406, 419 to 423, 425 to 430 and the
			// mode key 424 all leave it so, and onReturnText is then skipped.
			String selectText = "";
			if(id == R.id.hnc210a401){
				
			}else if(id == R.id.hnc210a402){
				
			}else if(id == R.id.hnc210a403){
				
			}else if(id == R.id.hnc210a404){
				
			}else if(id == R.id.hnc210a405){
				
			}else if(id == R.id.hnc210a406){
				
			}else if(id == R.id.hnc210a407){
				// Example: with the flag true key 407 gives "1"; after one press on 424 the same
				// key gives a double quote.
				if(mShiftTop){
					selectText = "1";
				}else{
					selectText = "\"";
				}
			}else if(id == R.id.hnc210a408){
				if(mShiftTop){
					selectText = "2";
				}else{
					selectText = ";";
				}
			}else if(id == R.id.hnc210a409){
				if(mShiftTop){
					selectText = "3";
				}else{
					// Escaped literals such as this one and the backslash below each yield exactly
					// one character.
					selectText = "\'";
				}
			}else if(id == R.id.hnc210a410){
				if(mShiftTop){
					selectText = "4";
				}else{
					selectText = "\\";
				}
			}else if(id == R.id.hnc210a411){
				if(mShiftTop){
					selectText = "5";
				}else{
					selectText = "#";
				}
			}else if(id == R.id.hnc210a412){
				if(mShiftTop){
					// In digit mode this key gives a decimal point, so that mode covers the ten
					// digits plus "." and "-".
					selectText = ".";
				}else{
					selectText = "+";
				}
			}else if(id == R.id.hnc210a413){
				if(mShiftTop){
					selectText = "6";
				}else{
					selectText = "^";
				}
			}else if(id == R.id.hnc210a414){
				if(mShiftTop){
					selectText = "7";
				}else{
					selectText = "[";
				}
			}else if(id == R.id.hnc210a415){
				if(mShiftTop){
					selectText = "8";
				}else{
					selectText = "]";
				}
			}else if(id == R.id.hnc210a416){
				if(mShiftTop){
					selectText = "9";
				}else{
					selectText = "*";
				}
			}else if(id == R.id.hnc210a417){
				if(mShiftTop){
					selectText = "0";
				}else{
					selectText = "/";
				}
			}else if(id == R.id.hnc210a418){
				if(mShiftTop){
					selectText = "-";
				}else{
					selectText = "=";
				}
			}else if(id == R.id.hnc210a419){
				
			}else if(id == R.id.hnc210a420){
				
			}else if(id == R.id.hnc210a421){
				
			}else if(id == R.id.hnc210a422){
				
			}else if(id == R.id.hnc210a423){
				
			}else if(id == R.id.hnc210a424){
				// The toggle happens before the callbacks below, so a caller reading isShiftTop
				// inside onLeftPanelButtonClick already sees the new mode; the key itself returns
				// no text, and a second press restores the previous mode.
				mShiftTop = !mShiftTop;
			}else if(id == R.id.hnc210a425){
				
			}else if(id == R.id.hnc210a426){
				
			}else if(id == R.id.hnc210a427){
				
			}else if(id == R.id.hnc210a428){
				
			}else if(id == R.id.hnc210a429){
				
			}else if(id == R.id.hnc210a430){
				
			}
			// Called for every press handled while started, with or without text, and always
			// before onReturnText.
			if(mButtonClick != null){
				mButtonClick.onLeftPanelButtonClick(v);
			}
			if(!TextUtils.isEmpty(selectText)){
				if(mButtonClick != null){
					mButtonClick.onReturnText(selectText);
				}
			}
		}
	}
	
	public void setLeftPanelButtonClick(ILeftPanelButtonClick iLeftPanelButtonClick){
		mButtonClick = iLeftPanelButtonClick;
	}
	
	/**
	 * Reflects every toggle made by key 424; this class has no setter, so the mode changes only
	 * through that key.
	 */
	public boolean isShiftTop(){
		return mShiftTop;
	}
	
	public void setStart(boolean start){
		mStart = start; 
	}
	
	/**
	 * Uses the same method names as the interface in BottomPanel2 but is its own type, so a shared
	 * handler must implement both.
	 */
	public interface ILeftPanelButtonClick{
		public void onLeftPanelButtonClick(View view);
		public void onReturnText(String letter);
	}
	
}
