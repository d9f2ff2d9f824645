/*
 * Hosts a 3D engine surface with a navigation toolbar stacked above it, and forwards most public
 * calls to the OneSurfaceView, returning false or 0 when that view is missing. The constructor
 * builds the surface view, which creates the native engine, then adds the transparent toolbar
 * after it so the toolbar sits on top. It hands the toolbar the raw engine handle and registers
 * this group with native code under that handle. Toolbar visibility, language and default buttons
 * are kept in fields so they can be applied whenever the toolbar is shown or the host resumes.
 */
package com.garvador.garvador3d;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class Garvador3DViewGroup extends FrameLayout {

    protected OneSurfaceView mOneSurfaceView;
    protected Garvador3DNavigationLayout mGarvador3DNavigationLayout;
    /**
     * Toolbar language code passed to setLanguage: 0 when OnSetToolBarLanguage got 4, otherwise 1.
     */
    protected int mLanguage;
    /**
     * Whether the toolbar should be shown; onResume reapplies it, and OnSetToolBarDefaultSelectBtn
     * uses it to apply defaults now or store them.
     */
    protected boolean mBvisable;

    /**
     * Default buttons requested while the toolbar was hidden; 0 means none pending, and both are
     * cleared once applied.
     */
    protected  int mnDefaultOneButton;
    protected  int mnDefaultTwoButton;

    public Garvador3DViewGroup(Context context) {
        this(context, null);
    }

    public Garvador3DViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Garvador3DViewGroup(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        mOneSurfaceView = null;
        mLanguage = 0;
        mBvisable = false;
        mnDefaultOneButton = 0;
        mnDefaultTwoButton = 0;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        // The surface view creates the engine in its constructor, so the handle exists for the
        // calls below; FrameLayout draws later children above earlier ones, so the toolbar
        // overlays the surface.
        mOneSurfaceView = new OneSurfaceView(context);
        mGarvador3DNavigationLayout = new Garvador3DNavigationLayout(context);
        mGarvador3DNavigationLayout.setBackgroundColor(Color.TRANSPARENT);
        addView(mOneSurfaceView);
        addView(mGarvador3DNavigationLayout);
        mGarvador3DNavigationLayout.SetGarvaDor3DPtrValue(mOneSurfaceView.GetOneSurfaceViewGarvaDor3D());
        mGarvador3DNavigationLayout.setVisibility(View.GONE);
        // Registers the raw handle, not the queried value that GetGarvaDor3D returns.
        SetGarvador3DViewGroup(mOneSurfaceView.GetOneSurfaceViewGarvaDor3D());
    }

    public OneSurfaceView GetOneSurfaceView() {
        return mOneSurfaceView;
    }

    public long GetGarvaDor3D() {
        if (mOneSurfaceView != null)
            return mOneSurfaceView.GetGarvaDor3D();
        return 0;
    }

    public boolean bOninitSuccess(){
        if(mOneSurfaceView != null)
        return mOneSurfaceView.bOninitSuccess();
        return false;
    }

    public void OnUnLoadModel() {
        if (mOneSurfaceView != null) {
            // Must run before OnUnLoadModel, which destroys the engine and zeroes the handle this
            // call needs.
            ReleaseGarvador3DViewGroup(mOneSurfaceView.GetOneSurfaceViewGarvaDor3D());
            mOneSurfaceView.OnUnLoadModel();
        }

    }

    public void OnStopRender() {
        if (mOneSurfaceView != null) {
            mOneSurfaceView.OnStopRender();
        }
    }

    public void onPause() {
        if (mOneSurfaceView != null) {
            mOneSurfaceView.onPause();
        }
    }

    public void onResume() {
        if (mOneSurfaceView != null) {
            mOneSurfaceView.onResume();
        }

        if (!mBvisable) {
            mGarvador3DNavigationLayout.setVisibility(View.GONE);
        } else {
            mGarvador3DNavigationLayout.setVisibility(View.VISIBLE);
        }

    }

    public void put_NavigationBar(boolean bstate) {
        if (mOneSurfaceView != null) {
            mOneSurfaceView.put_NavigationBar(bstate);
        }
    }

    public boolean get_NavigationBar() {
        if (mOneSurfaceView != null) {
            return mOneSurfaceView.get_NavigationBar();
        }
        return false;
    }

    public void SetScreenPixels(long nWith, long nHeight) {
        if (mOneSurfaceView != null) {
            mOneSurfaceView.SetScreenPixels(nWith, nHeight);
        }
    }

    public boolean ViewReset() {
        if (mOneSurfaceView != null) {
            return mOneSurfaceView.ViewReset();
        }
        return false;
    }

    public void SetSurfaceViewTransparent(boolean bTransparent) {
        if (mOneSurfaceView != null) {
            mOneSurfaceView.SetSurfaceViewTransparent(bTransparent);
        }
    }

    public void put_Navigation(int nNavigationType) {
        if (mOneSurfaceView != null) {
            mOneSurfaceView.put_Navigation(nNavigationType);
        }
    }

    public boolean OnDrop(String url, short button, float x, float y) {
        if (mOneSurfaceView != null) {
            return mOneSurfaceView.OnDrop(url, button, x, y);
        }
        return false;
    }

    public void SetEngineModelRootPath(String sPath){
        if (mOneSurfaceView != null) {
            mOneSurfaceView.SetEngineModelRootPath(sPath);
        }
    }

    /**
     * Showing the toolbar also pushes the current language and any stored default buttons, then
     * clears them so they apply once; mBvisable is updated even when there is no toolbar.
     */
    protected void OnSetToolBarVisable(boolean bVisable) {
        if (mGarvador3DNavigationLayout != null) {
            if (bVisable) {
                mGarvador3DNavigationLayout.setVisibility(View.VISIBLE);
                mGarvador3DNavigationLayout.setLanguage(mLanguage);

                // Same offsets as OnSetToolBarDefaultSelectBtn, but only positivity is checked
                // here, not the upper bounds.
                if (mnDefaultOneButton > 0) {
                    mGarvador3DNavigationLayout
                            .setAction(mnDefaultOneButton - 1, true);
                }

                if (mnDefaultTwoButton > 0) {
                    mGarvador3DNavigationLayout.setAction(
                            2 + mnDefaultTwoButton, true);
                }
                mnDefaultTwoButton = 0;
                mnDefaultOneButton = 0;
            } else {
                mGarvador3DNavigationLayout.setVisibility(View.GONE);
            }
        }
        mBvisable = bVisable;
    }

    protected void OnSetToolBarLanguage(int nLanguageType) {
        // Only code 4 selects 0; any other code, including 0, selects 1. A hidden toolbar gets the
        // value later from OnSetToolBarVisable.
        if (nLanguageType == 4) {
            mLanguage = 0;
        } else {
            mLanguage = 1;
        }
        if (mBvisable) {
            if (mGarvador3DNavigationLayout != null) {
                mGarvador3DNavigationLayout.setLanguage(mLanguage);
            }
        }

    }

    /**
     * nOne picks from actions 0 to 2 and nTwo from actions 3 to 6; for example nOne 2 and nTwo 1
     * select actions 1 and 3. Out-of-range values are ignored when visible.
     */
    protected void OnSetToolBarDefaultSelectBtn(int nOne, int nTwo) {
        if (mBvisable) {
            if (mGarvador3DNavigationLayout != null) {
                if (nOne > 0 && nOne < 4) {
                    mGarvador3DNavigationLayout.setAction(nOne - 1, true);
                }
                if (nTwo > 0 && nTwo < 5) {
                    mGarvador3DNavigationLayout.setAction(nTwo + 2, true);
                }
            }
        } else {
            // While hidden both values are stored unchecked, replacing any earlier pending pair.
            mnDefaultOneButton = nOne;
            mnDefaultTwoButton = nTwo;
        }

    }

    public void SetDoubleScreen(boolean bDoubleScreen) {
        if (mOneSurfaceView != null) {
            mOneSurfaceView.SetDoubleScreen(bDoubleScreen);
        }
    }

    public boolean IsDoubleScreen() {
        if (mOneSurfaceView != null) {
            return mOneSurfaceView.IsDoubleScreen();
        }
        return false;
    }

    public void PutEngineTouchEnable(boolean bEngineTouchEnable) {
        if (mOneSurfaceView != null) {
            mOneSurfaceView.PutEngineTouchEnable(bEngineTouchEnable);
        }
    }

    public boolean IsEngineTouchEnable() {
        if (mOneSurfaceView != null) {
            return mOneSurfaceView.IsEngineTouchEnable();
        }
        return false;
    }

    protected native void SetGarvador3DViewGroup(long garvaDor3D);
    protected native void ReleaseGarvador3DViewGroup(long garvaDor3D);
}
