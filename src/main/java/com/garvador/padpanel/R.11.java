package com.garvador.padpanel;

public final class R {

	public static final class drawable {
		public static final int i = 2130840495;
		public static final int hnc_robuttonbk = 2130840490;
		public static final int mst = 2130840515;
		public static final int pmc01 = 2130840556;
		public static final int pmc02 = 2130840557;
		public static final int pmc03 = 2130840558;
		public static final int pmc04 = 2130840559;
		public static final int pmc05 = 2130840560;
		public static final int pmc06 = 2130840561;
		public static final int pmc07 = 2130840562;
		public static final int pmc08 = 2130840563;
		public static final int pmc_backguound_view = 2130840564;
		public static final int pmc_line_01 = 2130840565;
		public static final int pmc_line_02 = 2130840566;
		public static final int pmc_line_03 = 2130840567;
		public static final int pmc_line_04 = 2130840568;
		public static final int pmc_line_05 = 2130840569;
		
		public static final int rotator1111 = 2130840594;
		public static final int shape_circle_red_normal = 2130840624;
		public static final int shape_circle_red_select = 2130840625;
		public static final int shape_ck7136_xmz_rectangle = 2130840626;
		public static final int shape_rectangle_00c000 = 2130840630;
		public static final int shape_rectangle_bdc8fa = 2130840631;
		public static final int shape_rectangle_black = 2130840632;
		public static final int shape_rectangle_c0c0c0 = 2130840633;
		public static final int shape_rectangle_select = 2130840636;
		public static final int shape_rectangle_ffff00= 2130840634;

		public static final int shape_rectangle_normal = 2130840635;
		public static final int x = 2130840756;
		public static final int xx = 2130840757;
		public static final int z = 2130840758;
		public static final int zz = 2130840760;
		public static final int rotator = 2130840593;
		public static final int hndpanel_rotator1 = 2130840492;
		public static final int hndpanel_rotator2 = 2130840493;
		public static final int hndpanel_rotator3 = 2130840494;

		public static final int hnc_210a_rotate = 2130840103;
		public static final int hnc_210a_rotate1 = 2130840104;
		public static final int hnc_97 = 2130840484;
		public static final int hnc_97_ = 2130840485;
		public static final int hndpanel = 2130840491;
		public static final int fnc1_486 = 2130839661;
		public static final int fnc1_486_ = 2130839662;
		public static final int cg_open = 2130838854;
		public static final int faximenzi_bg_edit1 = 2130839225;
		public static final int faximenzi_bg_operate1 = 2130839227;
		public static final int faximenzi_bg_screen = 2130839229;
		public static final int fan2_731 = 2130839221;
		public static final int fan2_731_ = 2130839222;
		public static final int faxmz_start_step1 = 2130839256;
		public static final int faxmz_start_step2 = 2130839257;
		public static final int faxmz_start_step3 = 2130839258;
		public static final int faxmz_start_step4 = 2130839259;
		public static final int faxmz_start_step5 = 2130839260;


	}

	public static final class dimen {
		public static final int elevation = 2131230857;
		public static final int rapid_ratio_circle_radius = 2131230902;
		public static final int rapid_ratio_circle_width = 2131230903;
		public static final int width_text = 2131230915;
		public static final int font_6 = 2131230865;
		public static final int font_8 = 2131230866;
		public static final int font_10 = 2131230860;
		public static final int font_12 = 2131230861;
		public static final int font_14 = 2131230862;
		public static final int font_16 = 2131230863;
		public static final int font_18 = 2131230864;
		/** 内边距 */
		public static final int padding_1 = 2131230895;
		public static final int padding_2 = 2131230896;
		public static final int padding_3 = 2131230898;
		public static final int padding_5 = 2131230899;
		public static final int padding_20 = 2131230897;

		/** 外边距 */
		public static final int margin_8 = 2131230882;
		public static final int margin_10 = 2131230880;
		public static final int margin_12 = 2131230881;
	}

	public static final class color {
		public static final int blue = 2131492890;
		public static final int blue1 = 2131492891;
		public static final int light_blue = 2131492973;
		public static final int light_blue1 = 2131492974;
		public static final int light_blue2 = 2131492975;

		public static final int material_blue_grey_80 = 2131492981;
		public static final int material_deep_teal_20 = 2131492987;
		public static final int gray_btn_bg_pressed_color = 2131492967;

		public static final int lightred = 2131492979;

		public static final int green = 2131492968;

		public static final int light_green = 2131492977;

		public static final int color_000a00 = 2131492912;
		public static final int color_00d400 = 2131492918;
		public static final int color_9e9e9e = 2131492927;
		public static final int color_a1c3e6 = 2131492929;
		public static final int color_e5eafb = 2131492935;

		public static final int color_0000ff = 2131492911;
		public static final int color_c0c0c0 = 2131492934;
		public static final int result_text = 2131493019;
		public static final int listview_backgound = 2131492980;
		public static final int cyanine = 2131492940;

		public static final int fagz_showpanel_bg = 2131492959;
		public static final int cagz_showpanel_bg = 2131492905;
		public static final int faxmz_screen_bg = 2131492960;
		public static final int faxmz_screen_line_bg = 2131492962;
		public static final int faxmz_screen_devide_bg = 2131492961;
		
		public static final int color_bccafe = 2131492931;
		public static final int color_ffff00 = 2131492939;
		public static final int color_bdc8fe = 2131492933;
		public static final int color_007d7d = 2131492913;
		public static final int color_007dff = 2131492914;
		public static final int color_017e7d = 2131492919;
		public static final int color_080901 = 2131492920;
		public static final int color_121112 = 2131492921;
		public static final int color_7d0404 = 2131492924;
		
	}
	
	public static final class attr {
		public static final int whratio = 2130772191;
		
		public static final int textColor = 2130772315;
		public static final int textContent = 2130772313;
		public static final int textSize = 2130772314;     
		public static final int textSpacingAdd = 2130772317;
		public static final int textSpacingMult = 2130772316;
		public static final int textXAlignment = 2130772318;    

	}
}
