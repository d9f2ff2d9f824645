/*
 * Registers itself with ChoosePageUtil as the URL listener when it is constructed. onSetUrl passes
 * non-null URLs to setUrl, which has an empty body. InitStatusDrawViewer builds a
 * JavInstallDownLoad from Contants for either the inner or the public server. setSowTipMsgListener
 * only stores the callback in the public iSowTipMsg field.
 */
package com.garvador.util.intelligenttutoring;

import android.content.Context;

import com.garvador.jni.JavInstallDownLoad;
import com.garvador.util.Contants;
import com.garvador.util.view.ChoosePageUtil;

public class InitIntelligentTutoring implements ChoosePageUtil.ISetUrlListener {

    private JavInstallDownLoad jInstallDownLoad;

    private Context mContext;

    public ISowTipMsg iSowTipMsg;

    public InitIntelligentTutoring(Context context) {
        mContext = context;
        ChoosePageUtil.setUrl(this);
    }

    public void InitStatusDrawViewer() {
        // The port follows the same network flag as the host.
        jInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH,
                Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.courseware.example",
                Contants.COURSE_DIR,
                Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                Contants.WER_SERVER,
                Contants.IS_INNER_NETWORK ? 8000 : 80);
    }


    public void setUrl(String url) {
    }

    public void setSowTipMsgListener(ISowTipMsg iSowTipMsg) {
        this.iSowTipMsg = iSowTipMsg;
    }

    @Override
    public void onSetUrl(String url) {
        if (url != null) {
            setUrl(url);
        }
    }


    public interface ISowTipMsg {
        void setSowTipMsg(String TipMsg, String ImagePath);
    }
}
