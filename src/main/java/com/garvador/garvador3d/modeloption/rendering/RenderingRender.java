/*
 * Inflates the rendering options page and splits it among five sub-renders, each owning a fixed
 * range of one shared string array: slot 0 mode, 1 to 2 common, 3 to 5 texture, 6 to 7
 * anti-aliasing and 8 pixel mode. setRenderingArray hands the same array reference to all five, so
 * their clicks write into the caller's array in place. The two collapsible mode panels are
 * cross-wired so opening one closes the other.
 */
package com.garvador.garvador3d.modeloption.rendering;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvador.garvador3d.R;

public class RenderingRender {
    private View mRenderView;
    private String[] mRenderingArray;
    //分组五类数据的Render
    private ModeRender mModeRender;
    private ModePixelRender mModePixelRender;
    private CommonRender mCommonRender;
    private TextureRender mTextureRender;
    private AliasRender mAliasRender;

    public RenderingRender(Context context, LayoutInflater mInflater) {
        // Inflated without a parent; getView returns the root for the caller to attach.
        mRenderView = mInflater.inflate(R.layout.viewpager_model_option_item2, null);
        mModeRender = new ModeRender(context, mRenderView.findViewById(R.id.ll_render_mode1));
        mCommonRender = new CommonRender(context, mRenderView.findViewById(R.id.ll_common));
        mTextureRender = new TextureRender(context, mRenderView.findViewById(R.id.ll_texture));
        mAliasRender = new AliasRender(context, mRenderView.findViewById(R.id.ll_anti_aliasing));
        mModePixelRender = new ModePixelRender(context, mRenderView.findViewById(R.id.ll_render_mode2));
        // Opening the mode panel closes the pixel panel, and the reverse below, so at most one
        // stays expanded after either opens.
        mModeRender.setModeCallback(new ModeRender.ModeCallback() {
            @Override
            public void closeOtherExpand() {
                mModePixelRender.closeExpand();
            }
        });

        mModePixelRender.setModeCallback(new ModePixelRender.ModePixelCallback() {
            @Override
            public void closeOtherExpand() {
                mModeRender.closeExpand();
            }
        });
    }

    /**
     * 外部传入下来用来刷新布局的数据
     *
     * @param renderingArray
     */
    public void setRenderingArray(String[] renderingArray) {
        // All five get this same reference rather than a copy, so every edit lands in one array.
        mRenderingArray = renderingArray;
        mModeRender.setRenderingArray(renderingArray);
        mCommonRender.setRenderingArray(renderingArray);
        mTextureRender.setRenderingArray(renderingArray);
        mAliasRender.setRenderingArray(renderingArray);
        mModePixelRender.setRenderingArray(renderingArray);
    }

    public View getView() {
        return mRenderView;
    }
}
