package com.garvador.padpanel.guangzhou.showpanel;

import com.garvador.padpanel.faximenzi.screen.Screen;

/**
 * 广州数控显示面板：坐标主屏、程序列表与程序详情，页面与动作码同 faximenzi 的 Screen。
 */
public class ShowPanel extends Screen {
}
