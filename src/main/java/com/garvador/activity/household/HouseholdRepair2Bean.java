/*
 * Holds the response for the second repair page: string identifiers, the model data handed to the
 * page callback, the tool and unit lists, and the flow-chart URL.
 */
package com.garvador.activity.household;

import com.garvador.bean.ModelData;
import com.garvador.bean.UnitAssemble;

import java.util.List;

public class HouseholdRepair2Bean {

	
	public String theDirName;
	public String faultInfo;
	public String themenuupdatetime;
	public String owner_id;              
	public String t001_contents_id;      
	public String contents_id;           
	public String project_id;            
	public String template_id;           
	public String url_id;                
	public String userType;              
	public String userid;                
	                                     
	public ModelData objectlist; 
	public String assemble_instance_id; 
             
	
	/**
	 * Each tool's name is sent to the engine and its picture is shown in the picked-tools row.
	 */
	public List<ToolsArrStr> tools_arr_str;            
	public List<UnitAssemble> unitAssembleList;                
	public List<UnitInfo> unitInfo;                    
	/**
	 * May be absent; the page checks both this and liuchengtu for null before opening the flow
	 * chart.
	 */
	public Url url;
	public class Url{
		public String liuchengtu;
	}
		
	public class ToolsArrStr {                    
		public String tool_id;                                   
		public String tool_name;                                 
		public String tool_pic;

	}


	public class UnitInfo{
		public String sysid;
		public String sysname;
	}
}
