package com.garvador.adapter;

/**
 * 图片 ViewPager 适配器：每页显示一张 ImageView
 */
public class ImageViewPagerAdapter extends CommonViewPagerAdapter {
}
