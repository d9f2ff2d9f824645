/*
 * Loads a set of native libraries once per class, creates a native engine object on construction
 * and deletes it through release. InitParams copies configuration from any object's fields into
 * the engine: it reads each declared field by name through reflection and routes recognised names
 * to private native setters, parsing the numeric ones from strings. The Fire_ methods have empty
 * bodies and do nothing here, so a subclass must override them for those events to have any
 * effect. The remaining public natives are forwarded to the engine with no Java-side processing.
 */
package com.garvador;

import java.lang.reflect.Field;

/**
 * OSCU + 安卓系统搭建的基础类
 */
public class GarvaDorEngineEx {
	/**
	 * Set to 0 by release; nothing else in this class writes it.
	 */
	private long lReverse = 0;
	
	static {
		try {
			System.loadLibrary("GarvaDorMobileBase");
			System.loadLibrary("GarvaDorUiUtil");
			System.loadLibrary("NetworkSecurity");
			System.loadLibrary("VRMachining");
			System.loadLibrary("VirtualSplice");
			System.loadLibrary("VirtualExperiment");
			System.loadLibrary("WireSplice");
			System.loadLibrary("WireWalking");
			// Order kept: GarvadorEngine loads last, after the libraries listed before it.
			System.loadLibrary("GarvadorEngine");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public GarvaDorEngineEx(){
		// Creates the native object; the long that newObj returns is not kept in Java.
		newObj();
	}
	
	public void release(){
		// Undoes the constructor's newObj through deleteObj, then zeroes lReverse.
		deleteObj();
		lReverse = 0;
	}
	
	public void InitParams(Object injectCls) {
		// getDeclaredFields returns only the fields declared by the object's own class, not by its
		// superclasses, and setAccessible lets private ones be read too.
		Field[] classFields = injectCls.getClass().getDeclaredFields();
		for (int i = 0; i < classFields.length; i++) {
			String strFieldName = classFields[i].getName();
			classFields[i].setAccessible(true);
			try {
				Object filedVal = classFields[i].get(injectCls);
				// Names must match exactly, case included; any field with another name is ignored.
				if(strFieldName.equals("WebServer")){
					setWebServer((String)filedVal);
				}else if(strFieldName.equals("WebRoot")){
					setWebRoot((String)filedVal);
				}else if(strFieldName.equals("WebPort")){
					// A null or non-numeric string makes parseInt throw NumberFormatException, a
					// subclass of IllegalArgumentException, so the catch below prints it and the
					// loop goes on to the next field.
					setWebPort(Integer.parseInt((String)filedVal));
				}else if(strFieldName.equals("CourseID")){
					setCourseID((String)filedVal);
				}else if(strFieldName.equals("Scene")){
					setScene((String)filedVal);
				}else if(strFieldName.equals("CourseDir")){
					setCourseDir((String)filedVal);
				}else if(strFieldName.equals("DongleID")){
					// A null value here and in the four short branches below skips the setter, so
					// the native side keeps its earlier value.
					if(filedVal != null)
						setDongleID((String)filedVal);
				}else if(strFieldName.equals("BrowseMode")){
					setBrowseMode(Integer.parseInt((String)filedVal));
				}else if(strFieldName.equals("OperationMode")){
					// The int is narrowed to a short, keeping its low 16 bits: "2" gives 2, while
					// "70000" gives 70000 - 65536 = 4464.
					setOperationMode((short)Integer.parseInt((String)filedVal));
				}else if(strFieldName.equals("SystemType")){
					if(filedVal != null)
						setSystemType((short)Integer.parseInt((String)filedVal));
				}else if(strFieldName.equals("PosRequest")){
					if(filedVal != null)
						setPosRequest((short)Integer.parseInt((String)filedVal));
				}else if(strFieldName.equals("StudyMode")){
					if(filedVal != null)
						setStudyMode((short)Integer.parseInt((String)filedVal));
				}else if(strFieldName.equals("Machinetype")){
					if(filedVal != null)
						setMachinetype((short)Integer.parseInt((String)filedVal));
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
	
	private native long newObj();
    private native void deleteObj();
	private native int setWebServer(String val);
	private native int setWebRoot(String val);
	private native int setWebPort(int val);
	private native int setCourseID(String val);
	private native int setScene(String val);
	private native int setCourseDir(String val);
	private native int setDongleID(String val);
	private native int setBrowseMode(int val);
	/**
	 * Empty hook, like every Fire_ method in this class; it does nothing unless a subclass
	 * overrides it.
	 */
	public void Fire_GetStudentNumber(short nNumber, short IsRighte){}
	private native int setOperationMode(short val);
	/**
	 * Public, unlike the other setters, so it can be called at any time outside InitParams.
	 */
	public native int SetTaskID(String val);
	private native int setMachinetype(short val);
	private native int setStudyMode(short val);
	private native int setSystemType(short val);
	private native int setPosRequest(short val);
	public void Fire_OnSceneLoaded(){}
	public void Fire_OnShowPanel(long nID){}
	public void Fire_GetProcessPoint(String sPointName){}
	public void Fire_getPlayingStep(short nStep){}
	public void Fire_getRelativePosition(float[] pos){}
	public void Fire_getCommandPosition(float[] pos){}
	public void Fire_getRemainposition(float[] pos){}
	public void Fire_getDirectivePosition(float[] pos){}
	public void Fire_getMachingPosition(float[] pos){}
	public void Fire_ShowMeasureHtml(){}
	public void Fire_getPrePosition(float[] pos){}
	public void Fire_getRealPosition(float[] pos){}
	public void Fire_getMsgOut(String sMsg){}
	public native void setTypeMode(short nType, short nMode);
	public native int solveProblem(String sStepname);
	public native int BDownValidate(short postype,String name);
	public native int Measure();
	
	 /**
	  * From here to the end of the class, the natives take their arguments exactly as given, with
	  * no checks or conversion in Java.
	  */
	 public native int LoadConnection(String cortonaSystemName,String path);
	 public native int DelAddedMeter();
	   public native int ResetShiyanValue();
	 public native int ResetViewpoint();
		public native String GetStatus(String tstr, String rstr);
public native int putLablinevalue(String[] str1,String str2);
public  native int ShowWebSetting(String urlDir);
public native int putControlInfo(String[] str);
public native int putMBValue(String a,String b);
public native int putLabSwitchInfo(String[] str);

public native int putCommand(String a,String b);

/*披露相关*/
public native  int SearchOprate();
public native void SetCallipersValue(float fSet);
public  native int PutCableLib(String[] str);
public native int PutCableSubLib(String[] str);
public  native int PutConnectionLib(String[] str);
public native void  ReadMAWPFile(String sMawp,short AddConnectionNode);
public native void  SaveMAWPFile(String sMawp,short AddConnectionNode);
public  native int SaveConnection(String filePath,String b,short c);
/**
 * 启动按钮
 */
public native void  TriggerPlay();
public native int putParamsCstring(String[] str);
public native int putaddElectronicInfo(String[] str);
/*电子测试仪*/
public native int putLabElectronicInfo(String[] str,String m_nodestr);
public native int putLabLineonoff(String[] str);
public native int putParameters(float[] f);
public native int putLabBtnName(String str);


public native int putElectronicInfo(String[] str);

  /**
   * Key and drop events are passed to the engine as received, with no translation in Java.
   */
  public native void OnKeyDownCortona(short wKey, short wSymbol);
 public native void OnKeyUpCortona(short wKey, short wSymbol);
 public native void OnDropCortona(String data, short MoveWhere, short Copy,long x, long y);
 public native int  ShowValidate();
 public native int ShowSwitchSetting(String path);
public native int StartProcessfunc();
public native int OnInitDialog(long lpObject);
  
 public native  int SetRotation(long t,float angle);
 public native void ShowTable(String str,short a);
 /**
  * Sets the server, root and port in one call, where InitParams sets them one field at a time.
  */
 public native int SetWebSetting(String WebServer1,String WebRoot1,long WebPort1);
 
 public native int putProgramme(String[] str);
 public native int putProcessCmd(short a);
 }
