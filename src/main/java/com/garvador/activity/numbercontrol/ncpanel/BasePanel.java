/*
 * Defines the short command codes that panel classes compare incoming actions against and pass to
 * the engine's putProcessCmd, grouped into separate value ranges. It also declares four hooks that
 * callers invoke on a panel without knowing its concrete type. The hooks have empty bodies here,
 * so all behaviour comes from overrides such as CK7136HuaZhongPanel. That subclass stores data in
 * setData, wires its listener in setGarvaDorEngineEx and forwards actions in onAction.
 */
package com.garvador.activity.numbercontrol.ncpanel;

import com.garvador.GarvaDorEngineEx;

public class BasePanel {

    /**
     * Engine that subclass handlers send commands to. The base setGarvaDorEngineEx leaves it
     * untouched, so it stays null unless a subclass assigns it, as CK7136HuaZhongPanel does. Code
     * that reads it, such as that subclass's hand-wheel response handler, checks for null first.
     */
    protected GarvaDorEngineEx mGarvaDorEngineEx;

    /**
     * Codes 0 to 44 serve as both panel action numbers and engine command numbers: a subclass
     * compares the int action it receives against one of these and passes the same constant to
     * putProcessCmd. Every constant in this class has a distinct value, so a comparison never
     * matches two names.
     */
    public final static short E_Start = 0;   //程序启动
    public final static short E_ReSet = 1;   //复位

    public final static short E_FZ1 = 2;     //辅助功能M00W
    public final static short E_JumpStep = 3;    //跳段
    public final static short E_SelectStop = 4;  //选择性停
    public final static short E_Stop = 5;        //暂停
    public final static short E_Emergency = 6;   //急停
    public final static short E_EmergencyCancel = 7; //急停解除
    public final static short E_DONTMOVE = 8;    //锁住
    public final static short E_MDI = 9;         //MDI

    public final static short E_ZR = 10;         //Z轴正向
    public final static short E_ZL = 11;         //Z轴负向
    public final static short E_XR = 12;         //X轴正向
    public final static short E_XL = 13;         //X轴负向
    public final static short E_YR = 14;         //Y轴正向
    public final static short E_YL = 15;         //Y轴负向
    public final static short E_KJ = 16;         //快进

    public final static short E_XZStop = 17;     // x\z复合轴停止

    public final static short E_ZhuZhouL = 18;   // 主轴左改
    public final static short E_ZhuZhouR = 19;   // 主轴右改
    public final static short E_ZhuZhouStop = 20;// 主轴停止

    public final static short E_PowerOn = 21;    //电源开
    public final static short E_PowerOff = 22;   //电源关
    public final static short E_AutoMode = 23;   //自动运行
    public final static short E_Segment = 24;    //分段

    public final static short E_Manual = 25;     //手动运行
    public final static short E_Increment = 26;  //增量运行
    public final static short E_Return = 27;     //参考点返回
    public final static short E_CoolingOnOff = 28;//冷却开关
    public final static short E_KnifeSel = 29;    // 选刀
    public final static short E_DWZH = 30;        //定位转换,快移重定义
    public final static short E_Pause = 31;        //暂停
    public final static short E_KongOnOff = 32;    //机床锁住
    public final static short E_LockOnOff = 33;        //互锁解除

    public final static short E_ZZDDDOWNR = 34;    // 主轴顶点加
    public final static short E_ZZDDDOWNL = 35;    // 主轴顶点减
    public final static short E_ZZDDUP = 36;        // 移动主轴顶点
    public final static short E_ZLockOnOff = 37;     //Z轴锁
    public final static short E_CCJCOnOff = 38;    //刀具寄存器开关

    public final static short E_RECORD = 39;        // 记录主轴、尾架原点

    public final static short E_EDIT = 40;   //编辑操作
    public final static short E_RZ = 41;      //入侵开关

    public final static short E_jingeiBeilvUP = 42;// 镜像倍率READ
    public final static short E_jingeiBeilv100 = 43;// 镜像倍率PUSH
    public final static short E_jingeiBeilvDOWN = 44;// 镜像倍率关

    // fawanuc面板上的急立按钮
    public final static short E_STOPPROG = 150;        // 程序停止
    public final static short E_RESTART = 151;        // 程序重启动
    public final static short E_SHOWPATH = 152;        // 图形路径图
    public final static short E_Coor = 153;        // 坐标拾取对话框

    // 机床类型信号
    public final static short E_XZero = 201;        // X零传感器信号
    public final static short E_YZero = 202;        // Y零传感器信号
    public final static short E_ZZero = 203;        // Z零传感器信号

    /* 模拟量输出扩展 */
    public final static short E_0PerCent = 301;
    /**
     * The four analog output codes run from 301 to 304 in order of rising percentage.
     */
    public final static short E_25PerCent = 302;
    public final static short E_50PerCent = 303;
    public final static short E_100PerCent = 304;

    /*上料装置自定义消息*/
    public final static short  E_GetExtrusionParams = 250;   // 获取加工程序被挤压时的参数
    public final static short  E_CancelCheckState = 251;                //取消当前正在加工的程序预检状态，变为未预检状态
    public final static short  E_SetCheckState = 252;                //更改当前正在加工的程序预检状态为预检状态

    /*funuc关于坐标中心显示等方式的自定义的消息*/
    public final static short E_WEBPROG = 400;     //点击"加载程序"时启动浏览器

    // 与MT/ST等价转换相关,连续按快移/暂停出错解决对话框的消息
    public final static short E_ChgToolDiag = 1014;
    /**
     * Codes 1014 to 1026 sit directly after the direction codes 1000 to 1013 declared below, and
     * 1027 and 1028 follow them, so the groups share one contiguous range without overlap.
     */
    public final static short E_SolveDiag = 1015;
    public final static short E_JumpStepDiag = 1016;
    public final static short E_SolveJump = 1017;
    public final static short E_SegmentDiag = 1018;
    public final static short E_SolveSegment = 1019;
    public final static short E_MODIFY = 1020;
    public final static short E_OverRunD = 1021;
    public final static short E_SolveOverRunD = 1022;
    public final static short E_SetM08D = 1023;
    public final static short E_SolveM08D = 1024;
    public final static short E_SetZLockD = 1025;
    public final static short E_SolveZLockD = 1026;

    public final static short E_SpindleSpeed_SUB = 1027;//主轴转速减
    public final static short E_SpindleSpeed_ADD = 1028;//主轴转速加
    // 定义各轴方向
    public final static short DIR_X_ADD = 1000;
    /**
     * Each axis combination has an ADD code at an even value and its SUB code one higher, from X
     * at 1000 and 1001 up to XYZ at 1012 and 1013.
     */
    public final static short DIR_X_SUB = 1001;
    public final static short DIR_Y_ADD = 1002;
    public final static short DIR_Y_SUB = 1003;
    public final static short DIR_Z_ADD = 1004;
    public final static short DIR_Z_SUB = 1005;

    public final static short DIR_XY_ADD = 1006;
    public final static short DIR_XY_SUB = 1007;

    public final static short DIR_XZ_ADD = 1008;
    public final static short DIR_XZ_SUB = 1009;

    public final static short DIR_YZ_ADD = 1010;
    public final static short DIR_YZ_SUB = 1011;

    public final static short DIR_XYZ_ADD = 1012;
    public final static short DIR_XYZ_SUB = 1013;


    /**
     * The base versions of toggle, setData, setGarvaDorEngineEx and onAction do nothing, so a
     * subclass that does not override one ignores that call.
     */
    public void toggle() {
    }

    /**
     * Receives the panel's data typed as Object; an override casts it to the type it expects.
     */
    public void setData(Object mBean) {
    }

    /**
     * Does not store engine, so a subclass that needs mGarvaDorEngineEx has to assign it in its
     * own override.
     */
    public void setGarvaDorEngineEx(GarvaDorEngineEx engine) {
    }

    /**
     * Takes an int while the codes above are short, so a caller can pass either; comparisons widen
     * the short constants.
     */
    public void onAction(int action, Object object) {
    }
}
