/*
 * Java side of the native JaldeNix library: loading the class links the native libraries, and most
 * methods are native calls that take the long handle returned by initParam. ReadXmlFun reads an
 * XML file, turns it into a POS object through XStream and hands each parsed view position to
 * native code with the handle held in m_pJaldeNix. StartRecord and StopRecord drive one Android
 * MediaRecorder that records microphone audio to external storage, and StopRecord must follow a
 * StartRecord that started recording. The void methods with empty bodies accept their arguments
 * and do nothing.
 */
package com.jaldenix.jni;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class JaldeNix{
	protected static final String tag = "Myandroid1";
	public  MediaPlayer myPlayer=new MediaPlayer();
	/**
	 * StopRecord replaces this with a new instance after release, because a released MediaRecorder
	 * cannot be configured again.
	 */
	public  MediaRecorder mediaRecorder=new MediaRecorder();
	/**
	 * Nothing in this class assigns this after the initial 0, so a caller stores initParam's
	 * result here before ReadXmlFun or PlayRecord use it.
	 */
	public long m_pJaldeNix=0;

	private File audioFile;

	static {
		// Both libraries load when the class is first initialised, so every native method here is
		// linked before any instance exists.
		System.loadLibrary("GarvaDorMobileBase");
		System.loadLibrary("JaldeNix");
	}
	/**
	 * Reads the whole file line by line and adds a newline after each line, so a file with the
	 * lines a and b becomes "a\nb\n". If opening or reading fails, the stack trace is printed and
	 * whatever text was read so far, possibly none, still goes to the parser.
	 */
	public void ReadXmlFun(String bstrFileName)
	{
		final String path = bstrFileName;
		String XML="";
		File file = new File(path);
		FileInputStream fis;
		try {
			fis = new FileInputStream(file);
			DataInputStream dataIO = new DataInputStream(fis);
			
			String strLine = null;
			try {
				while ((strLine = dataIO.readLine()) != null) {
					XML += strLine;
					XML += "\n";
				}
			} catch (IOException e) {

				e.printStackTrace();
			}
		} catch (FileNotFoundException e1) {

			e1.printStackTrace();
		}
		XStream stream=new XStream(); 
		// NoTypePermission.NONE first denies every type, then the following lines allow nulls,
		// primitives and the four listed classes, so the XML can only produce those types.
		stream.addPermission(NoTypePermission.NONE);
		stream.addPermission(NullPermission.NULL);
		stream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		stream.allowTypes(new Class[] { POS.class, POS.ViewPos.class, String.class, ArrayList.class });

		// Registers the pos root alias, the id attribute and the dotted element names from POS's
		// annotations; this must happen before fromXML, or the root element would not map to POS.
		stream.processAnnotations(POS.class);
		POS pos = (POS)stream.fromXML(XML);
		if (this != null)
		{
			// m_pJaldeNix stays 0 unless something sets it, so the handle must be set before
			// this call.
			pos.set_Coordinate(m_pJaldeNix);
		}
	}
	public native void test();
	public native String GetUserPath(long pJaldeNix);
	/**
	 * Returns a native handle; the other native methods take it as pJaldeNix.
	 */
	public native long initParam(String ProjectName, String Webroot, char strVersion, String WebServer, long WebPort,String Scene, String RelativeResFolder, String DongleID, short ModelType, String CourseID,String CourseDir, String userName, int userType, String PlayFileName);
	public native int Destroy(long pJaldeNix);
	public native int OnInitDialog(long pJaldeNix, long dialogId);
	public native int OpenMapDlg(long pJaldeNix, String mapName);
	public native int GivePunish(long pJaldeNix);
	public native int Stop(long pJaldeNix);
	public native int Pause(long pJaldeNix);
	public native int Play(long pJaldeNix);
	public native int SkipBack(long pJaldeNix);
	public native int SkipStep(long pJaldeNix, long deltaSeconds);
	public native int get_Scence(long pJaldeNix, String bstrSceneXML);
	public native int get_PlayMode(long pJaldeNix, short pePlayMode);
	public native int put_PlayMode(long pJaldeNix, short ePlayMode);
	public native int get_AnimationSpeed(long pJaldeNix, float fSpeed);
	public native int put_AnimationSpeed(long pJaldeNix, float fSpeed);
	public native int get_Continued(long pJaldeNix, short pbContinued);
	public native int put_Continued(long pJaldeNix, short bContinued);
	public native int put_Scene(long pJaldeNix, String bstrSceneXML);
	public native int SetModeType(long pJaldeNix, short modeType);
	public native int SetUiAction(long pJaldeNix, String uiActionName);
	public native int SetNavigationStyle(long pJaldeNix, String navigationStyle);
	public native int SetScenicSpotType(long pJaldeNix, String scenicSpotType);
	public native int SetDlgNumber(long pJaldeNix, long number);
	public native int SetDlgAntechamber(long pJaldeNix, float antechamber);
	public native int PlayStandrdRecord(long pJaldeNix);
	public native int SetFullScreen(long pJaldeNix);
	public native int RecordStart(long pJaldeNix);
	public native int PlayStart(long pJaldeNix);
	public native int ShowRecorerdDlg(long pJaldeNix);
	public native int RecordPause(long pJaldeNix);
	public native int RecordStop(long pJaldeNix);
	public native int RecordSave(long pJaldeNix);
	public native int PlayRecordScene(long pJaldeNix);
	public native int SetModelFile(long pJaldeNix, String modelFile);
	public native int putProjectName(long pJaldeNix, String projectName);
	public native int SetViewPoint(long pJaldeNix, String viewPoint);
	public native int putUrl(long pJaldeNix, String url);
	public native int putShirtState(long pJaldeNix, boolean state);
	public native int putPressState(long pJaldeNix, boolean state);
	public native int putAltState(long pJaldeNix, boolean state);
	public native int SetRecordFileName(long pJaldeNix, String recordFileName);
	public native int SetGroup(long pJaldeNix, long group);
	public native int SetWomanAnimation(long pJaldeNix, String womanAnimation);
	public native int SetWomanRotation(long pJaldeNix, Short womanRotation);
	
	public long initParam2(String ProjectName, String Webroot, char strVersion, String WebServer, long WebPort,
			String Scene, String RelativeResFolder, String DongleID, short ModelType, String CourseID,
			String CourseDir, String userName, int userType, String PlayFileName)
	{
		// the play file name is not passed on; an empty one is always used
		String temp = "";

		return initParam(ProjectName, Webroot, strVersion, WebServer, WebPort,
				Scene, RelativeResFolder, DongleID, ModelType, CourseID,
				CourseDir, userName, userType, temp);
	}
	/**
	 * These have empty bodies, so calling them has no effect unless a subclass overrides them.
	 */
	public void  SetExamConfigFileFun(String bstrExamConfigFile){}
	public void  SetScoreFun(long nModelID, short nPlus,float fScore){}
	public native  int SetExamInfo(long pJaldeNix, String bstrExamConfigFile);
	public void  ShowTooltipFun(long nModelID, short bShow){}
	public void  GetVernierPosFun(float fBigCurPos,float fSmallCurPos){}
	public void  SaveInfoFun(String bstrInfo){}
	public void  SentSoundInfoFun(String SoundName,boolean blIsSoundOver){}
	public void  FractionOutFun(float fractionVal){}
	public void  EventInvoke_OnEventFun(String nodeName,short type){}
	public void  OnEventFun(String bstrUserName,short sUserType,String nodeName,short type){}
	
	/**
	 * The recorder must be configured in this order: source, then format, then encoder, then
	 * output file, then prepare, then start. A failed prepare or start resets the recorder, so
	 * nothing is recorded and a later StartRecord can try again.
	 */
	public void  StartRecord()
	{
	  //set the source of the audio address 
	  mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	  // set the format of audio output 
	  mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);    
	  // set the encoding type of audio
	  mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);    
	  try   
	  {   
		  
	    audioFile=File.createTempFile("record_"+1, ".amr"); 
	     
	  }   
	  catch (IOException e)    
	  {    
		  e.printStackTrace();   
	  }   
	  
	  // set the storage path of the file
	  mediaRecorder.setOutputFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/record_"+1+".amr");    
	  // The output path set just above never changes: "record_"+1 concatenates to record_1.amr in
	  // the external storage root, so each recording replaces the previous one.
	  try
	  {   
		  // prepare recording
	    mediaRecorder.prepare();
	  }   
	  catch (IllegalStateException e)    
	  {    
		  e.printStackTrace();   
		  mediaRecorder.reset();
		  return;
	  }   
	  catch (IOException e)    
	  {    
		  e.printStackTrace();   
		  mediaRecorder.reset();
		  return;
	  }   
	  try
	  {   
		  // start recording
	    mediaRecorder.start();
	  }   
	  catch (IllegalStateException e)   
	  {    
		  e.printStackTrace();   
		  mediaRecorder.reset();
	  }  
	 }   
	/**
	 * After release a fresh recorder is created, so a second StartRecord on this instance works.
	 */
	public void  StopRecord()
	{   
		// MediaRecorder.stop throws IllegalStateException when recording was never started, so
		// this must only follow a StartRecord that reached start.
		mediaRecorder.stop();// stop recording
		mediaRecorder.release();// release the recorder
		mediaRecorder = new MediaRecorder();
	}  
		
	public String m_strUserPath;
	/**
	 * Only fetches the path from native code into m_strUserPath, using the handle in m_pJaldeNix;
	 * nothing is played here.
	 */
	public void PlayRecord()
	{
		m_strUserPath=GetUserPath(m_pJaldeNix);
	}
	
}
