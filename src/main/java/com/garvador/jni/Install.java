/*
 * Loads three native libraries when the class is first used and wraps their entry points, turning
 * a native return of 0 into true. A library that fails to load is only printed, and calls to its
 * native methods then throw UnsatisfiedLinkError.
 */
package com.garvador.jni;

import android.content.res.AssetManager;

public class Install{

	static {
		try {
			System.loadLibrary("AnmGZip");
			System.loadLibrary("GarvaDorCore");
			System.loadLibrary("Install");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}
	
	public boolean OnInitAAssetManager (AssetManager ass){
		int nRet;
		nRet = InitAAssetManager(ass);
		return (nRet == 0);
	}
	
	public boolean OnCreateVrmlFromFile(String strFileName,Object spEngine,
			Object Nodes,Object spEncryption){
		int nRet;
		nRet = CreateVrmlFromFile(strFileName, spEngine, Nodes, spEncryption);
		return (nRet == 0);
	}
	
	public String OnTest(String strTest){
		return Test(strTest);
	}
	
	private native int InitAAssetManager(Object ass);
	private native int CreateVrmlFromFile(String strFileName,Object spEngine,
			Object Nodes,Object spEncryption);
	private native String Test(String strTest);
}
