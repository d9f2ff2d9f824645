/*
 * Gson mapping of the update-check response: top-level status fields plus a nested Data object
 * with version, download and release-note fields. UpdateController reads only Data, parsing
 * latestVersionCode as an int.
 */
package com.garvador.util.update;

import com.google.gson.annotations.SerializedName;

public class UpdateInfoBean {

	/**
	 * latestVersionCode is compared with the installed version code, download_path is opened via a
	 * VIEW intent, and ver_info is shown as the dialog text.
	 */
	public class Data {

		@SerializedName("latest_version")
		public String latestVersion;

		@SerializedName("latest_version_code")
		public String latestVersionCode;

		@SerializedName("download_path")
		public String download_path;

		@SerializedName("phone_type")
		public String phoneType;

		
		@SerializedName("ver_info")
		public String ver_info;

	
	}
	@SerializedName("code")
	public String code;

	@SerializedName("error")
	public String error;

	@SerializedName("failmsg")
	public String failmsg;

	@SerializedName("check")
	public String[] check;

	@SerializedName("other")
	public String[] other;

	@SerializedName("data")
	public Data data;
}
