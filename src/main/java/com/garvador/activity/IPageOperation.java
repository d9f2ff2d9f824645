/*
 * Declares what a page must provide: fetch data from a URL with key and value arrays and report
 * through an IPageCallback, lay out its UI at a given rectangle, show an object on a surface view,
 * and release.
 */
package com.garvador.activity;

import android.app.Activity;
import android.content.Context;

import com.garvador.garvador3d.OneSurfaceView;

/**
 * 一个实训页面：取数据、放置界面、展示模型、释放
 */
public interface IPageOperation {

    void getDataFromServer(Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback);

    void showUI(Activity activity, ModelViewInfo modelViewInfo);

    void showModel(OneSurfaceView oneSurfaceView, Object object);

    void release();

    /**
     * 界面在网页中的位置和大小
     */
    class ModelViewInfo {
        /**
         * All four values are set only by the constructor and have no setters, so an instance does
         * not change after it is built.
         */
        private int x;
        private int y;
        private int width;
        private int height;

        public ModelViewInfo(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
