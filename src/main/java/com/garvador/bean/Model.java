package com.garvador.bean;

import java.io.Serializable;

/**
 * 实物相关的bean
 * Entity String 列表类
 * id 数据库rowid
 * comment 模型文件的路径
 * assemble_model_type 操作动画大小相关,如：5;0;0
 * bstrNodeInfo 操作动画模型节点相关的显示，如：a,0:b,0:c,0:d,0:e,0:f,0:g,0
 * bstrAdapterInfo 操作动画的说明id，如：0.1.5
 * whole_generation_id 系统id
 */

public class Model implements Serializable {

    /**
     * index_ids : 5
     * zqijianname : 交流电压表
     * classid :
     * id :
     * name : 交流电压表
     * picpath : /upload/picture/20150305/123456789.jpg
     * modelName : anHui.wrl
     * zpicpath : /upload/picture/20150305/30f51fe30a1e4660b0fe9b6b8434de1a.jpg
     * userid :
     * ch_name :
     * zid : 20
     * addtime :
     * usertype : 2
     * jiedianname : 无
     * paixu :
     * place :
     * comment : /base/text/CAD_Part/2019-biyezhuangpei/jiliangceshi-jiaoliuyuanhecaiyang/tianjiadaojuku.wrl
     * wrlpath : http:////upload/file_ftp/3/anHui.wrl
     */

    public String index_ids;
    public String id;
    public String name;
    public String picpath;
    public String picname;
    public String userid;
    public Object ch_name;
    public String zid;
    public String wrlname;
    public String addtime;
    public String usertype;
    public String jiedianname;
    public String paixu;
    public String place;
    public String wrlpath;
    public ModelData modelData;

    public String modelid;


    /**
     * Colon separated entries of name and number, e.g. a,0:b,0.
     */
    public String bstrNodeInfo;//显示模型节点
    /**
     * Dot separated hotpoint id path, e.g. 0.1.5.
     */
    public String bstrAdapterInfo;//流程hotpoint id  前5项0.1.5.1.2

    /**
     * Dot separated size values, e.g. 0.1.5.
     */
    public String assemble_model_type;  //模型大小信息，0.1.5
    public String comment;//模型路径

    public String whole_generation_id;//系统id
    public String explain;
    public String qijianexplain;
    public String qijianname;
    public String sysid;
    public String info;
    public String class_id;
    public String assemble_model;
    public String assemble_instance_id;
    public String CourseId;
    public String model_library_type;//模型风格
    public String wrlpic;
}
