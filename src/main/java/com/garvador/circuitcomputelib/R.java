package com.garvador.circuitcomputelib;

public final class R {
    public static final class string {
        public static final int app_name=0x7f07001b;
    }
    public static final class layout {
        public static final int cclib_wavedlg=0x7f04004b;
    }
    public static final class id {
        public static final int close=0x7f0e00a2;
        public static final int conntent=0x7f0e0183;
        public static final int title=0x7f0e0054;
    }
    public static final class drawable {
        public static final int cclib_close=0x7f02047f;
        public static final int cclib_wavedlg_boder=0x7f020480;
    }
    public static final class color {
        public static final int cclib_title=0x7f0c002a;
    }
}
