package com.garvador.padpanel.ckguangzhou.showpanel;

import com.garvador.padpanel.ckximenzi.screen.ScreenProgram;

/**
 * 车床程序列表页：列出程序目录，移动选中行，选中的文件交给 IDataListener（同 ScreenProgram）。
 */
public class ShowPanelProgCkGZ extends ScreenProgram {
}
