/*
 * Java front end for a native control in the GarvaDorFoodPreparingEditor library, which also
 * receives its step-name callback through FoodGroup. IntDic creates the control, pushes recognized
 * settings from a map, registers the FoodCallBack, runs OnInitDialog, registers this object for
 * step names and caches the group step table. Init is another way to set the handle, using
 * initParam with all settings at once. The remaining public methods forward to private natives
 * with the stored handle.
 */
package TelmeBex;

import android.util.Log;

import com.garvador.jni.Web3DViewerJniMethords.GroupStepInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FoodPrePringCtrlView implements FoodGroup{
	static {
        System.loadLibrary("GarvaDorFoodPreparingEditor");
    }
	 
	 /**
	  * Handle of the native control, set by IntDic from CreateControl or by Init from initParam;
	  * every wrapper passes it first.
	  */
	 private long CotrlPoint;
	 /**
	  * Returns an int, which IntDic widens to long when storing it.
	  */
	 private  native  int CreateControl();
	 
	 private native long initParam(String sScene,short PlayMode,short Continued,String WebRoot,String RelativeResFolder,String WebServer,long port,String CourseDir,String CourseID,String sLanguage);
	 
	 private native int OnInitDialog(long handle,long notifyHandle);
	 
	 public native void setCallBack(FoodCallBack callBack);
	 
	 private native void Stop(long handle);
	 
	 private native void Play(long handle);
	 private native void Pause(long handle);
	 private native void SkipBack(long handle);
	 private native void SkipForward(long handle);
	 private native void SkipStep(long handle, long ID);
	 private native void OnDropControl(long handle, String FileName);
	 
	 private native void put_webPort(long handle, long webPort);
	 private native void put_WebRoot(long handle, String sPath);
	 private native void put_WebServer(long handle, String fvalue);
	 private native void put_Scene(long handle, String fvalue);
	 private  native void put_PlayMode(long handle, short fvalue);
	 private  native void put_Continued(long handle, short newfvalue);
	 private native void put_RelativeResFolder(long handle, String newfvalue);
	 private native void DeleteControl(long handle);
	 
	 
	 /**
	  * The public one-argument getGroupStepInfo overload returns the cached table instead of
	  * calling this.
	  */
	 private native ArrayList<ArrayList<String>> getGroupStepInfo(long handle, long ID);
     public native void initEnveriment(String userID, String password, String locatID,String usertype, String orgID, String isTeamTest);
     private native void setFiereBack(FoodGroup  callBack);

	private FoodCallBack back;
	/**
	 * Id of the group whose names are gathered in groupStr; it starts at 0, so names for group 0
	 * need no flush.
	 */
	private int currentGroupId;
    /**
     * Names of the current group; the list is reused and is cleared on each group change.
     */
    private ArrayList<String> groupStr = new ArrayList<String>();
    /**
     * One inner list of step names per group, assigned in IntDic from the native call and appended
     * to by Fire_SendAllStepName1.
     */
    private ArrayList<ArrayList<String>> groupInfo;
    private ArrayList<GroupStepInfo> stepinfo;
    

   public void IntDic(HashMap<String,String> hs,long garvaDorEngine,FoodCallBack  callBack){
       
	   //garvaDorEngine由V层传输，hs传输初始化值参数，callBack为回调函数
       this.CotrlPoint = CreateControl();			//创建control对象，得到控制指针返还
       Log.e("CotrlPoint==", String.valueOf(CotrlPoint));
       
       // Iteration order is unspecified, and keys not listed, such as CourseDir, are ignored.
       Set<Map.Entry<String,String>> set = hs.entrySet();
   	
       for(Map.Entry<String,String> e : set){		//遍历HashMap，把所有需要初始化的数据，调用JNI接口注入至库中
       	String key =e.getKey();
       	String value = e.getValue();
       	if("WebRoot".equals(key)){
       		Log.e("webRoot", "webroot");
       		this.put_WebRoot(e.getValue());
       	}else if("PlayMode".equals(key)){
       		Log.e("PlayMOde", "playmode");
       		value = e.getValue();
       		// The int is narrowed to short, so 70000 becomes 4464; a non-numeric value throws
       		// NumberFormatException.
       		this.put_PlayMode((short) Integer.parseInt(value));
       		
       	}else if("AniSpeed".equals(key)){
       		//AniSpeed暂不处理
       	}else if("Continued".equals(key)){
       		Log.e("Continued", "continued");
       		value = e.getValue();
       		this.put_Continued((short) Integer.parseInt(value));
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
       		value = e.getValue();
       		// The parsed int widens to long for the public put_webPort.
       		this.put_webPort(Integer.parseInt(value));
       	}
       }
       Log.e("Begin OninitDialog", "begint to oninitdialog");
       // The order is: callback, then OnInitDialog, then this object as the step-name receiver,
       // then the table fetch.
       this.setCallBack(callBack);
       this.OnInitDialog(CotrlPoint,garvaDorEngine);
       Log.e("Over OninitDialog", "Sucess");
       this.setFiereBack(this);//置入最后消息回调指针
       // Group id 0 is requested, and the result becomes the list that Fire_SendAllStepName1
       // appends to.
       groupInfo = getGroupStepInfo(CotrlPoint,0);
       Log.e("Over OninitDialog", "Sucess");
   }
   	
   	/**
   	 * The handle argument is ignored; the table cached by IntDic is returned, or null if IntDic
   	 * has not run.
   	 */
   	public ArrayList<ArrayList<String>> getGroupStepInfo(long handle)
   	{
   		return groupInfo;
   	}
   	public long Init(String scene,short playmod,short continued,String webroot,String relative,String webserver,long webport,String course,String couserid,String language){
    	// Stores the full native handle before returning it.
    	return this.CotrlPoint=initParam(scene,playmod,continued,webroot,relative,webserver,webport,course,couserid,language);
   		
   	}
   	/**
   	 * Uses whichever handle IntDic or Init stored last.
   	 */
   	public int OnInitDialog(long notiFyHand){
   		return OnInitDialog(CotrlPoint,notiFyHand);
   	}
   	public void Stop(){
   		this.Stop(CotrlPoint);
   	}
   	public void Play(){
   		this.Play(CotrlPoint);
   	}
   	public void Pause(){
   		this.Pause(CotrlPoint);
   	}
   	public void SkipBack(){
   		this.SkipBack(CotrlPoint);
   	}
   	public void SkipForward(){
   		this.SkipForward(CotrlPoint);
   	}
   	public void SkipStep(long ID){
   		this.SkipStep(CotrlPoint, ID);
   	}
   	public void OnDropControl(String FileName){
   		this.OnDropControl(CotrlPoint, FileName);
   	}
   	
   	public void put_webPort(long webPort){
   		this.put_webPort(CotrlPoint, webPort);
   	}
   	public void put_WebRoot(String sPath){
   		this.put_WebRoot(CotrlPoint, sPath);
   	}
   	public void put_WebServer(String fvalue){
   		this.put_WebServer(CotrlPoint, fvalue);
   	}
   	public void put_Scene(String fvalue){
        Log.e("put_Scene ===", String.valueOf(CotrlPoint));
   		this.put_Scene(CotrlPoint,fvalue);
   	}
   	public void put_PlayMode(short fvalue){
   		this.put_PlayMode(CotrlPoint,fvalue);
   	}
   	public void put_Continued(short newfvalue){
   		this.put_Continued(CotrlPoint, newfvalue);
   	}
   	public void put_RelativeResFolder(String newfvalue){
   		this.put_RelativeResFolder(CotrlPoint, newfvalue);
   	}
	public void DeleteControl() {
		this.DeleteControl(CotrlPoint);
	}
	@Override
	public long Fire_SendAllStepName1(String sNames, short iGroupID) {
		Log.e("tttttttt", sNames);
		/*
		 * sNames为步骤名字，iGroupID为组名的ID
		 * 从第一个sNames开始存放步骤
		 * 若相同的组ID，sNames 為同一组中不同的步骤
		 * 不同的组ID, sNames為第一步
		 */
		String s2 =String.valueOf(iGroupID);
		Log.e("11111111",s2);
		// The short iGroupID widens to int for this comparison.
		if (currentGroupId == iGroupID) {
			Log.e("Error",sNames);
			groupStr.add(sNames);
		} else {
			Log.e("2222222",s2);
			// A copy is stored because groupStr is cleared next. Example: (A,0), (B,0), (C,1)
			// builds groupStr [A,B]; C then adds [A,B] to groupInfo and leaves groupStr as [C].
			// The last group stays in groupStr until another id arrives, and a first id other than
			// 0 adds an empty list.
			ArrayList<String> str = new ArrayList<String>();
			str.addAll(groupStr);
			//将获得的上组步骤名字添加进稍组中
			groupInfo.add(str);
			//把上组步骤名字存放的道二维数组中
			groupStr.clear();
			groupStr.add(sNames);
			currentGroupId = iGroupID;
		}
		return 0;
	}

}
