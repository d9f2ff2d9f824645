package com.garvador.bean;

/**
 * Holds one resource path per lathe function, each a wrl file path like the examples above.
 */
public class CA6140Url {

    // 车床原理

    /**
     * lilun : D:/6140/dongzuoshewei/caozuosheweifenxi.wrl
     * theoryShow : D:/6140/lilunshuoming/putondaojuku.wrl
     * gongyifenxi : D:/6140/jiagongyify/xiuduanjiagong/jiagongyify.wrl
     * lingjiantuzhi : D:/6140/lingjiantuzhi/putonglingjiantuzhi.wrl
     * caozuobangzhu : D:/6140/showhelp/caozuobangzhu.wrl
     * jibenjiancha : D:/6140/jibenjiancha/jibenjiancha/contents/test.wrl
     * daojulujing : D:/6140/shenghe/daojujiancha/tree.wrl
     * jiagongjiancha : D:/6140/jiagongjiancha/jiagongjiancha/contents/test.wrl
     * showHelp : D:/6140/showhelp/showhelp.wrl
     * chijicankao : D:/6140/chijicankao/tree.wrl
     */

    public String lilun;              //车床原理
    public String theoryShow;         //车床解释说明
    public String gongyifenxi;        //工艺分析
    public String lingjiantuzhi;      //零件图纸
    public String gongchengliebiao;   //工程列表
    public String caozuobangzhu;      //操作帮助
    public String jibenjiancha;       //基本检查
    public String daojulujing;        //刀具路径
    public String jiagongjiancha;     //加工检查
    public String showHelp;           //帮助
    public String chijicankao;        //尺寸参考
}
