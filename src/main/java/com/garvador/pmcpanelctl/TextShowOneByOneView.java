/*
 * TextView that reveals its content one character every 60 ms by reposting a Runnable on itself,
 * then calls the finish listener once the whole string is showing. Styled attributes set colour,
 * size, line spacing, horizontal alignment and an optional initial content. setTextContent cancels
 * any running reveal and starts again from empty text.
 */
package com.garvador.pmcpanelctl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.garvador.padpanel.R;

/**
 * 逐字显示文字，全部显示完后回调 IShowFinishListener
 */
public class TextShowOneByOneView extends TextView {

    // 每个字显示的间隔
    private static final long SHOW_INTERVAL = 60;

    private String mTextContent = "";
    private int mShowIndex;
    private IShowFinishListener mFinishListener;

    private final Runnable mShowNext = new Runnable() {
        @Override
        public void run() {
            // Each run shows one more character and reschedules itself; the run after the last
            // character calls the listener, so it fires about 60 ms after the full text appears
            // and the chain then stops.
            if (mShowIndex < mTextContent.length()) {
                mShowIndex++;
                setText(mTextContent.substring(0, mShowIndex));
                postDelayed(this, SHOW_INTERVAL);
            } else if (mFinishListener != null) {
                mFinishListener.onFinish();
            }
        }
    };

    public TextShowOneByOneView(Context context) {
        this(context, null);
    }

    public TextShowOneByOneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextShowOneByOneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextShowOneByOneView);
        setTextColor(a.getColor(R.styleable.TextShowOneByOneView_textColor, Color.WHITE));
        // getDimension returns pixels, hence COMPLEX_UNIT_PX; the fallback is the current size,
        // which is also in pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TextShowOneByOneView_textSize, getTextSize()));
        setLineSpacing(a.getFloat(R.styleable.TextShowOneByOneView_textSpacingAdd, 0f),
                a.getFloat(R.styleable.TextShowOneByOneView_textSpacingMult, 1f));
        // 0 or any unknown value means left, 1 centred, 2 right.
        switch (a.getInt(R.styleable.TextShowOneByOneView_textXAlignment, 0)) {
            case 1:
                setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 2:
                setGravity(Gravity.RIGHT);
                break;
            default:
                setGravity(Gravity.LEFT);
                break;
        }
        String content = a.getString(R.styleable.TextShowOneByOneView_textContent);
        a.recycle();
        if (content != null) {
            setTextContent(content);
        }
    }

    /**
     * 设置要逐字显示的内容，从第一个字重新开始显示
     */
    public void setTextContent(String content) {
        // Removing the pending runnable first keeps two reveal chains from running at once after a
        // restart.
        removeCallbacks(mShowNext);
        mTextContent = content == null ? "" : content;
        mShowIndex = 0;
        setText("");
        postDelayed(mShowNext, SHOW_INTERVAL);
    }

    public void setFinishListener(IShowFinishListener listener) {
        mFinishListener = listener;
    }

    public interface IShowFinishListener {
        void onFinish();
    }
}
