/*
 * Shows a decoded GIF in this ImageView and steps through its frames on a main-thread Handler.
 * setGifImage hands a raw resource to GifDecoder, which calls back parseOk; that shows the first
 * frame and, if showAnimation already set mAnimating, schedules mNextFrame. mNextFrame follows the
 * nextFrame links, wraps to mFirstFrame in continuous mode and reposts itself with each frame's
 * delay. Each method that schedules first removes pending callbacks, so only one chain runs at a
 * time.
 */
package com.garvador.gif;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 播放GIF图片的控件：setGifImage解码资源并显示第一帧（封面），showAnimation按每帧的延迟逐帧播放，
 * showCover停止播放并回到封面。PlayMode.ONCE播放到最后一帧停止。
 */
public class GifView extends ImageView implements GifAction {

	private GifDecoder mDecoder;
	private GifFrame mFirstFrame;
	private GifFrame mCurrentFrame;
	private PlayMode mPlayMode = PlayMode.CONTINUOUS;
	private boolean mAnimating;
	private Handler mHandler = new Handler();

	private Runnable mNextFrame = new Runnable() {
		@Override
		public void run() {
			// In ONCE mode the chain ends here without a repost, and the last frame stays on
			// screen.
			GifFrame next = mCurrentFrame.nextFrame;
			if (next == null) {
				if (mPlayMode == PlayMode.ONCE) {
					OnGifEnd();
					return;
				}
				next = mFirstFrame;
			}
			showFrame(next);
			// Uses the delay of the frame just shown, so each frame stays visible for its own
			// delay.
			mHandler.postDelayed(this, next.delay);
		}
	};

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * 解码GIF资源，成功后显示封面；正在播放时从第一帧继续播放
	 */
	public void setGifImage(int resId, PlayMode playMode) {
		mPlayMode = playMode;
		mDecoder = new GifDecoder(getResources().openRawResource(resId), this);
		mDecoder.decode();
	}

	@Override
	public void parseOk(boolean parseStatus, int frameCount) {
		if (!parseStatus) {
			return;
		}
		// Clears a chain left from an earlier image so it does not run alongside the new one.
		mHandler.removeCallbacks(mNextFrame);
		mFirstFrame = mDecoder.getFrame();
		showFrame(mFirstFrame);
		if (mAnimating) {
			mHandler.postDelayed(mNextFrame, mFirstFrame.delay);
		}
	}

	@Override
	public void OnGifEnd() {
		mAnimating = false;
	}

	public void showAnimation() {
		mAnimating = true;
		mHandler.removeCallbacks(mNextFrame);
		// Before parseOk has shown a frame there is nothing to step from, but mAnimating stays
		// set, so parseOk starts playback once decoding succeeds.
		if (mCurrentFrame != null) {
			mHandler.postDelayed(mNextFrame, mCurrentFrame.delay);
		}
	}

	public void showCover() {
		mAnimating = false;
		mHandler.removeCallbacks(mNextFrame);
		if (mFirstFrame != null) {
			showFrame(mFirstFrame);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// onDetachedFromWindow removed the chain, so it is restarted here if playback was on.
		mHandler.removeCallbacks(mNextFrame);
		if (mAnimating && mCurrentFrame != null) {
			mHandler.postDelayed(mNextFrame, mCurrentFrame.delay);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(mNextFrame);
		super.onDetachedFromWindow();
	}

	private void showFrame(GifFrame frame) {
		mCurrentFrame = frame;
		setImageBitmap(frame.image);
	}
}
