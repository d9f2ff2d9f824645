/*
 * Inflates a program-detail view and routes integer action codes to its title text and to a
 * DetailProgramRender built on the same view. Code 6 sets the title, codes 3 and 4 pass straight
 * through, and codes 5 and 7 become a semicolon-split string array sent to the render as code 2.
 * createView must run before getDatas or onAction, because every field stays null until then.
 */
package com.garvador.padpanel.guangzhou.showpanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvador.padpanel.R;
import com.garvador.padpanel.fahuazhong.showpanel.detail.DetailProgramRender;

import java.util.List;

public class ShowPanelProgDetail {

    private View mView;
    private TextView mTxtTitle;
    
    private DetailProgramRender mDetailProgramRender;
    /**
     * Scratch buffer for action 7. It is created on first use and emptied after each use.
     */
    private StringBuffer mProgramBuffer;

    public View getView() {
        return mView;
    }

    public void createView(ViewGroup root, LayoutInflater inflater) {

        mView = inflater.inflate(R.layout.fagz_layout_show_panel_detail_prog, root, false);

        mTxtTitle = (TextView) mView.findViewById(R.id.show_panel1_detail1_title);
        
        mDetailProgramRender = new DetailProgramRender(mView);
    }

    public List<String> getDatas() {
        return mDetailProgramRender.getDatas();
    }

    public void onAction(int action, Object obj) {
        
        // Codes 6, 5 and 7 call obj.toString(), so obj must be non-null for them.
        if(action == 6) {
            mTxtTitle.setText("文件名: " + obj.toString());
        }
        else if(action == 4)  
        {
            mDetailProgramRender.action(4, obj);
        }
        else if(action == 0 
                || action == 1 
                || action == 2){
            // these actions are ignored here
        }
        else if(action == 3) 
        {
            mDetailProgramRender.action(3, obj);
        }
        else if(action == 5) {
            // An empty string gives an empty array rather than split's one-element [""]. For
            // example, "G01;X10" gives ["G01","X10"].
            mDetailProgramRender.action(2, 
                    obj.toString().length() > 0 ? obj.toString().split(";") : new String[0]);
        }
        else if(action == 7) {
            // The buffer is created lazily, so only action 7 ever allocates it.
            if(mProgramBuffer == null)mProgramBuffer = new StringBuffer();
            if(mDetailProgramRender.getDatas() != null 
                    && mDetailProgramRender.getDatas().size() > 0) {
                // append the text to the selected line and rebuild the whole program
                List<String> datas = mDetailProgramRender.getDatas();
                // getCurrentSelect() must be a valid index into datas, or get and set throw.
                String s = datas.get(mDetailProgramRender.getCurrentSelect());
                s += obj.toString();
                
                datas.set(mDetailProgramRender.getCurrentSelect(), s);
                final int size = datas.size();
                for (int i = 0; i < size; i++) {
                    mProgramBuffer.append(datas.get(i)).append(";");
                }
            }
            else {
                // With no lines yet, the appended text alone becomes the whole program.
                mProgramBuffer.append(obj.toString());
            }
            mDetailProgramRender.action(2, 
                    mProgramBuffer.toString().length() > 0 ? mProgramBuffer.toString().split(";") : new String[0]);
            
            // Emptying the buffer keeps the next action 7 from resending this program ahead of the
            // new one.
            mProgramBuffer.delete(0, mProgramBuffer.length());
        }
    }
}
