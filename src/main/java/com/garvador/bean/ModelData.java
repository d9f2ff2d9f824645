/*
 * Flat Serializable bag of model-loading settings, embedded in many of the other beans. Every
 * field except cableSubLib is a String, so numeric codes and flags arrive as text and are compared
 * as text.
 */
package com.garvador.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 此Bean包含了实物与电路系统的所有信息，因此比较复杂
 */
public class ModelData implements Serializable{

    /**
     * CourseID :
     * id :
     * mode : 
     * FileName : D:\11.1.wrl(绝对路径，加载WRL使用)
     * LayoutFile :
     * RelativeResFolder :
     * src :
     * MainGuid :
     * DongleID :
     * BoardFileName :
     * continued :
     * schematic_category :
     * WebPort :
     * classid :
     * modeGuid : 11111111111111111111111111111111
     * CarFileName : http:///DFZW/ModelAll.wrl
     * wrlpath :
     * Continued :
     * Src :
     * MachineType :
     * windowless :
     * WebServer :
     * PCDBoardFile :
     * UserID :
     * SubDllGuid :
     */
    public String CourseID;
    public String id;
    public String FileName;
    public String LayoutFile;
    public String RelativeResFolder;
    public String src;
    public String MainGuid;
    public String DongleID;
    public String BoardFileName;
    public String continued;
    public String schematic_category;
    public String WebPort;
    public String classid;
    public String modeGuid;
    public String CarFileName;
    public String wrlpath;
    /**
     * Continued and continued, like Src and src, are distinct fields with independent values;
     * setting one leaves the other unchanged.
     */
    public String Continued;
    public String Src;
    public String MachineType;
    public String WebServer;
    public String PCDBoardFile;
    public String UserID;
    public String SubDllGuid;
    /**
     * As a String, the mode codes 0, 1 and 4 are text values, not numbers.
     */
    public String IfPanelCtl;//模式，0为dfzw,1为dl,4加工中心
    public String mode;//电路模型
    public String jiexian_wrl;//接线模型地址（加工中心使用）
    public String dlb_arr;//电路包

    public String BrowseMode;
    public String SystemType;//系统类型
    public String ProjectName;
    public String ModelFile;
    public String ReadType;//控制页面按钮
    public String EditorNumber;//控制桌面是否显示田字格
    public String NewAlgorithm;//保存模型状态
    public String IsJieXian;//1为接线模型进度读取
    public String windowless;//电路模型窗口是否透明
    public String nNewLogic;//电路模型是否切换模式
    public String ScenicSpot;//实物模型的路径
    public String ElementsModelList;//电路元件库地址
    public String CourseType;//地图中使用的课程类型
    public String CARMANUFACTURER;//制造商
    public String Scene;//实物模型的场景地址；
    public String OperationMode;
    public String TemplateMode;
    public String PlayMode;//模块部件教学中--电路系统播放说明部分的模型渲染模式
    public String wmode;//模块部件教学中--电路系统播放说明部分的模型渲染模式
    public String PosRequest;
    /**
     * PosRequest and PostRequest are two separate fields despite the near-identical names.
     */
    public String PostRequest;
    public String language;
    public String WebDlgMode;
    public String DiagramType;
    public String CourseDir;
    public String Version;//电路版本
    public String FailureId;//故障号
    public String ConnectionFile;

    public String PageID;
    public String OtherParam;//其他参数，加工中心使用

    public String AniSpeed;//动画速度
    public String ModeType;
    public String ModelType;


    public String ModelFlag;

    /**
     * Rows of strings; CableSubLibBean.getStringArray yields rows of this shape, five values in a
     * fixed order.
     */
    public List<List<String>> cableSubLib;
    public String WebRoot;

    public String FaultInfoFileName;
    public String MeterMode;
    public String SaveName;
    public String StudyMode;
    public String bstrServerIP;
    public String bstrServerRoot;
    public String elementName;
    public String nServerPort;
    public String nUSAGEMODE;
    public String nUSERMODE;

}
