/*
 * TextView that shows a new numeric value either at once or by animating a float from the old
 * value to the new one over one second, keeping the decimal places of the target string. Call
 * setAdd and setListener before setNumberString; in both modes the listener's onFinish runs after
 * the final text is set.
 */
package com.garvador.pmcpanelctl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字从起始值滚动到目标值的 TextView，滚动结束后回调 INumberAnimListener
 */
public class NumberAnimTextView extends TextView {

    // 滚动时长
    private static final long DURATION = 1000;

    private boolean mIsAdd;
    private INumberAnimListener mListener;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * true：数字逐步滚动到目标值；false：直接显示目标值
     */
    public void setAdd(boolean add) {
        mIsAdd = add;
    }

    public void setListener(INumberAnimListener listener) {
        mListener = listener;
    }

    /**
     * 从 start 显示到 end，两者都是数字字符串，显示格式与 end 相同（如 "0.000"）
     */
    public void setNumberString(String start, final String end) {
        if (!mIsAdd) {
            setText(end);
            if (mListener != null) {
                mListener.onFinish();
            }
            return;
        }
        // Builds a DecimalFormat pattern with as many decimals as end has; end "12.50" gives
        // "0.00", so frames show values such as 3.47 and 8.10.
        int dot = end.indexOf('.');
        StringBuilder pattern = new StringBuilder("0");
        if (dot >= 0) {
            pattern.append('.');
            for (int i = dot + 1; i < end.length(); i++) {
                pattern.append('0');
            }
        }
        final DecimalFormat format = new DecimalFormat(pattern.toString());
        // Both strings must parse as floats, or Float.parseFloat throws NumberFormatException
        // before anything is shown.
        ValueAnimator animator = ValueAnimator.ofFloat(Float.parseFloat(start), Float.parseFloat(end));
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(format.format(animation.getAnimatedValue()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The last frame is replaced by end itself, so the text matches the given string
                // exactly rather than a rounded float.
                setText(end);
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        });
        animator.start();
    }

    public interface INumberAnimListener {
        void onFinish();
    }
}
