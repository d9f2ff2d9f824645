/*
 * Wraps a native viewer through JNI: construction loads the native libraries, jniInitParam creates
 * the viewer handle, and the other jni* methods pass that handle to the matching native call. The
 * handle starts at 0 and is passed on unchecked by most calls, so initialisation has to come
 * first. jniUnLoadCtrl destroys the viewer together with the practical-training connection handle
 * that jinitPracticalTraining creates. Event messages reach Java code through FrieOnEvent, which
 * forwards them to the listener set with jnisetFireFrieOnEventCallback.
 */
package com.garvador.jni;

import java.lang.reflect.Field;

public class AnimalHusbandryViewer {

  //静态变量。参数对象中的字段名
  public  static String paramModelType = "ModelType";
  public  static String  paramContinued = "continued";
  public  static String  paramWebRoot = "WebRoot";
  public  static String paramWebServer = "WebServer";
  public  static String paramWebPort = "WebPort";
  public  static String paramModelFile = "ModelFile";
  public  static String  paramDongleID = "DongleID";
  public  static String  paramCourseID = "CourseID";
  public  static String  paramLanguage = "language";
  public  static String  paramQueryFileAccessUrl = "QueryFileAccessUrl";
  public  static String  paramBrowseMode = "BrowseMode";
  public  static String  paramWebDlgMode= "WebDlgMode";

  /*
    native viewer 句柄
    */
  protected long m_pAnimalHusbandryViewer;
  /*
  native 实训连接句柄
  */
  protected long m_pAnimalHusbandryViewerConnect;
  /**
   * Stays null until jnisetFireFrieOnEventCallback sets it.
   */
  protected MyFireFrieOnEvent myFireFrieOnEvent = null;


  /**
   * Every instance calls OnLoadLibary; System.loadLibrary ignores a library already loaded by the
   * same class loader.
   */
  public  AnimalHusbandryViewer(){
	m_pAnimalHusbandryViewer = 0;
	OnLoadLibary();
  }

  public enum VIEWPOINT {
    VIEWPOINT_zoom, VIEWPOINT_pan, VIEWPOINT_spin, VIEWPOINT_fit, VIEWPOINT_WALK, VIEWPOINT_NONE, VIEWPOINT_FLY, VIEWPOINT_EXAMINE
  }

  public enum SHIFTSTATE {
    SHIFT,
    CTRL,
    ALT
  }


  /**
   use the usual 'Init' system

   @param modelFile
   @param modelType
   @param continued
   @param webroot
   @param webserver
   @param webport
   @param dongleid
   @param courseid
   @param language
   */
  public int jniInitParam(String modelFile, short modelType, short continued, String webroot, String webserver,
						  long webport, String dongleid, String courseid, String language) {
    int nResult = 0;
    // Only the first call creates a handle; later calls return 0 until jniUnLoadCtrl has cleared
    // it.
    if (m_pAnimalHusbandryViewer == 0) {
      m_pAnimalHusbandryViewer = initParam(modelFile, modelType, continued, webroot, webserver, webport, dongleid, courseid,
          language);
      // The return value is the low 32 bits of the handle, not the handle itself.
      nResult = (int) m_pAnimalHusbandryViewer;
    }
    return nResult;
  }

  public int jniInitParam(Object parameters) {
    // Only fields declared on the object's own class are read; inherited fields are not seen.
    Field[] fi = parameters.getClass().getDeclaredFields();
    // Defaults for fields the object lacks; numbers are kept as strings and parsed after the loop.
    String modelFile = " ";
    String sparamModelType = "0";
    String sparamContinued = "0";
    String webroot = " ";
    String webserver = " ";
    String sparamWebPort = "80";
    String sparamDongleID = "0";
    String sparamCourseID  = "0";
    String sparamLanguage  = "0";

    for (int i = 0; i < fi.length; i++) {
      String strName = fi[i].getName();
      // Lets private fields of the parameter object be read.
      fi[i].setAccessible(true);
      try {
        Object val = fi[i].get(parameters);
        if (strName.equals(paramModelType)) {
          // Each matched field must hold a String; another type throws ClassCastException, which
          // neither catch clause handles.
          sparamModelType = (String)val;
        } else if (strName.equals(paramContinued)) {
          sparamContinued = (String)val;
        } else if (strName.equals(paramWebRoot)) {
          webroot = (String)val;
        } else if (strName.equals(paramWebServer)) {
          webserver = (String)val;
        } else if (strName.equals(paramWebPort)) {
          sparamWebPort  = (String)val;
        } else if (strName.equals(paramModelFile)) {
          modelFile  = (String)val;
        } else if (strName.equals(paramDongleID)) {
          sparamDongleID  = (String)val;
        } else if (strName.equals(paramCourseID)) {
          sparamCourseID = (String)val;
        } else if (strName.equals(paramLanguage)) {
          sparamLanguage  = (String)val;
        }else if (strName.equals(paramQueryFileAccessUrl)) {
		  String QueryFileAccessUrl  = (String)val;
		}else if (strName.equals(paramBrowseMode)) {
		  String BrowseMode = (String)val;
		}else if (strName.equals(paramWebDlgMode)) {
		  String WebDlgMode  = (String)val;
		}
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      }
    }

    // Integer.parseInt throws NumberFormatException on null or non-numeric text, e.g. WebPort "80"
    // becomes 80; the inner call's result is dropped and 0 is always returned.
    jniInitParam(modelFile,(short) Integer.parseInt(sparamModelType),(short)Integer.parseInt(sparamContinued),webroot,webserver,Integer.parseInt(sparamWebPort),sparamDongleID,sparamCourseID,sparamLanguage);

    return 0;
  }

  /**
   do dialog init

   @param garvador3d
   @return
   */
  public int jniInitDialog(long garvador3d) {
    // Passes the viewer handle with the caller's view handle to the native dialog setup.
    return OnInitDialog(m_pAnimalHusbandryViewer, garvador3d);
  }

  /**
   destory system
   */
  public int jniUnLoadCtrl() {
	int nRet = Destroy(m_pAnimalHusbandryViewer, m_pAnimalHusbandryViewerConnect);
	// The viewer handle is cleared only when Destroy returns 0, so a failed destroy keeps it,
	// while the connection handle is cleared either way.
	if (nRet == 0) {
	  m_pAnimalHusbandryViewer = 0;
	}
	m_pAnimalHusbandryViewerConnect = 0;
	return nRet;
  }

  /**
   Play the ANM animal

   @param anmAnimal
   */
  public void jniPlayAnm(String anmAnimal) {
    PlayAnm(m_pAnimalHusbandryViewer, anmAnimal);
  }

  /**
   获取模式类型
   @return
   */
  public int jniGetModeType() {
    int nRet = 0;
    nRet = GetModeType(m_pAnimalHusbandryViewer);
    return nRet;
  }

  /**
   发消息
   */
  public void FrieOnEvent(String msg, int ntype) {
	// Without a listener the message is dropped.
	if (myFireFrieOnEvent != null) {
	  myFireFrieOnEvent.FireFrieOnEvent(msg, ntype);
	}
  }

  /**
   初始化实训连接
   */
  public void jinitPracticalTraining() {
	// Creates the connection once until jniUnLoadCtrl resets it; it is built from the current
	// viewer handle, which is 0 if jniInitParam has not run.
	if (m_pAnimalHusbandryViewerConnect == 0) {
	  m_pAnimalHusbandryViewerConnect = initPracticalTraining(m_pAnimalHusbandryViewer);
	}
  }

  /**
   场景切换使用
   */
  public void jniSetNewScene(String scenename) {
	SetNewScene(m_pAnimalHusbandryViewer, scenename);
  }

  /**
   *  设置事件回调
   * @param mCallBack
   */
  public void jnisetFireFrieOnEventCallback(MyFireFrieOnEvent mCallBack){
	myFireFrieOnEvent = mCallBack;
  }

  /**
   设置视点模式

   @param _viewpoint
   @return
   */
  public int initViewPoint(VIEWPOINT _viewpoint) {
	long stepID = 0;
	// Each mode maps to a fixed step ID for the native SetViewPoint, e.g. VIEWPOINT_WALK sends
	// 5000 and VIEWPOINT_NONE 5500; a null mode throws NullPointerException here.
	switch (_viewpoint) {
	  case VIEWPOINT_zoom:
		stepID = 1000;
		break;
	  case VIEWPOINT_pan:
		stepID = 2000;
		break;
	  case VIEWPOINT_spin:
		stepID = 3000;
		break;
	  case VIEWPOINT_fit:
		stepID = 4000;
		break;
	  case VIEWPOINT_WALK:
		stepID = 5000;
		break;
	  case VIEWPOINT_NONE:
		stepID = 5500;
		break;
	  case VIEWPOINT_FLY:
		stepID = 6000;
		break;
	  case VIEWPOINT_EXAMINE:
		stepID = 7000;
		break;
	  default:
		break;
	}
	return SetViewPoint(m_pAnimalHusbandryViewer, stepID);
  }

  // 设置 Shift/Ctrl/Alt 状态
  public void jniSetShiftState(SHIFTSTATE nShiftState) {
	// Does nothing until a viewer handle exists.
	if (m_pAnimalHusbandryViewer != 0) {
	  short nShift;
	  // SHIFT, CTRL and ALT map to 1, 2 and 4, and each call sends exactly one of them, e.g. CTRL
	  // sends 2.
	  switch (nShiftState) {
		case SHIFT:
		  nShift = 1;
		  break;
		case CTRL:
		  nShift = 2;
		  break;
		case ALT:
		  nShift = 4;
		  break;
		default:
		  return;
	  }
	  SetShiftState(m_pAnimalHusbandryViewer, nShift);
	}
  }

  /***************************************************************************************************************************
   *                                  事件回调##
   **************************************************************************************************************************/
  public interface MyFireFrieOnEvent {
	/**
	 * Receives the message text and type number exactly as passed to FrieOnEvent.
	 */
	void FireFrieOnEvent(String msg, int ntype);
  }

  /**
   * Supporting libraries load before AnimalHusbandryViewer; a library that cannot be found throws
   * UnsatisfiedLinkError out of the constructor.
   */
  private static void OnLoadLibary() {
	System.loadLibrary("AnmGZip");
	System.loadLibrary("GarvaDorMath");
	System.loadLibrary("GarvaDorMobileBase");
	System.loadLibrary("GarvaDorUiUtil");
	System.loadLibrary("AnimalHusbandryViewer");
  }




  /**
   * Each native call takes the viewer handle as its first argument.
   */
  private native long initParam(String modelFile, short modelType, short continued, String webroot, String webserver,
								long webport, String dongleid, String courseid, String language);

  private native int Destroy(long m_pAnimalHusbandryViewer, long m_pAnimalHusbandryViewerConnect);

  private native void PlayAnm(long m_pAnimalHusbandryViewer, String anmAnimal);

  private native int GetModeType(long m_pAnimalHusbandryViewer);

  private native int OnInitDialog(long m_pAnimalHusbandryViewer, long _pideView);

  private native void SetShiftState(long m_pAnimalHusbandryViewer, short nShift);

  private native int SetViewPoint(long m_pAnimalHusbandryViewer, long stepID);

  private native void PlaySpeed(long m_pAnimalHusbandryViewer, float fSpeed);

  private native void SetNewScene(long m_pAnimalHusbandryViewer, String scenename);

  /**
   * Public, so callers can use it directly and skip the once-only check in jinitPracticalTraining.
   */
  public native long initPracticalTraining(long m_pAnimalHusbandryViewer);
}
