/*
 * Wraps a native download and upload object held by a handle: the constructor loads the native
 * libraries and creates it, each Java method forwards to it, and Release frees it. Each forwarding
 * method first checks the handle and returns -1 or false when it is 0. Transfer methods record the
 * file name, so progress that native code reports through CallBack reaches the registered listener
 * labelled with that name.
 */
package com.garvador.jni;

public class JavInstallDownLoad {

	// ////////////////////////////////////////////////////////////////////////////
	// 函数描述：调用下载速度回调接口
	public interface MyInstallDownLoad {
		public void DownLoadSpeed(String strFileName, long lSpeed,
				long lCompleted);
	}

	private MyInstallDownLoad myInstallDownLoad = null;
	private long mlInstallDownLoad; // 对应C中实例化的对象

	public JavInstallDownLoad(String InstallPath, String DocumentsPath,
			String CurSiteRoot, String CourseDir, String modelDir,
			String strQueryFileAccessUrl, String mServiceHost, int nPort) {

		LoadLibary();
		// If native creation returns 0, every later call returns its default without reaching
		// native code.
		mlInstallDownLoad = 0L;
		
		mlInstallDownLoad = CreateInstallDownLoad( InstallPath,  DocumentsPath,
				 CurSiteRoot,  CourseDir,
				 modelDir,  strQueryFileAccessUrl,
				 mServiceHost,  nPort );
		// Progress reported before any transfer starts carries a single space as the file name.
		mStrFileName = " ";
	}

	/**
	 * Set by each transfer call and shared by all of them, so progress is labelled with the latest
	 * transfer started.
	 */
	private String mStrFileName;

	// 给java程序调用执行
	public void setDownLoadSpeedCallback(MyInstallDownLoad myCallback) {
		myInstallDownLoad = myCallback;
	}

	protected native long CreateInstallDownLoad(String InstallPath,
			String DocumentsPath, String CurSiteRoot, String CourseDir,
			String modelDir, String strQueryFileAccessUrl, String mServiceHost,
			int nPort);

	public int JavaIsWrlLastest(String bstrFileName, long nLocalSize) {
		// -1 means there is no native object.
		int nRet = -1;
		if (mlInstallDownLoad != 0){
			nRet = IsWrlLastest(mlInstallDownLoad, bstrFileName, nLocalSize);
		}
		return nRet;		
	}

	protected native int IsWrlLastest(long lInstallDownLoad, String bstrFileName,
			long nLocalSize);

	public boolean JavaUploadFile(String bstrFileName) {
		boolean bResult = false;
		if (mlInstallDownLoad != 0) {
			String sNameFile = bstrFileName;
			// Only the part before the first '|' becomes the reported name, so "a.wrl|extra" gives
			// "a.wrl", while native code still gets the full string.
			int nIndex = sNameFile.indexOf("|");
			if (nIndex != -1)
				mStrFileName = sNameFile.substring(0, nIndex);
			else
				mStrFileName = sNameFile;

			bResult = UploadFile(mlInstallDownLoad, bstrFileName);
		}
		return bResult;
	}

	protected native boolean UploadFile(long lInstallDownLoad, String bstrFileName);

	public boolean JavaGetFile(String bstrFileName) {
		boolean bResult = false;

		if (mlInstallDownLoad != 0) {
			String sNameFile = bstrFileName;
			int nIndex = sNameFile.indexOf("|");
			if (nIndex != -1)
				mStrFileName = sNameFile.substring(0, nIndex);
			else
				mStrFileName = sNameFile;

			bResult = GetFile(mlInstallDownLoad, bstrFileName);
		}
		return bResult;
	}

	protected native boolean GetFile(long lInstallDownLoad, String bstrFileName);

	public boolean JavaPutWebRoot(String newVal) {
		boolean bResult = false;

		if (mlInstallDownLoad != 0) {
			bResult = putWebRoot(mlInstallDownLoad, newVal);
		}
		return bResult;
	}
	
	protected native boolean putWebRoot(long lInstallDownLoad, String newVal);

	/**
	 * Nothing is caught here, so a missing library throws UnsatisfiedLinkError out of the
	 * constructor.
	 */
	private static void LoadLibary() {

		 System.loadLibrary("GarvaDorMobileBase");
		 System.loadLibrary("AnmGZip");
		 System.loadLibrary("SecureX3D");
		 System.loadLibrary("ModelTextTraverse");
		 System.loadLibrary("Install");
	}

	/**
	 * Does nothing until setDownLoadSpeedCallback has supplied a listener.
	 */
	public void CallBack(long lSpeed, long lCompleted) {
		if (myInstallDownLoad != null) {
			myInstallDownLoad.DownLoadSpeed(mStrFileName, lSpeed, lCompleted);
		}
	}

	public boolean JavaGetFileFromFileSystem(String bstrFileName) {

		boolean bResult = false;

		if (mlInstallDownLoad != 0) {
			String sNameFile = bstrFileName;
			int nIndex = sNameFile.indexOf("|");
			if (nIndex != -1)
				mStrFileName = sNameFile.substring(0, nIndex);
			else
				mStrFileName = sNameFile;

			bResult = GetFileFromFileSystem(mlInstallDownLoad, bstrFileName);
		}
		return bResult;
	}

	protected native boolean GetFileFromFileSystem(long lInstallDownLoad,
			String bstrFileName);

	/**
	 * The handle is reset after release, so later calls do not pass it to native code again.
	 */
	public void Release() {
		if (mlInstallDownLoad != 0L) {

			Release(mlInstallDownLoad);
			mlInstallDownLoad = 0L;
		}
	}

	protected native void Release(long lInstallDownLoad);

}
