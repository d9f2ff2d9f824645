/*
 * Shows one program as a title plus lines handed to a DetailProgramRender, translating this
 * class's action codes into the renderer's (5 becomes 2; 3 and 4 stay the same). Programs arrive
 * as one string with ';' between lines.
 */
package com.garvador.padpanel.faximenzi.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.showpanel.detail.DetailProgramRender;

import java.util.List;

public class ShowPanelProgDetail {

	private TextView mTxtTitle;
	
	private DetailProgramRender mDetailProgramRender;
	
	private View mView;
	private StringBuffer mProgramBuffer;
	
	public void createView(ViewGroup detailLayout,LayoutInflater layout) {
		
		mView = layout.inflate(R.layout.faxmz_layout_program_detail, detailLayout,false);
		
		mTxtTitle = (TextView) mView.findViewById(R.id.show_panel1_detail1_title);
		
		mDetailProgramRender = new DetailProgramRender(mView);
		
	}
	
	
	public List<String> getDatas() {
		return mDetailProgramRender.getDatas();
	}
	
	public View getView() {
		return mView;
	}

	
	
	public void onAction(int action,Object obj) {
		
		if (action == 6) {
			mTxtTitle.setText("文件名: "+obj.toString());
		} else if (action == 4) {
			mDetailProgramRender.action(4,obj);
		} else if (action == 5) {
			// An empty string maps to no lines, since "".split(";") would give one empty line.
			mDetailProgramRender.action(2,obj.toString().length() > 0? (obj.toString().split(";")):new String [0]);
		} else if (action == 3) {
			mDetailProgramRender.action(3,obj);
		} else if (action == 7) {
			// Append the text to the selected line and reload the program
			if (null == mProgramBuffer) {
				mProgramBuffer = new StringBuffer();
			}
			if (null != mDetailProgramRender.getDatas() && mDetailProgramRender.getDatas().size()>0){
				List<String> datas = mDetailProgramRender.getDatas();
				String  pro = datas.get(mDetailProgramRender.getCurrentSelect());
				
				datas.set(mDetailProgramRender.getCurrentSelect(), pro+obj.toString());
				
				int size = datas.size();
				for (int i = 0; i < size; i++) {
					mProgramBuffer.append(datas.get(i)).append(";");
				}
			} else {
				// With no lines yet, obj itself becomes the program, split on any ';' it holds.
				mProgramBuffer.append(obj.toString());
			}
			mDetailProgramRender.action(2,mProgramBuffer.toString().length() > 0? (mProgramBuffer.toString().split(";")):new String [0]);
			// Cleared so the next append starts from the renderer's lines rather than from
			// leftovers.
			mProgramBuffer.delete(0, mProgramBuffer.length());

			
		}
		
		
	}
	
}
