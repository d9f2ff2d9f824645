/*
 * Static entry points that build app requests and hand them to the HttpHandler singleton, which
 * reports results to the given ResultCallback.
 */
package com.garvador.http;

import android.content.Context;

import com.garvador.bean.Sendoft;
import com.garvador.util.Contants;

import java.util.ArrayList;
import java.util.List;

/**
 * 对外提供接口，这里统一管理。
 */
public class ApiRequest
{
	//检查更新
	public static void checkUpdate(Context context,HttpHandler.ResultCallback reqCallback)
	{
		// Contants.IS_INNER_NETWORK picks a fixed LAN host with no query; otherwise a fixed public
		// URL is used whose query string already carries every parameter.
		String tempUrl = "";
		if (Contants.IS_INNER_NETWORK)
		{
			tempUrl = "http://192.168.3.157:8000";
		}
		else
		{
			tempUrl = "http://www.appsite.example/appsite/phone/common/common_data_solve.php?phone_type=AndroidPad&action=get_latest_version&userFLag=1";
		}
		HttpHandler.getInstance(context).getAsync(context,tempUrl,reqCallback);
	}

	public static void handWheelGetData(Context context,final Sendoft poObj,String str,HttpHandler.ResultCallback reqCallback)
	{
		// Five Sendoft fields plus str are sent as six form fields, and the target URL comes from
		// poObj itself.
		List<HttpHandler.Param> params = new ArrayList<>();
		params.add(new HttpHandler.Param("contents_id", poObj.contents_id));
		params.add(new HttpHandler.Param("SysIdint", poObj.SysIdint));
		params.add(new HttpHandler.Param("UserIdint", poObj.UserIdint));
		params.add(new HttpHandler.Param("UserTypeint", poObj.UserTypeint));
		params.add(new HttpHandler.Param("Typeint", poObj.Typeint));
		params.add(new HttpHandler.Param("str", str));
		HttpHandler.getInstance(context).postAsync(context,poObj.url,params,reqCallback);
	}
}
