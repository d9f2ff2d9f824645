/*
 * Java front end for a native engine in the GarvaDorMeasureNewEngine library. IntDic creates the
 * engine handle with initParam, registers the CEletrieCallBack, pushes recognized settings from a
 * map into the engine and then calls OnInitDialog with the caller's engine handle. Each other
 * public method forwards to a private native method of the same name, passing the stored handle
 * first, so they rely on IntDic having run. The handle field is the only state shared between
 * calls.
 */
package ElleVio;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class MeasureCtrl {
	static {
        // The library is loaded once, when the class is initialized, so the natives are bound
        // before any instance method runs; a missing library makes class loading fail with
        // UnsatisfiedLinkError.
        System.loadLibrary("GarvaDorMeasureNewEngine");
    }
	
	/**
	 * Handle returned by initParam; it stays zero until IntDic runs and is passed first to every
	 * engine call.
	 */
	private long onsoftEngine;
    private native long initParam();
    private native int OnInitDialog(long engine, long garvadorEngine);
    
    private native void InstructionGt(long engine, String sTool, String sInstruction, String sParam);
    private native void InstructionIN(long engineString,String sTool, String sInstruction, String sParam);
    
    private native long get_GroupInfo(long engine);
    private native void put_Language(long engine, String Language);
    
    private native void put_WebRoot(long engine, String WebRoot);
    private native void put_Scene(long engine, String Scene);
    private native void put_WebServer(long engine, String WebServer);
    private native void put_webPort(long engine, int WebPort);
    
    private native void put_CourseDir(long engine, String CourseDir);
    private native void put_CourseID(long engine, String CourseID);
    
    
    private native void Stop(long engine);
    private native void Play(long engine);
    private native void Pause(long engine);
    private native void SkipBack(long engine);
    private native void SkipForward(long engine);
    private native void SkipStep(long engine);
    
    
    /**
     * Unlike the other natives, this one takes no engine handle.
     */
    private native void setCallBack(CEletrieCallBack callback);
    
    private native void delMeter(long engine, String sParam);
    
    private native void OnDropCortona(long engine, String sFileName);
    private native void OnAnchorCortonaDisass(long engine, String sName);
    private native void OnKeyUpCortonaDisass(long engine, short nKeyCode, short nState);

    private native void SetStepInfo(long engine, short bEnabled, short bAnimated, String sName, String sResPath);
	
    private native void SetCurrentStep(long engine, String stepnName);
    
    private native void UpdateModel(long engine);
    private native void RealseInfo(long engine);
    private native void ToolName(long engine, String sParam);
    
    
    
    
    /**
     * The onsoftEngine parameter shadows the field: the field receives the new handle from
     * initParam, while the parameter is only handed to OnInitDialog as the second handle.
     */
    public void IntDic(HashMap<String, String> hs, long onsoftEngine, CEletrieCallBack callBack) {
        Log.e("initParam", "begin initParam");
        
        //onsoftEngine由V层传输，hs传输初始化值参数，callBack为回调函数
        this.onsoftEngine = initParam();
    	// HashMap iteration order is unspecified, so the put_ calls happen in no fixed order; keys
    	// not listed below are skipped.
    	Set<Map.Entry<String,String>> set = hs.entrySet();
    	this.setCallBack(callBack);//设置回调函数
        for(Map.Entry<String,String> e : set){
        	String key =e.getKey();
        	String value = e.getValue();
        	if("WebRoot".equals(key)){
        		Log.e("webRoot", "webroot");
        		this.put_WebRoot(e.getValue());
        	}else if("PlayMode".equals(key)){
        		Log.e("PlayMOde", "playmode");
        	}else if("AniSpeed".equals(key)){
        		//AniSpeed暂不处理
        	}else if("Continued".equals(key)){
        		Log.e("Continued", "continued");
        	}else if("Scene".equals(key)){
        		Log.e("Scene", "scene");
        		Log.e("Over Scene", "scene");
        		this.put_Scene(e.getValue());
        		Log.e("Over Scene", "scene");
        	}else if("WebServer".equals(key)){
        		Log.e("WebServer", "webserver");
        		this.put_WebServer(e.getValue());
        	}else if("WebPort".equals(key)){
        		Log.e("WebPort", "webport");
        		// Integer.parseInt throws NumberFormatException for a value such as "80a", which
        		// ends IntDic before OnInitDialog is reached.
        		this.put_webPort(Integer.parseInt(value));
        	}else if("CourseDir".equals(key)){
        		Log.e("WebPort", "webport");
        		this.put_CourseDir(value);
        	}else if("CourseID".equals(key)){
        		Log.e("WebPort", "webport");
        		this.put_CourseID(value);
        	}
        }
        // Runs only after all settings are pushed, linking the new engine to the handle supplied
        // by the caller.
        this.OnInitDialog(this.onsoftEngine,onsoftEngine);
    }
    
    
    /**
     * The native result is discarded, so callers always receive 1.
     */
    public long get_GroupInfo(){
    	this.get_GroupInfo(onsoftEngine);
    	return 1;
    }
    
    public void put_WebRoot(String WebRoot){
    	this.put_WebRoot(this.onsoftEngine, WebRoot);
    }
    public void put_Scene(String Scene){
    	this.put_Scene(onsoftEngine, Scene);
    }
    public void put_webPort(int WebPort){
    	this.put_webPort(onsoftEngine,WebPort);
    }
    public void put_WebServer(String WebServer){
    	this.put_WebServer(onsoftEngine, WebServer);
    }
    public void put_CourseDir(String CouseDir){
    	this.put_CourseDir(onsoftEngine, CouseDir);
    }
    public void put_CourseID(String CourseID){
    	this.put_CourseID(onsoftEngine, CourseID);
    }
    
    
    public void Stop(){
    	this.Stop(onsoftEngine);
    	
    }
    public void Play(){
    	this.Play(onsoftEngine);
    	
    }
    public void Pause(){
    	this.Pause(onsoftEngine);
    }
    public void SkipBack(){
    	this.SkipBack(onsoftEngine);
    }
    public void SkipForward(){
    	this.SkipForward(onsoftEngine);
    }
    public void SkipStep(){
    	this.SkipStep(onsoftEngine);
    }
    
    
    public void ToolName(String sParam){
    	this.ToolName(onsoftEngine, sParam);
    }
    
    
    public void InstructionIN(String sTool, String sInstruction, String sParam){
    	this.InstructionIN(onsoftEngine, sTool, sInstruction, sParam);
    }
    public void InstructionGt(String stTool, String sInstruction, String sParam){
    	this.InstructionGt(onsoftEngine,stTool, sInstruction, sParam);
    }
    
    public void UpdateModel(){
    	this.UpdateModel(onsoftEngine);
    }
    public void SetStepInfo(short bEnabled, short bAnimated, String sName, String sResPath){
    	this.SetStepInfo(onsoftEngine, bEnabled, bAnimated, sName, sResPath);
    }
    
    public void SetCurrentStep(String stepName){
    	this.SetCurrentStep(onsoftEngine, stepName);
    }
    
    public void put_Language(String Language){
    	this.put_Language(onsoftEngine,Language);
    }
    
    public void delMeter(String sParam){
    	this.delMeter(onsoftEngine, sParam);
    }
    
    public void OnDropCortona(String sFileName){
    	this.OnDropCortona(onsoftEngine, sFileName);
    }
    
    public void OnAnchorCortonaDisass(String sName){
    	this.OnAnchorCortonaDisass(onsoftEngine, sName);
    }
    public void OnKeyUpCortonaDisass(short nKeyCode, short nState){
    	this.OnKeyUpCortonaDisass(onsoftEngine, nKeyCode, nState);
    }
    
    public void RealseInfo(){
    	this.RealseInfo(onsoftEngine);
    }
}
