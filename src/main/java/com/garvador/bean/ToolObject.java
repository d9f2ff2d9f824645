/*
 * Serializable public-field record of one tool: ids, names, picture and wrl references, resource
 * fields, and two int connection settings.
 */
package com.garvador.bean;

import java.io.Serializable;

/**
 * There is no explicit serialVersionUID, so changing these fields changes the computed ID, and
 * older serialized copies then stop deserializing.
 */
public class ToolObject implements Serializable {
public String tool_id;
public String tool_cur;
public String tool_name;
public String tool_pic;
public String tool_pic_id;
public String tool_wrl;
public String tool_en_name;
public String tool_wrl_id;
public String tool_ResId;
public String tool_ResDowncur;
public String tool_Respic;

public int tool_connect_pos;
public String tool_downcur;
public String comn_id;
public String ProjectID;
public String DirName;
public String flag;
public String tool_ComId;

public String tool_Rescur;

public String tool_com_type;
public int tool_connect_type;
}
