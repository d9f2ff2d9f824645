/*
 * Drives a native status viewer through one shared instance that getinstance creates lazily.
 * OnInitStatusDrawViewer loads the two libraries, points the engine's source root at the app's
 * external cache directory and initializes it, at most once until OnReleaseDrawViewer clears the
 * static flag. Most other public methods forward their arguments to a J-prefixed native. SowTipMsg
 * relays a tip to the callback registered by RegisterSowTipMsgCallback.
 */
package com.garvador;

import android.content.Context;

public class StatusDrawViewer {
    public interface MySowTipMsg{
        void SowTipMsg(String sTip, String sImagePath);
    }

    protected static StatusDrawViewer gStatusDrawViewer = null;
    /**
     * Static, so it is shared by all instances, while the callback below belongs to a single
     * instance.
     */
    protected static boolean gbOnInit = false;
    protected MySowTipMsg gMySowTipMsg = null;

    /**
     * The first call creates the instance and later calls return that same one; because the
     * constructor is public, other instances can still exist.
     */
    public static StatusDrawViewer getinstance(){
        if(gStatusDrawViewer == null){
            gStatusDrawViewer = new StatusDrawViewer();
            return gStatusDrawViewer;
        }
        return gStatusDrawViewer;
    }

    public StatusDrawViewer(){
    }

    public void OnInitStatusDrawViewer(Context ctx){
        // Libraries must load before the first native call, and the source root is set before
        // native init. Once the flag is set, later calls do nothing, even when given another
        // Context.
        if(!gbOnInit){
            OnLoadLibary();
            JSetEngineSourceRootPath(ctx.getExternalCacheDir().getAbsolutePath());
            JOnInitStatusDrawViewer();
            gbOnInit = true;
        }
    }

    public void OnReleaseDrawViewer(){
        JOnReleaseDrawViewer();
        gMySowTipMsg = null;
        // Clearing the flag lets the next init run the full sequence again; loading a library that
        // is already loaded does nothing.
        gbOnInit = false;
    }

    public boolean SetInstallPath(String sQueryFileAccessUrlAddr, String sHost, short nPort){
        return JSetInstallPath(sQueryFileAccessUrlAddr, sHost, nPort);
    }

    public boolean SetUrl(String sUrl){
        return JSetUrl(sUrl);
    }

    public void SetMangerID(long nMangerID, short nMode, short nTemplate, short nOutLine,
                            String strContentName, long nParentID){
        // The short template flag becomes a boolean: any nonzero value, such as 2, sends true, and
        // 0 sends false.
        if(nTemplate != 0)
            JSetMangerID(nMangerID, nMode, true, nOutLine, strContentName, nParentID);
        else
            JSetMangerID(nMangerID, nMode, false, nOutLine, strContentName, nParentID);
    }

    public void SetUserID(String sUserName){
        JSetUserID(sUserName);
    }

    public void SetMajorID(short nMajorID, long nCourseID){
        JSetMajorID(nMajorID, nCourseID);
    }

    public void  SetMajorName(String sMajor, String sCourse){
        JSetMajorName(sMajor, sCourse);
    }

    public void SetJQueryEvent(String sName){
        JSetJQueryEvent(sName);
    }

    public void  RegisterSowTipMsgCallback(MySowTipMsg myCallback){
        // Replaces any earlier callback; passing null stops tips from being delivered.
        gMySowTipMsg = myCallback;
    }

    protected void SowTipMsg(String sTipMsg, String sImagePath){
        // A tip arriving while no callback is registered is dropped.
        if(gMySowTipMsg != null)  gMySowTipMsg.SowTipMsg(sTipMsg, sImagePath);
    }

    public void  Invoke_InitScores(String sDispParams){
        JInvokeInitScores(sDispParams);
    }

    public void Invoke_SetScores(String sVarResult){
        JInvokeSetScores(sVarResult);
    }

    public void Invoke_Login(String sLoginQueryUrl, String sUrlParam){
        JInvokeLogin(sLoginQueryUrl, sUrlParam);
    }

    public void Invoke_Logout(){
        JInvokeLogout();
    }

    /**
     * Passes the user, dongle, course and catalog ids to native code in a single call.
     */
    public void SetExperimentInfo(String sUserID, long nDongle, long CourseID, long nCatalogID){
        JSetExperimentInfo(sUserID, nDongle, CourseID, nCatalogID);
    }

    /**
     * GarvaDorMobileBase must load before StatusDrawViewer.
     */
    protected static void OnLoadLibary(){
        System.loadLibrary("GarvaDorMobileBase");
        System.loadLibrary("StatusDrawViewer");
    }

    protected native boolean JSetInstallPath(String sQueryFileAccessUrlAddr, String sHost, short nPort);
    protected native boolean JSetUrl(String sUrl);
    protected native void JSetMangerID(long nMangerID, short nMode, boolean bTemplate, short nOutLine,
                                       String strContentName, long nParentID);
    protected native void JSetUserID(String sUserName);
    protected native void JSetMajorID(short nMajorID, long nCourseID);
    protected native void JSetMajorName(String sMajor, String sCourse);
    protected native void JSetJQueryEvent(String sName);
    protected native void JInvokeInitScores(String sDispParams);
    protected native void JInvokeSetScores(String sVarResult);
    protected native void JInvokeLogin(String sLoginQueryUrl, String sUrlParam);
    protected native void JInvokeLogout();
    protected native void JOnInitStatusDrawViewer();
    protected native void JOnReleaseDrawViewer();
    protected native void JSetExperimentInfo(String sUserID, long nDongle, long courseId, long nCatalogID);
    protected native void JSetEngineSourceRootPath(String sPath);
}
