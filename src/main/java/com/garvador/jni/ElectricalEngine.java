/*
 * Wraps a native electrical-simulation engine behind Java methods. Loading the class loads a fixed
 * list of native libraries. A jniInitParam overload then creates a native engine and keeps its
 * handle in m_pEngineMain, which every later native call takes as its first argument. Most public
 * wrappers return false, null or -1 while that handle is 0, but the group from putCommand to
 * SetDropCortonaInfo passes the handle unchecked. jniUnLoadModel releases the engine and resets
 * the handle to 0. Events reach Java through FrieOnEventOut, which forwards them to one optional
 * registered listener.
 */
package com.garvador.jni;

import java.lang.reflect.Field;

public class ElectricalEngine{
	static {
        // Each library is loaded once, in the order written, when the class is first initialized.
        // If any one is missing, System.loadLibrary throws UnsatisfiedLinkError and the class
        // cannot be initialized.
        System.loadLibrary("GarvaDorMobileBase");
        System.loadLibrary("GarvaDorUiUtil");
        
        System.loadLibrary("FiveOneMCULogic");
        
        System.loadLibrary("EleCircuitSimulate");
        System.loadLibrary("PanasonicPlc");
        System.loadLibrary("MitsubishiPlc");
        System.loadLibrary("SmsPLC");
        System.loadLibrary("ChipIOCtlLogic");
        
        System.loadLibrary("CircuitCompute1");
        System.loadLibrary("CircuitCompute2");
        System.loadLibrary("CircuitComputeLib");
        System.loadLibrary("ngspice");
        
        System.loadLibrary("EleCircuitLogic");
        System.loadLibrary("ElectricalDraw");
        System.loadLibrary("SchematicCircuit");
        System.loadLibrary("MultimeterPanel");
        
        System.loadLibrary("AssembleConnection");
        System.loadLibrary("AnimationManager");
        System.loadLibrary("Exhibition");
        System.loadLibrary("ElectricalEngine");
        
    }
	
	// Field names looked up on the object passed to jniInitParam(Object)
	public static String paramBrowseMode =  "BrowseMode"; 	
	/**
	 * These names are public, static and not final. Assigning a new string to one changes which
	 * declared field jniInitParam(Object) matches for that setting.
	 */
	public static String paramOperationMode = "OperationMode";
	public static String paramWebRoot = "WebRoot"; 	
	public static String paramCourseDir = "CourseDir"; 
	public static String paramWebServer = "WebServer"; 
	public static String paramWebPort = "WebPort"; 
	
	public static String paramFileName = "FileName";
	public static String paramDongleID = "DongleID";
	public static String paramCourseID = "CourseID";
	
	/**
	 * Unlike the other names, this one starts lower case. jniInitParam(Object) turns the field
	 * values "C" and "E" into "0" and "1" before parsing. Any other value is parsed as a number
	 * unchanged.
	 */
	public static String paramLanguage = "language"; // 0 (C中文) ， 1(English)
	public static String paramQueryFileAccessUrl = "QueryFileAccessUrl";
	public static String paramCourseType = "CourseType";
	public static String paramNewAlgorithm = "NewAlgorithm";
	public static String paramPosRequest = "PosRequest";
	public static String paramUserID = "UserID";
	public static String paramCarFileName = "CarFileName";
	public static String paramScene = "Scene";
	public static String paramElementsModelList = "ElementsModelList";
	
	
	/**
	 * Native engine handle; 0 means no engine. It is set by either jniInitParam overload and reset
	 * to 0 only by jniUnLoadModel.
	 */
	protected long m_pEngineMain = 0;
	/**
	 * Creates the native engine from the settings and returns its handle, or 0 on failure. Both
	 * jniInitParam overloads store the result in m_pEngineMain.
	 */
	protected native long initParam(long jlBrowseMode,long jlOperationMode, String jsWebRoot, String jsCourseDir,String jsWebServer,
			long jlWebPort, String jsFileName,
			String jsDongleID,String jsCourseID,long jlLanguage,long jlCourseType,long jlNewAlgorithm,long jlPosRequest,
			String jsUserID, String jsCarFileName ,
			String jsScene,String jsElementsModelList); 
	
	/**
	 * Passes every argument straight to initParam and replaces any earlier handle with the result.
	 * It returns true only if the new handle is nonzero.
	 */
	public boolean jniInitParam(long jlBrowseMode,long jlOperationMode, String jsWebRoot, String jsCourseDir,String jsWebServer,
			long jlWebPort, String jsFileName,
			String jsDongleID,String jsCourseID,long jlLanguage,long jlCourseType,long jlNewAlgorithm,long jlPosRequest,
			String jsUserID, String jsCarFileName ,
			String jsScene,String jsElementsModelList) {
		
		m_pEngineMain = initParam( jlBrowseMode, jlOperationMode,  jsWebRoot,  jsCourseDir, jsWebServer, jlWebPort,  jsFileName,
				 jsDongleID, jsCourseID, jlLanguage, jlCourseType, jlNewAlgorithm, jlPosRequest,  jsUserID,
				 jsCarFileName ,   jsScene,  jsElementsModelList);
		return m_pEngineMain == 0 ? false : true;
	}
	
	/**
	 * Reads settings from the fields that the object's own class declares. Inherited fields are
	 * not seen because getDeclaredFields is used. The value of each field whose name matches a
	 * param* constant, "ConnectionFile" or "MeterMode" is cast to String. A matching field of
	 * another type throws ClassCastException, which is not caught here. The numeric settings are
	 * then parsed and initParam is called. Example: fields WebPort="8080" and language="E" give a
	 * port of 8080 and a language of 1, and every other setting keeps its default.
	 */
	public boolean jniInitParam(Object params) {
		Field[] fields = params.getClass().getDeclaredFields();
		
		// Defaults for settings the object does not supply. Numeric settings start at "0", except
		// the web port, which starts at "80". Text settings start at "". Each numeric default must
		// stay parseable by Integer.parseInt below.
		String sparamBrowseMode = "0";
		String sparamWebRoot = "";
		String sparamCourseDir = "";
		
		String sparamWebServer = "";
		String sparamWebPort = "80";
		String sparamFileName = "";
		String sparamDongleID = "0";
		String sparamCourseID = "0";
		String sparamLanguage = "0";
		String sparamOperationMode = "0";
		String sparamCourseType = "0";
		String sparamNewAlgorithm = "0";
		String sparamPosRequest = "0";
		String sparamUserID = "";
		String sparamCarFileName = "";
		String sparamScene = "";
		String sparamElementsModelList = "";
		
		String strName;
		String strVal;
		String strConnectionFile = null;
		// Unlike the other settings, these two are applied after the engine exists, through
		// jniSetConnectionFile and jniSetMeterMode. A null connection file means that call is
		// skipped.
		float fMeterMode = 0;
		for (int i = 0; i < fields.length; i++) {
			strName = fields[i].getName();
			// Lets private fields of the settings object be read. Without it, Field.get on them
			// would throw IllegalAccessException.
			fields[i].setAccessible(true);
			try {
				Object val = fields[i].get(params);
				// Some branches, such as this one and those for CourseDir, WebServer, DongleID and
				// CourseID, assign the value even when it is null. A null field therefore replaces
				// the "" or "0" default with null.
				if (strName.equals(paramWebRoot)) {
					sparamWebRoot = (String) val;
					
				} else if (strName.equals(paramCourseDir)) {
					sparamCourseDir = (String) val;
				} else if (strName.equals(paramWebServer)) {
					sparamWebServer = (String) val;
				} else if (strName.equals(paramWebPort)) {
					// Branches that check for null keep the default when the field is null. For
					// the numeric settings this also keeps Integer.parseInt from getting null.
					if (val != null) {
						sparamWebPort = (String) (val);
					}

				} else if (strName.equals(paramFileName)) {
					if (val != null) {
						sparamFileName = (String) (val);
					}
				} else if (strName.equals(paramDongleID)) {
					sparamDongleID = (String) val;
				} else if (strName.equals(paramCourseID)) {
					sparamCourseID = (String) val;
				} else if (strName.equals(paramLanguage)) {
					if (val != null) {
						strVal = (String) val;
						if (strVal.equals("C")) {
							strVal = "0";
						} else if (strVal.equals("E")) {
							strVal = "1";
						}

						sparamLanguage = strVal;
					}
				} else if ( strName.equals(paramQueryFileAccessUrl)) {
					if (val != null) {
						String strQueryFileAccessUrl = (String) val;
					}
				} else if (strName.equals(paramBrowseMode)) {
					if (val != null) {
						sparamBrowseMode = (String) (val);
					}

				} else if (strName.equals(paramOperationMode)) {
					if (val != null) {
						sparamOperationMode = (String) (val);
					}

				} else if (strName.equals(paramCourseType)) {
					if (val != null) {
						sparamCourseType = (String) (val);
					}

				} else if (strName.equals(paramNewAlgorithm)) {
					if (val != null) {
						sparamNewAlgorithm = (String) (val);
					}

				} else if (strName.equals(paramPosRequest)) {
					if (val != null) {
						sparamPosRequest = (String) (val);
					}

				} else if (strName.equals(paramPosRequest)) {
					if (val != null) {
						sparamPosRequest = (String) (val);
					}

				} else if (strName.equals(paramUserID)) {
					if (val != null) {
						sparamUserID = (String) (val);
					}

				} else if (strName.equals(paramCarFileName)) {
					if (val != null) {
						sparamCarFileName = (String) (val);
					}

				} else if (strName.equals(paramScene)) {
					if (val != null) {
						sparamScene = (String) (val);
					}

				} else if (strName.equals(paramElementsModelList)) {
					if (val != null) {
						sparamElementsModelList = (String) (val);
					}

				} else if (strName.equals("ConnectionFile")) {
					strConnectionFile = (String)val;
				} else if (strName.equals("MeterMode")) {
					if (val != null) {
						// A MeterMode text that is not a float throws NumberFormatException out of
						// this method, and the engine is not created.
						fMeterMode = Float.parseFloat((String) (val));
					}

				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

		}
		// A non-numeric value in any of the parsed settings throws NumberFormatException before
		// the native call, so m_pEngineMain keeps its earlier value. The parsed ints widen to the
		// native method's long parameters.
		m_pEngineMain = initParam( Integer.parseInt(sparamBrowseMode), Integer.parseInt(sparamOperationMode),  sparamWebRoot,  
				sparamCourseDir, sparamWebServer, Integer.parseInt(sparamWebPort),  sparamFileName,
				sparamDongleID, sparamCourseID, Integer.parseInt(sparamLanguage),Integer.parseInt(sparamCourseType),
				Integer.parseInt(sparamNewAlgorithm),Integer.parseInt(sparamPosRequest),sparamUserID,
				sparamCarFileName,sparamScene,sparamElementsModelList);
		// The connection file and meter mode can only be set on a live handle, so these steps run
		// after a successful initParam. The meter mode is sent even when no MeterMode field
		// exists, with the value 0. The results of both calls are ignored.
		if (m_pEngineMain != 0) {
			if (strConnectionFile != null) {
				jniSetConnectionFile( m_pEngineMain,strConnectionFile);
			}
			jniSetMeterMode(m_pEngineMain,fMeterMode);
		}
		return m_pEngineMain == 0 ? false : true;
	}
	
	protected native int OnInitDialog(long engineMain,long pGarvaDor3D);
	public int jniOnInitDialog(long pGarvaDor3D)
    { 
    	// Returns -1 instead of false when there is no engine, because this call returns an int
    	// status.
    	return m_pEngineMain == 0 ? -1 : OnInitDialog(m_pEngineMain, pGarvaDor3D); 
    }
	
	protected native boolean InitPlcFileArray(long engineMain,String[] varArray,short nType); 
	public boolean jniInitPlcFileArray(String[] varArray,short nType)
    { 
    	// Same guard as the wrappers below: with no engine the native method is not called, and
    	// false is returned.
    	return m_pEngineMain == 0 ? false : InitPlcFileArray(m_pEngineMain,varArray,nType); 
    }
	
	protected native boolean SetElementsListModelFile(long engineMain,String jsElementsModelList);
	public boolean jniSetElementsListModelFile(String jsElementsModelList)
    { 
    	return m_pEngineMain == 0 ? false : SetElementsListModelFile(m_pEngineMain,jsElementsModelList); 
    }
	
	protected native boolean SwitchToStudentMode(long engineMain);
	public boolean jniSwitchToStudentMode()
    { 
    	return m_pEngineMain == 0 ? false : SwitchToStudentMode(m_pEngineMain); 
    }
	
	protected native boolean SwitchToControlLogic(long engineMain);
	public boolean jniSwitchToControlLogic()
    { 
    	return m_pEngineMain == 0 ? false : SwitchToControlLogic(m_pEngineMain); 
    }
	
	/**
	 * The parameter names are passed through unchanged. This wrapper assigns them no meaning.
	 */
	protected native boolean CloseSwtich(long engineMain,long jlIndexSwitch,long nDownOrUp);
	public boolean jniCloseSwtich(long jlIndexSwitch,long nDownOrUp)
    { 
    	return m_pEngineMain == 0 ? false : CloseSwtich(m_pEngineMain,jlIndexSwitch,nDownOrUp); 
    }
	
	protected native boolean ClickSwitch(long engineMain,String jsName);
	public boolean jniClickSwitch(String jsName)
    { 
    	return m_pEngineMain == 0 ? false : ClickSwitch(m_pEngineMain,jsName); 
    }
	
	protected native boolean SendSignToDrawCircuit(long engineMain,String jsbstrSign,long nParam); 
	public boolean jniSendSignToDrawCircuit(String jsbstrSign,long nParam)
    { 
    	return m_pEngineMain == 0 ? false : SendSignToDrawCircuit(m_pEngineMain,jsbstrSign,nParam); 
    }
	
	protected native boolean SetPanorama(long engineMain);
	public boolean jniSetPanorama()
    { 
    	return m_pEngineMain == 0 ? false : SetPanorama(m_pEngineMain); 
    }
	
	protected native boolean ResetViewpoint(long engineMain);
	public boolean jniResetViewpoint()
    { 
    	return m_pEngineMain == 0 ? false : ResetViewpoint(m_pEngineMain); 
    }
	
	protected native void UnLoadModel(long engineMain);
	public void jniUnLoadModel()
    { 
    	// Resetting the handle to 0 makes later guarded wrappers return false without calling
    	// native code. It also makes a second unload do nothing.
    	if (m_pEngineMain != 0) {
			UnLoadModel(m_pEngineMain);
			m_pEngineMain = 0;
		}
    }
	
	/**
	 * From here the naming is reversed: the private native method carries the jni prefix, and the
	 * public wrapper does not.
	 */
	private native boolean jniChangeViewPoint(long engineMain,int nPoint);
	public boolean ChangeViewPoint(int nPoint)
    { 
    	return m_pEngineMain == 0 ? false : jniChangeViewPoint(m_pEngineMain,nPoint); 
    }
	
    public boolean jniputCommand(String varName,String[] varValue)
    {
    	// Not guarded. After jniUnLoadModel, or before initialization, the native method receives
    	// a handle of 0.
    	return putCommand(m_pEngineMain,varName,varValue); 
    }
    protected native boolean putCommand(long engineMain,String varName,String[] varValue);
    
    public boolean jniputMBValue(String varName,String[] varValue)
    {
    	return putMBValue(m_pEngineMain,varName,varValue); 
    }
    protected native boolean putMBValue(long engineMain,String varName,String[] varValue);
    
    
    public boolean jniputMBName(String varName)
    {
    	return putMBName(m_pEngineMain,varName); 
    }
    protected native boolean putMBName(long engineMain,String varName);
    
    /**
     * Like the other unguarded wrappers down to SetDropCortonaInfo, this passes m_pEngineMain as
     * it is. It also leaves the field unchanged, so guarded wrappers still treat the engine as
     * live afterwards.
     */
    protected native boolean DestroyControl(long engineMain); 
	public boolean jniDestroyControl()
    { 
    	return DestroyControl(m_pEngineMain); 
    }
	
	protected native boolean SetInterfaceTrunking(long engineMain,String info); 
	public boolean jniSetInterfaceTrunking(String info)
    { 
    	return SetInterfaceTrunking(m_pEngineMain,info); 
    }
	
	protected native boolean SetDefaultConnect(long engineMain,Object varConnect); 
	public boolean jniSetDefaultConnect(Object varConnect)
    { 
    	return SetDefaultConnect(m_pEngineMain,varConnect); 
    }
	
	protected native boolean PutCableSubLib(long engineMain,String[] varArray); 
	public boolean jniPutCableSubLib(String[] varArray)
    { 
    	return PutCableSubLib(m_pEngineMain,varArray); 
    }
	
	protected native boolean PutCableLib(long engineMain,String[] varArray); 
	public boolean jniPutCableLib(String[] varArray)
    { 
    	return PutCableLib(m_pEngineMain,varArray); 
    }
	
	protected native boolean DelCableSelected(long engineMain); 
	public boolean jniDelCableSelected()
    { 
    	return DelCableSelected(m_pEngineMain); 
    }
	
	/**
	 * This unguarded wrapper calls a different native method from ValidateFinally_, which is
	 * guarded and calls jniValidateFinally2.
	 */
	protected native boolean ValidateFinally(long engineMain); 
	public boolean jniValidateFinally()
    { 
    	return ValidateFinally(m_pEngineMain); 
    }
	
	protected native boolean SwitchToConnection(long engineMain); 
	public boolean jniSwitchToConnection()
    { 
    	return SwitchToConnection(m_pEngineMain); 
    }
	
	protected native boolean SelectLine(long engineMain,long nSel); 
	public boolean jniSelectLine(long nSel)
    { 
    	return SelectLine(m_pEngineMain,nSel); 
    }
	
	protected native boolean saveConnections(long engineMain);
	public boolean jnisaveConnections()
    { 
    	return saveConnections(m_pEngineMain); 
    }
	
	protected native boolean LoadUserConnection(long engineMain,String userConnectFile); 
	public boolean jniLoadUserConnection(String userConnectFile)
    { 
    	return LoadUserConnection(m_pEngineMain,userConnectFile); 
    }
	
	protected native boolean ViewCircuit(long engineMain); 
	public boolean jniViewCircuit()
    { 
    	return ViewCircuit(m_pEngineMain); 
    }
	
	protected native boolean CreateObjOnBoard(long engineMain,short nType); 
	public boolean jniCreateObjOnBoard(short nType)
    { 
    	return CreateObjOnBoard(m_pEngineMain,nType); 
    }
	
	protected native boolean SetPLCConnect(long engineMain,String jsSenceConfilgFile);
	public boolean jniSetPLCConnect(String jsSenceConfilgFile)
    { 
    	return SetPLCConnect(m_pEngineMain,jsSenceConfilgFile); 
    }
	
	/**
	 * Listener type for engine events: an array of message strings plus a numeric event type.
	 */
	public static interface MyElectricalEngineFireFrieOnEvent {
		public void FireFrieOnEvent(String[] sMsg,long nEventType);
	}
	
	

	/**
	 * Holds a single listener. Registering another replaces it, and registering null stops
	 * delivery.
	 */
	protected MyElectricalEngineFireFrieOnEvent myFireFrieOnEvent = null;
	public void jnisetFireFrieOnEventCallback(MyElectricalEngineFireFrieOnEvent myCallback) {
		myFireFrieOnEvent = myCallback;
	}
	
	/**
	 * Forwards the message array and event type to the registered listener. With no listener, the
	 * event is dropped.
	 */
	public void FrieOnEventOut(String[] sMsg,long nEventType) {
		if (myFireFrieOnEvent != null) {
			myFireFrieOnEvent.FireFrieOnEvent(sMsg,nEventType);
		}
	}
	
	
	
	/**
	 * The last unguarded wrapper. From DelAddedMeter onward, each wrapper checks for a zero handle
	 * first.
	 */
	private native boolean SetDropCortonaInfo(long engineMain,String strDropCortonaInfo); 
	public boolean jniSetDropCortonaInfo(String strDropCortonaInfo)
    { 
    	return SetDropCortonaInfo(m_pEngineMain,strDropCortonaInfo); 
    }
	
	
	

	private native boolean jniDelAddedMeter(long engineMain); 
	public boolean DelAddedMeter()
    { 
    	return m_pEngineMain == 0 ? false : jniDelAddedMeter(m_pEngineMain); 
    }
	
	private native boolean jniSetParam(long engineMain,String strName,String strValue); 
	public boolean SetParam(String strName,String strValue)
    { 
    	return m_pEngineMain == 0 ? false : jniSetParam(m_pEngineMain,strName,strValue); 
    }
	
	private native boolean jniToolName(long engineMain,String strName); 
	public boolean ToolName(String strName)
    { 
    	return m_pEngineMain == 0 ? false : jniToolName(m_pEngineMain,strName); 
    }
	
	/**
	 * Returns null rather than an empty array when there is no engine, so callers must check for
	 * null before indexing.
	 */
	private native String[][] jniGetStepByGroup(long engineMain,int nId); 
	public String[][] GetStepByGroup(int nId)
    { 
    	return m_pEngineMain == 0 ? null : jniGetStepByGroup(m_pEngineMain,nId); 
    }
	
	private native boolean jniSkipStep(long engineMain,long i); 
	public boolean SkipStep(long i)
    { 
    	return m_pEngineMain == 0 ? false : jniSkipStep(m_pEngineMain,i); 
    }
	
	/**
	 * As with GetStepByGroup, null, not an empty array, marks a missing engine.
	 */
	private native String[] jniGetViewPointList(long engineMain); 
	public String[] GetViewPointList()
    { 
    	return m_pEngineMain == 0 ? null : jniGetViewPointList(m_pEngineMain); 
    }
	
	private native boolean jniSetCurViewPoint(long engineMain,String strName); 
	public boolean SetCurViewPoint(String strName)
    { 
    	return m_pEngineMain == 0 ? false : jniSetCurViewPoint(m_pEngineMain,strName); 
    }
	
	private native boolean jniSaveConnectionFile(long engineMain); 
	public boolean SaveConnectionFile()
    { 
    	return m_pEngineMain == 0 ? false : jniSaveConnectionFile(m_pEngineMain); 
    }
	
	private native boolean jniBeginDrawTrunking(long engineMain); 
	public boolean BeginDrawTrunking()
    { 
    	return m_pEngineMain == 0 ? false : jniBeginDrawTrunking(m_pEngineMain); 
    }
	
	private native boolean jniSaveAssemblyModelByStudent(long engineMain); 
	public boolean SaveAssemblyModelByStudent()
    { 
    	return m_pEngineMain == 0 ? false : jniSaveAssemblyModelByStudent(m_pEngineMain); 
    }
	
	private native boolean jniStartupCar(long engineMain,int n); 
	public boolean StartupCar(int n)
    { 
    	return m_pEngineMain == 0 ? false : jniStartupCar(m_pEngineMain,n); 
    }
	
	private native boolean jniShowExcetionInfo(long engineMain); 
	public boolean ShowExcetionInfo()
    { 
    	return m_pEngineMain == 0 ? false : jniShowExcetionInfo(m_pEngineMain); 
    }
	
	private native boolean jniSetUserName(long engineMain,String strUserName); 
	public boolean SetUserName(String strUserName)
    { 
    	return m_pEngineMain == 0 ? false : jniSetUserName(m_pEngineMain,strUserName); 
    }
	
	private native boolean jniLoadConnectionHave(long engineMain); 
	public boolean LoadConnectionHave()
    { 
    	return m_pEngineMain == 0 ? false : jniLoadConnectionHave(m_pEngineMain); 
    }
	
	private native boolean jniElementMatchValidate(long engineMain); 
	public boolean ElementMatchValidate()
    { 
    	return m_pEngineMain == 0 ? false : jniElementMatchValidate(m_pEngineMain); 
    }
	
	private native boolean jniDelElementSelected(long engineMain); 
	public boolean DelElementSelected()
    { 
    	return m_pEngineMain == 0 ? false : jniDelElementSelected(m_pEngineMain); 
    }
	
	private native boolean jniValidateConnection(long engineMain); 
	public boolean ValidateConnection()
    { 
    	return m_pEngineMain == 0 ? false : jniValidateConnection(m_pEngineMain); 
    }
	
	/**
	 * Has no public wrapper. It is only reached from jniInitParam(Object), when the settings
	 * object declares a non-null ConnectionFile field.
	 */
	private native boolean jniSetConnectionFile(long engineMain,String strConnectionFile); 
	private native boolean jniSetBoardFile(long engineMain,String str); 
	public boolean SetBoardFile(
			String str
			)
    { 
    	return m_pEngineMain == 0 ? false : jniSetBoardFile(m_pEngineMain,str); 
    }
	
	/**
	 * Takes an int here, while initParam takes the operation mode as a long.
	 */
	private native boolean jnisetOperationMode(long engineMain,int n);
	public boolean setOperationMode(int n)
    { 
    	return m_pEngineMain == 0 ? false : jnisetOperationMode(m_pEngineMain,n); 
    }
	
	private native boolean jniDeleteWeld(long engineMain); 
	public boolean DeleteWeld()
    { 
    	return m_pEngineMain == 0 ? false : jniDeleteWeld(m_pEngineMain); 
    }
	
	/**
	 * Calls jniValidateFinally2, not the native ValidateFinally that jniValidateFinally uses
	 * without a guard.
	 */
	private native boolean jniValidateFinally2(long engineMain); 
	public boolean ValidateFinally_()
    { 
    	return m_pEngineMain == 0 ? false : jniValidateFinally2(m_pEngineMain); 
    }
	
	private native boolean jniClearConnections(long engineMain); 
	public boolean ClearConnections()
    { 
    	return m_pEngineMain == 0 ? false : jniClearConnections(m_pEngineMain); 
    }
	
	private native boolean jniMeterMeasure(long engineMain); 
	public boolean MeterMeasure()
    { 
    	return m_pEngineMain == 0 ? false : jniMeterMeasure(m_pEngineMain); 
    }
	
	private native boolean jniSwitchToFaultExcludeMode(long engineMain); 
	public boolean SwitchToFaultExcludeMode()
    { 
    	return m_pEngineMain == 0 ? false : jniSwitchToFaultExcludeMode(m_pEngineMain); 
    }
	
	private native boolean jniSetModuleName(long engineMain,String str); 
	public boolean SetModuleName(String str)
    { 
    	return m_pEngineMain == 0 ? false : jniSetModuleName(m_pEngineMain,str); 
    }
	
	private native boolean jniSetMotorRelateMachine(long engineMain,String str); 
	public boolean SetMotorRelateMachine(String str)
    { 
    	return m_pEngineMain == 0 ? false : jniSetMotorRelateMachine(m_pEngineMain,str); 
    }
	
	private native boolean jniSetWeldType(long engineMain,int nType); 
	public boolean SetWeldType(int nType)
    { 
    	return m_pEngineMain == 0 ? false : jniSetWeldType(m_pEngineMain,nType); 
    }
	
	private native boolean jniSetHoleDia(long engineMain,int nType); 
	public boolean SetHoleDia(int nType)
    { 
    	return m_pEngineMain == 0 ? false : jniSetHoleDia(m_pEngineMain,nType); 
    }
	
	private native boolean jniSetAssemblyWrls(long engineMain,String strFileName); 
	public boolean SetAssemblyWrls(String strFileName)
    { 
    	return m_pEngineMain == 0 ? false : jniSetAssemblyWrls(m_pEngineMain,strFileName); 
    }
	
	/**
	 * The same native method that jniInitParam(Object) calls directly with the parsed MeterMode
	 * value.
	 */
	private native boolean jniSetMeterMode(long engineMain,float f); 
	public boolean SetMeterMode(float f)
    { 
    	return m_pEngineMain == 0 ? false : jniSetMeterMode(m_pEngineMain,f); 
    }
	
	/**
	 * Returns null when there is no engine, so callers cannot tell that case from a native method
	 * that returns null.
	 */
	private native String jniGetTestResult(long engineMain); 
	public String GetTestResult()
    { 
    	return m_pEngineMain == 0 ? null : jniGetTestResult(m_pEngineMain); 
    }
	
	private native boolean jniSwitchToPreviewAssembly(long engineMain); 
	public boolean SwitchToPreviewAssembly()
    { 
    	return m_pEngineMain == 0 ? false : jniSwitchToPreviewAssembly(m_pEngineMain); 
    }
	
	/**
	 * Guarded like the other wrappers after DelAddedMeter: it returns false without any native
	 * call while m_pEngineMain is 0.
	 */
	private native boolean jniSwitchToDrawCircuit(long engineMain); 
	public boolean SwitchToDrawCircuit()
    { 
    	return m_pEngineMain == 0 ? false : jniSwitchToDrawCircuit(m_pEngineMain); 
    }
}
