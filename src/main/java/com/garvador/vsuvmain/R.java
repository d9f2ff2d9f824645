package com.garvador.vsuvmain;

public final class R {
    public static final class drawable {
        public static final int bg_vsuv1 = 2130838545;
        public static final int bg_vsuv10 = 2130838546;
        public static final int bg_vsuv11 = 2130838547;
        public static final int bg_vsuv112 = 2130838548;
        public static final int bg_vsuv113 = 2130838549;
        public static final int bg_vsuv114 = 2130838550;
        public static final int bg_vsuv12 = 2130838551;
        public static final int bg_vsuv13 = 2130838552;
        public static final int bg_vsuv16 = 2130838553;
        public static final int bg_vsuv17 = 2130838554;
        public static final int bg_vsuv18 = 2130838555;
        public static final int bg_vsuv19 = 2130838556;
        public static final int bg_vsuv2 = 2130838557;
        public static final int bg_vsuv20 = 2130838558;
        public static final int bg_vsuv3 = 2130838559;
        public static final int bg_vsuv4 = 2130838560;
        public static final int bg_vsuv5 = 2130838561;
        public static final int bg_vsuv6 = 2130838562;
        public static final int bg_vsuv7 = 2130838563;
        public static final int bg_vsuv8 = 2130838564;
        public static final int bg_vsuv9 = 2130838565;
        public static final int vsuv_1 = 2130840700;
        public static final int vsuv_10 = 2130840701;
        public static final int vsuv_10_h = 2130840702;
        public static final int vsuv_11 = 2130840703;
        public static final int vsuv_112 = 2130840704;
        public static final int vsuv_112_h = 2130840705;
        public static final int vsuv_113 = 2130840706;
        public static final int vsuv_113_h = 2130840707;
        public static final int vsuv_114 = 2130840708;
        public static final int vsuv_114_h = 2130840709;
        public static final int vsuv_11_h = 2130840710;
        public static final int vsuv_12 = 2130840711;
        public static final int vsuv_12_h = 2130840712;
        public static final int vsuv_15 = 2130840713;
        public static final int vsuv_15_h = 2130840714;
        public static final int vsuv_16 = 2130840715;
        public static final int vsuv_16_h = 2130840716;
        public static final int vsuv_17 = 2130840717;
        public static final int vsuv_17_h = 2130840718;
        public static final int vsuv_18 = 2130840719;
        public static final int vsuv_18_h = 2130840720;
        public static final int vsuv_19 = 2130840721;
        public static final int vsuv_19_h = 2130840722;
        public static final int vsuv_1_h = 2130840723;
        public static final int vsuv_2 = 2130840724;
        public static final int vsuv_20 = 2130840725;
        public static final int vsuv_20_h = 2130840726;
        public static final int vsuv_2_h = 2130840727;
        public static final int vsuv_3 = 2130840728;
        public static final int vsuv_3_h = 2130840729;
        public static final int vsuv_4 = 2130840730;
        public static final int vsuv_4_h = 2130840731;
        public static final int vsuv_5 = 2130840732;
        public static final int vsuv_5_h = 2130840733;
        public static final int vsuv_6 = 2130840734;
        public static final int vsuv_6_h = 2130840735;
        public static final int vsuv_7 = 2130840736;
        public static final int vsuv_7_h = 2130840737;
        public static final int vsuv_8 = 2130840738;
        public static final int vsuv_8_h = 2130840739;
        public static final int vsuv_9 = 2130840740;
        public static final int vsuv_9_h = 2130840741;
        public static final int vsuv_bgaa = 2130840742;
    }

    public static final class id {
        public static final int button1 = 2131624619;
        public static final int button2 = 2131624620;
        public static final int button3 = 2131624764;
        public static final int button4 = 2131624765;
        public static final int vsuvlayout = 2131626672;
    }

    public static final class layout {
        public static final int vsuv_layout = 2130969224;
        public static final int vsuv_layout_sub1 = 2130969225;
        public static final int vsuv_layout_sub2 = 2130969226;
        public static final int vsuv_layout_sub3 = 2130969227;
        public static final int vsuv_layout_sub4 = 2130969228;
    }

    public static final class string {
        public static final int app_name = 2131165211;
    }
}
