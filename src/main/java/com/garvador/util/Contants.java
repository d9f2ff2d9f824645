/*
 * Holds the app-wide integer ids, viewpoint keys, server roots, ports and storage paths that other
 * classes read as static fields. Most ids are plain int constants; some are written as
 * group*100+item, some as one literal whose digits join the two numbers in the name, and the rest
 * are small hand-picked values. Several fields are not final (IS_INNER_NETWORK, DONGLE_PORT, the
 * course and server strings and the storage paths), so other code can reassign them at run time.
 * DownloadModelTask reads IS_INNER_NETWORK to pick between the inner and the public site root and
 * port.
 */
package com.garvador.util;

import android.os.Environment;

/**
 * Every member is static. The final int and String fields with constant initializers are
 * compile-time constants, which javac copies into each class that reads them, so a change here
 * takes effect in a caller only after that caller is recompiled.
 */
public class Contants {

    /**
     * Eight ids, 101 through 108, each 100 plus the number in its name; e.g. LOGISTICS_EQUIPMENT3
     * is 103.
     */
    public static final int LOGISTICS_EQUIPMENT1 = 100+1;
    public static final int LOGISTICS_EQUIPMENT2 = 100+2;
    public static final int LOGISTICS_EQUIPMENT3 = 100+3;
    public static final int LOGISTICS_EQUIPMENT4 = 100+4;
    public static final int LOGISTICS_EQUIPMENT5 = 100+5;
    public static final int LOGISTICS_EQUIPMENT6 = 100+6;
    public static final int LOGISTICS_EQUIPMENT7 = 100+7;
    public static final int LOGISTICS_EQUIPMENT8 = 100+8;

    /**
     * Encoded as 183*100 plus the second number in the name, so MIDDLE_P183_P14 is 18314 and
     * MIDDLE_P183_P89 is 18389. This only stays decodable while that second number is below 100.
     */
    public static final int MIDDLE_P183_P14 = 183*100+14;
    public static final int MIDDLE_P183_P79 = 183*100+79;
    public static final int MIDDLE_P183_P81 = 183*100+81;
    public static final int MIDDLE_P183_P83 = 183*100+83;
    public static final int MIDDLE_P183_P85 = 183*100+85;
    public static final int MIDDLE_P183_P89 = 183*100+89;

    public static final int MIDDLE_P2_P34 = 14;
    public static final int MIDDLE_P2_P14 = 13;



    /**
     * Same encoding with group 3: MIDDLE_P3_P12 is 3*100+12 = 312, and each id in this run is 300
     * plus its item number.
     */
    public static final int MIDDLE_P3_P12 = 3*100+12;

    public static final int MIDDLE_P3_P24 = 3*100+24;

    public static final int MIDDLE_P3_P28 = 3*100+28;

    public static final int MIDDLE_P3_P29 = 3*100+29;

    public static final int MIDDLE_P3_P34 = 3*100+34;

    public static final int MIDDLE_P3_P35 = 3*100+35;


    public static final int MIDDLE_P3_P40 = 3*100+40;


    public static final int MIDDLE_PHYSICS_TEST = 6;

    /**
     * CAR_BRUCSH and CAR_COATING both hold 1, so a switch on these ids can list only one of them
     * as a case label.
     */
    public static final int ACC = 2;
    public static final int CAR_BRUCSH = 1;
    public static final int CAR_COATING = 1;

    public static final int MIDDLE_P104_P14 = 240;
    public static final int MIDDLE_P104_P34 = 241;
    public static final int MIDDLE_P104_P85 = 242;

    public static final int MIDDLE_P38_P34 = 17;
    public static final int MIDDLE_P38_P78 = 19;
    public static final int MIDDLE_P38_P14 = 18;


    public static final int MIDDLE_P47_P14 = 54;
    public static final int MIDDLE_P47_P82 = 53;


    /**
     * The four directions form the unbroken run 37 to 40, in the order left, up, right, down.
     */
    public static final int CAR_RIGHT = 39;
    public static final int CAR_LEFT = 37;
    public static final int CAR_UP = 38;
    public static final int CAR_DOWN = 40;
    public static final int CAR_PERFORMANCE_LIGNT1 = 3;
    public static final int CAR_CHECK_FIX = 4;
    public static final int CAR_FAULT_DIAGNOSIS = 5;
    /**
     * All three hold 79, so they cannot be told apart by value.
     */
    public static final int CAR_A = 79;
    public static final int CAR_O = 79;
    public static final int CAR_S = 79;
    /**
     * CAR_REPAIR_P69_P84 is 53, which is also the value of MIDDLE_P47_P82. A lookup keyed by value
     * must not mix these two groups.
     */
    public static final int CAR_REPAIR_P39_P85 = 50;
    public static final int CAR_REPAIR_P39_P99 = 51;
    public static final int CAR_REPAIR_P69_P34 = 52;
    public static final int CAR_REPAIR_P69_P84 = 53;


    public static final int VIEWPOINT_IN_DOWN = 0;
    public static final int VIEWPOINT_IN_UP = 1;

    /**
     * Each value is the constant's name with its words capitalized. Compare incoming strings with
     * equals rather than ==.
     */
    public static final String VIEWPOINT_IN_CAOKONGTAI = "ViewPoint_In_CaoKongTai";

    public static final String VIEWPOINT_IN_HOUPAI = "ViewPoint_In_HouPai";
    public static final String VIEWPOINT_IN_QIANPAI = "ViewPoint_In_QianPai";

    public static final String VIEWPOINT_OUT_CHETOU = "ViewPoint_Out_CheTou";
    public static final String VIEWPOINT_OUT_CHEWEI = "ViewPoint_Out_CheWei";

    public static final int MOVE_ZL_ONE = 1;
    public static final int MOVE_ZL_TWO = 2;
    public static final int MOVE_ZL_THREE = 3;

    /**
     * RIGHT is 1 here, the same value as MOVE_ZL_ONE, LOCK, CAR_BRUCSH and CAR_COATING, so its
     * meaning depends on which group the caller is using.
     */
    public static final int START = 4;
    public static final int LEFT = 5;
    public static final int RIGHT = 1;


    /**
     * SHIFT is 1001, CTRL 1002 and ALT 1004; no constant in this class takes 1003.
     */
    public static final int SHIFT = 1001;
    public static final int ALT = 1004;
    public static final int CTRL = 1002;

    public static final int LOCK = 1;
    public static final int NOT = 2;
    public static final int ON = 3;
    public static final int PARKING = 0;

    public static final int DELETE = 0;
    public static final int THROTTLE = 2;

    public static final int THREE_D = 3;
    public static final int TWO_D = 4;



    /**
     * Only MIDDLE_P31_P14 uses the encoded form (31*100+14 = 3114). The rest are literals such as
     * 9, 10 and 122, so their values cannot be read back into group and item.
     */
    public static final int MIDDLE_P31_P14 = 31*100+14;
    public static final int MIDDLE_P31_P73 = 9;
    public static final int MIDDLE_P31_P76 = 10;
    public static final int MIDDLE_P31_P122= 122;
    public static final int MIDDLE_P31_P187 = 187;
    public static final int MIDDLE_P31_P224 = 224;
    public static final int MIDDLE_P31_P397 = 397;


    public static final int MIDDLE_P35_P14= 21;
    public static final int MIDDLE_P35_P81= 20;
    public static final int MIDDLE_P35_P82= 22;
    public static final int MIDDLE_P35_P34= 320;
    public static final int MIDDLE_P35_P85= 321;


    public static final int MIDDLE_P32_P73= 32*100+73;
    public static final int MIDDLE_P32_P87= 32*100+87;
    public static final int MIDDLE_P32_P88= 32*100+88;


    public static final int MIDDLE_P36_P80= 30;
    public static final int MIDDLE_P36_P14= 46;
    public static final int MIDDLE_P36_P34= 31;
    public static final int MIDDLE_P36_P73= 32;


    /**
     * Group 37 mostly uses 200 to 215, but MIDDLE_P37_P14 and MIDDLE_P37_P109 are 15 and 16,
     * outside that run.
     */
    public static final int MIDDLE_P37_P86 = 200;
    public static final int MIDDLE_P37_P75= 203;
    public static final int MIDDLE_P37_P34= 214;
    public static final int MIDDLE_P37_P87= 202;
    public static final int MIDDLE_P37_P84= 201;
    public static final int MIDDLE_P37_P77= 204;
    public static final int MIDDLE_P37_P78= 205;
    public static final int MIDDLE_P37_P79= 206;
    public static final int MIDDLE_P37_P80= 207;
    public static final int MIDDLE_P37_P81= 208;
    public static final int MIDDLE_P37_P82= 209;
    public static final int MIDDLE_P37_P83= 210;
    public static final int MIDDLE_P37_P91= 211;
    public static final int MIDDLE_P37_P14= 15;
    public static final int MIDDLE_P37_P109= 16;
    public static final int MIDDLE_P37_P89= 212;
    public static final int MIDDLE_P37_P110= 213;
    public static final int MIDDLE_P37_P118= 215;

    public static final int MIDDLE_P39_P14 = 11;
    public static final int MIDDLE_P39_P93 = 12;

    /**
     * From here on, many ids are one literal joining the two numbers in the name, e.g.
     * MIDDLE_P40_P81 is 4081. This matches group*100+item only when the item is below 100:
     * MIDDLE_P41_P108 is 41108, whereas 41*100+108 would be 4208.
     */
    public static final int MIDDLE_P40_P81 = 4081;

    public static final int MIDDLE_P41_P108 = 41108;
    public static final int MIDDLE_P41_P74 = 4174;
    public static final int MIDDLE_P41_P75 = 4175;
    public static final int MIDDLE_P41_P77 = 4177;
    public static final int MIDDLE_P41_P93 = 4193;

    /**
     * Group 43 takes 26 to 29 and 33 to 43. The gap 30 to 32 holds the MIDDLE_P36 ids, so value
     * ranges of different groups interleave.
     */
    public static final int MIDDLE_P43_P14 = 29;
    public static final int MIDDLE_P43_P99 = 26;
    public static final int MIDDLE_P43_P102 = 27;
    public static final int MIDDLE_P43_P75 = 28;
    public static final int MIDDLE_P43_P113 = 43;
    public static final int MIDDLE_P43_P112 = 42;
    public static final int MIDDLE_P43_P104 = 40;
    public static final int MIDDLE_P43_P89 = 33;
    public static final int MIDDLE_P43_P34 = 34;
    public static final int MIDDLE_P43_P81 = 35;
    public static final int MIDDLE_P43_P95 = 36;
    public static final int MIDDLE_P43_P86 = 37;
    public static final int MIDDLE_P43_P98 = 38;
    public static final int MIDDLE_P43_P87 = 39;
    public static final int MIDDLE_P43_P97 = 41;

    public static final int MIDDLE_P44_P14 = 290;
    public static final int MIDDLE_P44_P84= 291;
    public static final int MIDDLE_P44_P86= 292;
    public static final int MIDDLE_P44_P88= 293;
    public static final int MIDDLE_P44_P90= 294;

    /**
     * MIDDLE_P158 uses the literals 350 and 351, while MIDDLE_P164 is encoded, e.g. 164*100+87 =
     * 16487.
     */
    public static final int MIDDLE_P158_P91= 350;
    public static final int MIDDLE_P158_P92= 351;
    public static final int MIDDLE_P164_P87= 164*100+87;
    public static final int MIDDLE_P164_P85= 164*100+85;
    public static final int MIDDLE_P164_P88= 164*100+88;
    public static final int MIDDLE_P164_P92=164*100+92;
    public static final int MIDDLE_P164_P91= 164*100+91;
    public static final int MIDDLE_P164_P90= 164*100+90;

    public static final int  MIDDLE_P54_P14 = 391;
    public static final int  MIDDLE_P54_P34 = 390;


    public static final int MIDDLE_P75_P89= 280;
    public static final int MIDDLE_P75_P90= 282;
    public static final int MIDDLE_P75_P91= 282;
    public static final int MIDDLE_P179_P79= 290;
    public static final int MIDDLE_P75_P81= 281;


    /**
     * MIDDLE_P1_P47 and MIDDLE_P1_P56 carry 22 as their leading digits (2247, 2256), and
     * MIDDLE_P12_P56 carries 12 (1256). The other P1 ids are small literals.
     */
    public static final int MIDDLE_P1_P47= 2247;
    public static final int MIDDLE_P1_P111= 44;
    public static final int MIDDLE_P1_P14= 45;
    public static final int MIDDLE_P1_P48= 23;
    public static final int MIDDLE_P1_P49= 24;
    public static final int MIDDLE_P1_P50= 25;
    public static final int MIDDLE_P1_P56= 2256;

    public static final int MIDDLE_P12_P56= 1256;

    public static final int MIDDLE_P69_P14= 47;
    public static final int MIDDLE_P71_P34= 360;
    public static final int MIDDLE_P72_P81= 7281;
    public static final int MIDDLE_P73_P14= 260;

    public static final int MIDDLE_P77_P14= 302;
    public static final int MIDDLE_P77_P34= 301;
    public static final int MIDDLE_P77_P84= 303;

    public static final int MIDDLE_P81_P108= 81108;

    public static final int MIDDLE_P84_P100= 260;
    public static final int MIDDLE_P84_P101= 262;
    public static final int MIDDLE_P84_P102= 263;
    public static final int MIDDLE_P84_P14= 264;
    public static final int MIDDLE_P84_P34= 261;

    public static final int MIDDLE_P91_P82= 9182;

    public static final int MIDDLE_P99_P14= 9914;
    public static final int MIDDLE_P99_P82= 9982;

    public static final int MIDDLE_P101_P14= 313;
    public static final int MIDDLE_P101_P34= 311;
    public static final int MIDDLE_P101_P84= 312;
    public static final int MIDDLE_P101_P86= 314;
    public static final int MIDDLE_P101_P88= 315;
    public static final int MIDDLE_P101_P90= 310;

    public static final int MIDDLE_P110_P85= 11085;
    public static final int MIDDLE_P111_P80= 11180;

    public static final int MIDDLE_P112_P14= 231;
    public static final int MIDDLE_P112_P34= 230;

    public static final int MIDDLE_P117_P14= 11714;
    public static final int MIDDLE_P117_P34= 11734;
    public static final int MIDDLE_P117_P78= 11778;
    public static final int MIDDLE_P117_P79= 11779;
    public static final int MIDDLE_P117_P82= 11782;
    public static final int MIDDLE_P117_P83= 11783;
    public static final int MIDDLE_P117_P84= 11784;
    public static final int MIDDLE_P117_P86= 11786;
    public static final int MIDDLE_P117_P88= 11788;
    public static final int MIDDLE_P117_P90= 11790;
    public static final int MIDDLE_P117_P93= 11793;
    public static final int MIDDLE_P117_P94= 11794;
    public static final int MIDDLE_P117_P95= 11795;
    public static final int MIDDLE_P117_P96= 11796;

    public static final int MIDDLE_P119_P78= 11978;
    public static final int MIDDLE_P122_P79= 12279;

    public static final int MIDDLE_P129_P14= 8;
    public static final int MIDDLE_P129_P34= 111;
    public static final int MIDDLE_P129_P79= 7;

    public static final int MIDDLE_P130_P141= 130141;
    public static final int MIDDLE_P130_P171= 130171;
    public static final int MIDDLE_P130_P34= 13024;
    public static final int MIDDLE_P130_P89= 13089;

    public static final int MIDDLE_P131_P14= 50;
    public static final int MIDDLE_P131_P34= 48;
    public static final int MIDDLE_P131_P81= 52;
    public static final int MIDDLE_P131_P82= 51;
    public static final int MIDDLE_P131_P97= 49;

    public static final int MIDDLE_P135_P14= 13514;
    public static final int MIDDLE_P135_P147= 135147;
    public static final int MIDDLE_P135_P34= 13534;

    public static final int MIDDLE_P137_P34= 250;

    public static final int MIDDLE_P139_P130= 341;
    public static final int MIDDLE_P139_P34= 340;

    public static final int MIDDLE_P142_P14= 14214;

    public static final int MIDDLE_P148_P14= 305;
    public static final int MIDDLE_P148_P34= 304;
    public static final int MIDDLE_P148_P84= 306;

    public static final int MIDDLE_P152_P14= 272;
    public static final int MIDDLE_P152_P79= 271;
    public static final int MIDDLE_P152_P80= 270;

    public static final int MIDDLE_P154_P14= 15414;
    public static final int MIDDLE_P154_P34= 15434;

    public static final int MIDDLE_P155_P14= 380;
    public static final int MIDDLE_P155_P206= 381;
    public static final int MIDDLE_P155_P215= 383;
    public static final int MIDDLE_P155_P34= 382;

    public static final int MIDDLE_P156_P78= 15678;

    public static final int MIDDLE_P162_P14= 370;
    public static final int MIDDLE_P163_P14= 16314;


    public static final int ConstructRoad91 = 190;
    public static final int ConstructRoad89= 191;
    public static final int ConstructRoad14 = 192;
    public static final int ConstructRoad97 = 193;


    /**
     * ElectronicTech ids fill 130 to 151 with no gap, but the last few are assigned out of name
     * order; e.g. ElectronicTech215 is 144 and ElectronicTech206 is 145. Look up each value rather
     * than counting.
     */
    public static final int ElectronicTech285 = 130;
    public static final int ElectronicTech77 = 131;
    public static final int ElectronicTech79 = 132;
    public static final int ElectronicTech14 = 133;
    public static final int ElectronicTech286 = 134;
    public static final int ElectronicTech78 = 135;
    public static final int ElectronicTech216 = 136;
    public static final int ElectronicTech219 = 137;
    public static final int ElectronicTech218 = 138;
    public static final int ElectronicTech205 = 139;
    public static final int ElectronicTech227= 140;
    public static final int ElectronicTech198= 141;
    public static final int ElectronicTech143= 142;
    public static final int ElectronicTech144= 143;
    public static final int ElectronicTech206= 145;
    public static final int ElectronicTech215= 144;
    public static final int ElectronicTech287= 146;
    public static final int ElectronicTech213= 147;
    public static final int ElectronicTech288= 148;
    public static final int ElectronicTech34= 151;
    public static final int ElectronicTech85= 150;
    public static final int ElectronicTech301= 149;


    /**
     * Household ids reuse 140 to 142 from the ElectronicTech run; e.g. Household_Remove and
     * ElectronicTech227 are both 140.
     */
    public static final int Household_Repair= 142;
    public static final int Household_Remove= 140;
    public static final int Household_DeviceTest= 141;


    public static final int JaldeNix_Appearance_Prepare = 120;
    public static final int JaldeNix_Equipment_Prepare = 121;
    public static final int JaldeNix_Form = 122;
    public static final int JaldeNix_MealTable = 123;
    public static final int JaldeNix_ScenicExplain = 124;


    /**
     * Starts false. When true, DownloadModelTask passes CUR_SITE_ROOT_INNER and PORT_INNER to the
     * downloader; when false, it passes CUR_SITE_ROOT and PORT.
     */
    public   static  boolean  IS_INNER_NETWORK = false;
    public   static  final String  PHP_PAGE_TAG = ".php?";
    public   static  int  DONGLE_PORT = 80;

    /**
     * CUR_SITE_ROOT is the scheme followed by CUR_SERVICE_HOST. Keep the two in step when the host
     * changes.
     */
    public   static  final String CUR_SITE_ROOT = "http://www.courseware.example";
    public   static  final String CUR_SERVICE_HOST = "www.courseware.example";

    /**
     * Inner counterpart of CUR_SITE_ROOT. Its port equals PORT_INNER (8000), and
     * CUR_SERVICE_HOST_INNER is the same host and port without the scheme.
     */
    public   static  final String CUR_SITE_ROOT_INNER = "http://192.168.3.157:8000";


    public   static  final String CUR_SERVICE_HOST_INNER = "192.168.3.157:8000";

    /**
     * The first path segment is the same text as COURSE_DIR, but it is written out rather than
     * built from it. Reassigning COURSE_DIR at run time therefore leaves this path unchanged.
     */
    public   static  String NET_SECURITY_NOTICE = "new_wangluoanquan/templates/practice/phpcode/equipment_judge.php";
    public   static  String COURSE_DIR = "new_wangluoanquan";

    public   static  String WER_SERVER = "192.168.3.157";

    /**
     * Same text as FILEACCESSURL but not final. DownloadModelTask passes FILEACCESSURL, so
     * reassigning this field does not change the download request.
     */
    public   static  String QUERY_FILE_ACCESS_Url_ADDR = "/common/recv_file_from_startx.php";



    /**
     * A boxed Short taken from PORT_INNER. The forward reference compiles because PORT_INNER is a
     * compile-time constant, and 8000 fits in a short, so N_PORT is 8000 once the class
     * initializes.
     */
    public final static Short N_PORT = Contants.PORT_INNER;
    /**
     * DownloadModelTask chooses between these by IS_INNER_NETWORK: 80 goes with the public root
     * and 8000 with the inner one.
     */
    public final static int PORT = 80;
    public final static int PORT_INNER = 8000;

    public final static String NO_NETWORK_CODE ="1234";

    public static final String FILEACCESSURL = "/common/recv_file_from_startx.php";

    /**
     * Each is the matching site root plus /100vr/, written out in full rather than built from
     * CUR_SITE_ROOT_INNER or CUR_SITE_ROOT.
     */
    public static final String INNER_INTERNET_ADDR = "http://192.168.3.157:8000/100vr/";
    public static final String OUTTER_INTERNET_ADDR = "http://www.courseware.example/100vr/";

    public static final String USERAGENT = "; Garvador_AndroidPadBrowser 1.1.8 ;; Garvador_interfaceVersion 1.0.1 ;";
    /**
     * The path already begins with /100vr, so appending it to OUTTER_INTERNET_ADDR would repeat
     * that segment. It fits directly after a bare site root such as CUR_SITE_ROOT.
     */
    public static final String UPDATE = "/100vr/phone/common/common_data_solve.php?phone_type=AndroidPad&action=get_latest_version&userFLag=1";

    /**
     * These course ids sit on bases spaced by ten (150, 160, 170, 180), with items numbered upward
     * from each base.
     */
    public static final int Automobile_Maintain_And_Repair_P78 = 160;

    public static final int Automobile_Application_And_Maintenance_P78 = 150;
    public static final int Automobile_Application_And_Maintenance_P14 = 151;

    public static final int Car_Mark_And_Check_P78 = 180;
    public static final int Car_Mark_And_Check_P14 = 181;

    public static final int Car_Repair_P34 = 170;

    public static final int Car_Repair_P14 = 171;
    public static final int Car_Repair_P73 = 172;
    public static final int Car_Repair_P102 = 173;
    public static final int Car_Repair_P79 = 175;
    public static final int Car_Repair_P107 = 175;
    public static final int Car_Repair_P84 = 174;

    public static final int OralMedicine = 110;

    public static final int MIDDLE_P52_P140 = 330;
    public static final int MIDDLE_P52_P34 = 331;
    public static final int MIDDLE_P52_P130 = 332;
    public static final int MIDDLE_P52_P138 = 335;

    public static final int MIDDLE_P92_P78 = 9200+78;
    public static final int MIDDLE_P92_P83 = 9200+83;



    /**
     * Both are resolved once, at class initialization, to the same external storage path.
     * DownloadModelTask reads them when it builds its downloader, so any reassignment must happen
     * before a task runs.
     */
    public static String INSTALL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static String DOCUMENT_PATH =Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Read from the MODEL_PATH of the utils Contants class in another package when this class
     * initializes. DownloadModelTask appends the course directory to it with no separator.
     */
    public static String MODEL_PATH = com.garvador.padpanel.utils.Contants.MODEL_PATH;
    /**
     * Unlike the other paths, this one ends with a slash, so a file name can be appended directly.
     */
    public static String DOWNLOAD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/GarvaDor/download/";
}
