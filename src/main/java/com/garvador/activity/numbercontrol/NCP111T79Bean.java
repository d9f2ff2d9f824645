/*
 * Plain data holder that Gson fills from the server JSON; NCP111T79Page reads datalist.modelData
 * for the engine and datalist.url for the popup links.
 */
package com.garvador.activity.numbercontrol;

import com.garvador.bean.ModelData;

public class NCP111T79Bean
{


	public Datalist datalist;

	public class Datalist{

		public String SystemType;
		public String bedtype;
		public String Typeint;
		public String SysId;
		public String userid;
		public String username;

		public ModelData modelData;

		public Url url;

		public class Url{
			public String jiagonglist;
			public String ShowDaoju;
			public String GongJianSheZhi;
		}

		public String theFile;

		public String wrlpath;
	}

}
