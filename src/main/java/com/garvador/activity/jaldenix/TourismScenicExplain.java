/*
 * Shows a tour-explanation page in which a user picks a sound file name, records microphone audio
 * in segments and plays it back. getDataFromServer caches the server bean and passes its model
 * data to the page callback. showUI builds the right-hand panel, wires the buttons and sets
 * mActivity and mainView, which later steps read. showModel starts the native engine with fields
 * from the cached bean, then downloads and loops nothing but plays a background track once.
 * Recording pauses split audio into AMR segment files, stopRecord merges them into one file, and
 * release tears down timers, players, the recorder and the native handle.
 */
package com.garvador.activity.jaldenix;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.bean.ModelData;
import com.garvador.bean.Sound;
import com.garvador.http.OkHttpUtils;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.LogUtils;
import com.garvador.util.SimpleDownLoadHelper;
import com.garvador.util.SimpleDownLoadHelper.OnFileDownloadListener;
import com.garvador.view.popup.PopupHelper;
import com.jaldenix.jni.JaldeNix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as both the page and the click listener for its five menu buttons; its fields are shared
 * by the network callback, the UI thread and two timer threads.
 */
public class TourismScenicExplain implements IPageOperation, OnClickListener {

	private MainActivity mActivity;
	private ModelData modelData;

	private Button btn5;
	private View mainView;
	private PopupWindow popupWindow;
	private LinearLayout container;

	private MediaPlayer bgPlayer;
	private RadioGroup radioGroup;
	private String mBgSoundUrl;
	/**
	 * Holds the value returned by OnInitDialog in initTourismManager.
	 */
	private int n = 0;

	/**
	 * Set to true by btn1, which lists recoderSoundList, and false by btn4, which lists
	 * speakTourList; only when false are the native record, pause, save, stop and play calls made.
	 */
	private boolean isRecoderSound;// 是否是录音文件名
	private List<Sound> speakTourList;
	/**
	 * Used as a list index because each radio button's id is its position; reset to 0 for every
	 * popup, so confirming without a choice picks the first entry.
	 */
	private int radiogroupSelectedIndex;
	private TourismScenicExplainBean allData;
	private TourismScenicExplainBean.DatalistBean datalist;
	private PopupHelper popupHelper;
	/**
	 * Created in the constructor, so the null checks below only matter if it is cleared from
	 * outside.
	 */
	public JaldeNix jaldeNix = null;
	private List<Sound> recoderSoundList;
	/**
	 * Drives the btn5 toggle between pausing and resuming bgPlayer.
	 */
	private boolean isBgSoundPlaying = false;
	/**
	 * Both are set by the popup's confirm button, which also reveals the recording panel;
	 * stopRecord builds the merged file's path from them.
	 */
	private String mVoiceFileName;
	private String mVoiceFilePath;
	private LinearLayout llSoundRecoder;

	public TourismScenicExplain() {
		jaldeNix = new JaldeNix();
	}

	/**
	 * Fetches the bean from URL, and on success caches its parts and hands modelData to the
	 * callback; a null response leaves every field unchanged and never calls the callback, while a
	 * failure only shows a toast.
	 */
	@Override
	public void getDataFromServer(final Context mContext, String[] keys, Object[] values, String URL, final MainActivity.IPageCallback iPageCallback) {
		LogUtils.e("getDataFromServer");
		OkHttpUtils.get(URL, new OkHttpUtils.ResultCallback<TourismScenicExplainBean>() {
			@Override
			public void onSuccess(TourismScenicExplainBean  response) {
				if (response != null) {
					allData = response;
					// Each chained access needs datalist, model and bksound to be present, or
					// onSuccess throws before the callback runs.
					modelData = allData.datalist.model.TourismMain;
					datalist = allData.datalist;
					recoderSoundList = allData.datalist.sound;
					mBgSoundUrl = allData.datalist.bksound.path;
					speakTourList = allData.lv_soundname;
					iPageCallback.callback(modelData);
				}
			}

			@Override
			public void onFailure(Exception e) {
				e.printStackTrace();
				Toast.makeText(mContext, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Must run before showModel and the click handlers, since it sets mActivity, mainView and
	 * popupHelper, and the recorder controls are looked up from mainView at its end.
	 */
	@Override
	public void showUI(Activity mainActivity, ModelViewInfo includedRightFrameView) {
		// 获取MainActivity对象
		LogUtils.e("showUI");
		mActivity = (MainActivity) mainActivity;

		// 绘制右边菜单界面
		mainView = View.inflate(mActivity, R.layout.tourism_scenicexplain, null);
		// 获取上面层View容器
		LinearLayout containerLl = (LinearLayout) mainView.findViewById(R.id.container);
		mActivity.initOneSurfaceView();
		// 获取surfaceView容器
		containerLl.addView(mActivity.getOneSurfaceView());

		Button btn1 = ((Button) mainView.findViewById(R.id.btn1));
		btn1.setOnClickListener(this);
		Button btn2 = ((Button) mainView.findViewById(R.id.btn2));
		btn2.setOnClickListener(this);
		Button btn3 = ((Button) mainView.findViewById(R.id.btn3));
		btn3.setOnClickListener(this);
		Button btn4 = ((Button) mainView.findViewById(R.id.btn4));
		btn4.setOnClickListener(this);
		btn5 = ((Button) mainView.findViewById(R.id.btn5));
		btn5.setOnClickListener(this);

		llSoundRecoder = (LinearLayout) mainView.findViewById(R.id.ll_soundrecord);

		// 将自定义菜单添加到右边菜单界面中
		mActivity.getRightFrame().addView(mainView);
		popupHelper = new PopupHelper(mActivity, mainView);
		initecordPlayer();
	}

	/**
	 * Builds a radio list from whichever list isRecoderSound selects; a null or empty list returns
	 * without showing anything.
	 */
	private void showPopupWindow() {
		List<Sound> viewList;
		if (isRecoderSound) {
			viewList = recoderSoundList;
		} else {
			viewList = speakTourList;
		}

		if (viewList == null || viewList.size() == 0)
			return;

		// 初始化PopupWindow
		View contentView = View.inflate(mActivity, R.layout.common_popupwindow4, null);

		container = (LinearLayout) contentView.findViewById(R.id.container);
		TextView title = (TextView) contentView.findViewById(R.id.title);
		title.setText(mActivity.getResources().getString(R.string.choose_Sound_recording_file));
		Button btnConfirm = (Button) contentView.findViewById(R.id.btn1);
		Button btnCancel = (Button) contentView.findViewById(R.id.btn2);

		radiogroupSelectedIndex = 0;
		radioGroup = new RadioGroup(mActivity);
		for (int i = 0; i < viewList.size(); i++) {

			RadioButton radioButton = new RadioButton(mActivity);
			// Ids equal list positions, so checkedId is directly an index; picking the third
			// button gives id 2 and selectList.get(2).
			radioButton.setId(i);
			radioButton.setText(viewList.get(i).filename);
			radioGroup.addView(radioButton);
		}
		// 设置RadioGroup组件的checkedChangeListener事件处理器对象
		radioGroup.setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				radiogroupSelectedIndex = checkedId;
			}
		});
		container.addView(radioGroup);

		// Captured so that confirm uses the list the popup was built from, even if isRecoderSound
		// changes before it is clicked.
		final List<Sound> selectList = viewList;
		btnConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mVoiceFileName = selectList.get(radiogroupSelectedIndex).filename;
				// Only the speech-tour list passes the chosen name to the native
				// SetRecordFileName; the bytes come from the platform charset and are decoded as
				// UTF-8.
				if(!isRecoderSound){
					try {
						jaldeNix.SetRecordFileName(jaldeNix.m_pJaldeNix, new String(mVoiceFileName.getBytes(),"utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// The native user path is fetched for both lists and later becomes the folder of
				// the merged recording.
				mVoiceFilePath = jaldeNix.GetUserPath(jaldeNix.m_pJaldeNix);
				popupWindow.dismiss();
				llSoundRecoder.setVisibility(View.VISIBLE);
			}
		});
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		// 设置PopupWindow的焦点
		popupWindow.setFocusable(true);
		// 设置PopupWindow的点击事件可用
		popupWindow.setTouchable(true);
		// 显示在屏幕中央
		popupWindow.showAtLocation(mainView, Gravity.CENTER, 0, 0);
	}

	/**
	 * Initialises the native engine first, then starts the background sound download, which reads
	 * mBgSoundUrl cached by getDataFromServer.
	 */
	@Override
	public void showModel(OneSurfaceView surfaceview, Object object) {

		LogUtils.e("showMode");
		// 第一次初始化TourismManage
		initTourismManager(object, surfaceview);
		downLoadbgSound();
	}

	/**
	 * Reads the connection and course fields from the ModelData passed in, and also needs allData
	 * for the user name and type, so the server data must already be loaded.
	 */
	private void initTourismManager(Object object, OneSurfaceView surfaceview) {
		LogUtils.e("initTourismManager");
		ModelData param = (ModelData) object;
		String projectName = param.ProjectName;
		String webRoot = param.WebRoot;
		String webServer = param.WebServer;
		// The port depends only on the Contants.IS_INNER_NETWORK flag: 8000 when it is set,
		// otherwise 80.
		long webPort = (Contants.IS_INNER_NETWORK ? 8000 : 80);
		String modelFile = param.ModelFile;
		String dongleID = param.DongleID;// 加密锁
		// Short.parseShort throws NumberFormatException if ModeType is not a whole number in
		// -32768..32767.
		short ModeType = Short.parseShort(param.ModeType);
		String courseID = param.CourseID;// 当前关联模型总课件ID标识
		String courseDir = param.CourseDir;

		if (this.jaldeNix == null)
			return;
		// Initialisation is skipped when the 3D surface has no native engine yet (handle 0),
		// leaving m_pJaldeNix unset.
		long m_pOneDml = mActivity.getOneSurfaceView().GetGarvaDor3D();
		if (m_pOneDml == 0)
			return;

		String fileName = "";
		// The first server-listed recording name is passed to the engine, or an empty string when
		// that list is null or empty.
		if (recoderSoundList != null && recoderSoundList.size() != 0) {
			fileName = recoderSoundList.get(0).filename;
		}
		// m_pJaldeNix holds the native handle returned here. Every later native call passes
		// it back.
		jaldeNix.m_pJaldeNix = jaldeNix.initParam(projectName, webRoot, 'c', webServer, webPort, modelFile, "",// pBac
				dongleID, ModeType, courseID, Contants.MODEL_PATH + courseDir + "/", allData.userName, allData.userType, fileName);

		n = jaldeNix.OnInitDialog(jaldeNix.m_pJaldeNix, surfaceview.GetGarvaDor3D());

	}

	/**
	 * Every resource is null-checked, so this can run after a partial setup; the native handle is
	 * zeroed only when Destroy reports 0.
	 */
	@Override
	public void release() {
		if (timer != null) {
			timer.cancel();
		}
		if (timerPlay != null) {
			timerPlay.cancel();
			timerPlay = null;
		}
		if (mRecorder != null) {
			mRecorder.release();
			mRecorder = null;
		}
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
		if (bgPlayer != null) {
			bgPlayer.stop();
			bgPlayer.release();
			bgPlayer = null;
		}
		if (this.jaldeNix != null) {
			int i = jaldeNix.Destroy(jaldeNix.m_pJaldeNix);
			if (i == 0)
				jaldeNix.m_pJaldeNix = 0;
		}

		if (mActivity != null) {
			mActivity.destoryModelViews();
		}
	}

	/**
	 * btn2 shows the tour text at half the screen width, and btn3 shows the management page at
	 * two-thirds width; on a 1920-pixel screen these are 960 and 1280.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			isRecoderSound = true;
			showPopupWindow();
			break;
		case R.id.btn2:
			String title = mActivity.getResources().getString(R.string.Tour_guide_word);
			popupHelper.showText(title, datalist.tour.content, DeviceUtils.getScreenWdith() *1/2, DeviceUtils.getScreenHeight() / 2);
			break;
		case R.id.btn3:
			String title_manage = mActivity.getResources().getString(R.string.Sound_recording_manager);
			popupHelper.showWebviewByUrl(allData.manage_url, title_manage, DeviceUtils.getScreenWdith() * 2/3, DeviceUtils.getScreenHeight() / 2);
			break;
		case R.id.btn4:
			isRecoderSound = false;
			showPopupWindow();
			break;
		case R.id.btn5:
			// bgPlayer stays null until the download and prepare succeed, so btn5 does nothing
			// before then.
			if (bgPlayer != null) {
				if (isBgSoundPlaying) {
					bgPlayer.pause();
					isBgSoundPlaying = false;
					btn5.setText(mActivity.getResources().getString(R.string.play_bg_music));
				} else {
					bgPlayer.start();
					isBgSoundPlaying = true;
					btn5.setText(mActivity.getResources().getString(R.string.close_bg_music));
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 下载背景音乐
	 */
	private void downLoadbgSound() {
		// The file name is the URL's last four characters plus ".mp3", so a URL ending in "ab12"
		// saves as "ab12.mp3"; a URL shorter than four characters makes substring throw.
		SimpleDownLoadHelper fileDownloadHelper = new SimpleDownLoadHelper(mActivity);
		fileDownloadHelper.setDownloadListener(new OnFileDownloadListener() {

			@Override
			public void onProgress(int progress) {
			}

			@Override
			public void onFinish(boolean isDownloadSuccess, String downloadPath) {
				if (isDownloadSuccess) {
					LogUtils.e("download success");
					playBgSound(downloadPath);
					// Setting the flag makes the next btn5 press pause the track.
					isBgSoundPlaying = true;
				}
			}
		});
		fileDownloadHelper.downloadFile(mBgSoundUrl, mBgSoundUrl.substring(mBgSoundUrl.length()-4, mBgSoundUrl.length()) + ".mp3");
	}
	
	
	/***********************************压缩音频录音部分**************************************************/
	private Timer timer;
	/**
	 * Playback of the merged recording; it is null whenever nothing is playing or paused.
	 */
	private MediaPlayer mPlayer = null;
	private MediaRecorder mRecorder = null;
	private Button mButtonPause;
	private Button mButtonStop;
	private Button mButtonPlay;
	private Button mButtonSave;
	private Button mButtonRecord;
	private ProgressBar mProgressBar;
	private TextView secondTv;
	/**
	 * Holds the current segment's path while recording and the merged file's path after
	 * stopRecord; the play button needs it to be non-empty.
	 */
	private String fileName = null;
	private String path = "";
	private boolean isPause = false;
	/**
	 * Segment files of one recording: cleared on a fresh start, kept across pauses, and merged in
	 * list order.
	 */
	private ArrayList<String> mList = new ArrayList<String>();
	private boolean isPausePlayer = false;
	/**
	 * Start time of the current segment; pauseRecord ignores presses that come sooner than 1100 ms
	 * after it.
	 */
	private long limitTime = 0;

	/**
	 * Prepares synchronously on the calling thread; on IOException the player is released and
	 * nulled, so btn5 stays inert.
	 */
	private void playBgSound(String downloadPath) {
		LogUtils.e("playBgSound");
		bgPlayer = new MediaPlayer(); 
		try {
			bgPlayer.setDataSource(downloadPath);
			bgPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			bgPlayer.release();
			bgPlayer = null;
			return;
		}
		// start() is reached only when prepare succeeded.
		bgPlayer.start();
	}

	/**
	 * Recording segments go to a Record folder under Contants.INSTALL_PATH, named after the
	 * package.
	 */
	private void initecordPlayer() {
		path = Contants.INSTALL_PATH + "/Garvador/" + mActivity.getPackageName() + "/Record";
		mButtonPause = (Button) mainView.findViewById(R.id.btn_pause);
		mButtonStop = (Button) mainView.findViewById(R.id.btn_stop);
		mButtonPlay = (Button) mainView.findViewById(R.id.btn_play);
		mButtonRecord = (Button) mainView.findViewById(R.id.btn_record);
		mButtonSave = (Button) mainView.findViewById(R.id.btn_save);
		mProgressBar = (ProgressBar) mainView.findViewById(R.id.progressBar);
		secondTv = (TextView) mainView.findViewById(R.id.secondTv);

		mButtonPlay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(fileName)) {
					playRecord();
				}
			}
		});
		mButtonRecord.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRecord();
				recordTime();
			}
		});
		mButtonStop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same button stops playback when a player exists, and otherwise ends the
				// recording and merges its segments.
				if (mPlayer != null) {

					mButtonPlay.setEnabled(true);
					mButtonRecord.setEnabled(true);
					mButtonSave.setEnabled(true);
					mButtonStop.setEnabled(false);
					mButtonPause.setEnabled(false);

					isPausePlayer = false;
					mPlayer.release();
					mPlayer = null;
				} else {
					stopRecord();
				}
			}
		});
		mButtonPause.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no player, or a player already paused, the press pauses recording;
				// otherwise it pauses playback and enables play and save.
				if (mPlayer == null || isPausePlayer) {
					try {
						pauseRecord();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {

					mPlayer.pause();
					isPausePlayer = true;

					if(!isRecoderSound){
						jaldeNix.RecordPause(jaldeNix.m_pJaldeNix);
					}

					mButtonPause.setEnabled(false);
					mButtonPlay.setEnabled(true);
					mButtonSave.setEnabled(true);
				}
			}
		});
		mButtonSave.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Save only reaches the native engine for the speech-tour list; recorded-list
				// files are written by stopRecord alone.
				if(!isRecoderSound){
					jaldeNix.RecordSave(jaldeNix.m_pJaldeNix);
				}
			}
		});
	}

	/**
	 * A press 800 ms after the segment started does nothing, while one at 1200 ms stops the
	 * recorder; second is not reset here, so the 60-second cap counts across all segments.
	 */
	private void pauseRecord() throws InterruptedException {
		if (System.currentTimeMillis() - limitTime >= 1100) {
			mButtonStop.setEnabled(true);
			mRecorder.stop();
			mRecorder.release();
			if(!isRecoderSound){
				jaldeNix.RecordPause(jaldeNix.m_pJaldeNix);
		    }
			timer.cancel();
			// isPause makes the next startRecord keep mList, so the new segment joins the same
			// recording.
			isPause = true;
			mButtonPause.setEnabled(false);
			mButtonRecord.setEnabled(true);
		}
	}

	/**
	 * Ends recording, restores the buttons, merges every segment into one file, resets the counter
	 * and deletes the segment files; if the output cannot be opened it returns before deleting
	 * them.
	 */
	private void stopRecord() {
		mRecorder.release();
		mRecorder = null;
		if(!isRecoderSound){
		  jaldeNix.RecordStop(jaldeNix.m_pJaldeNix);
		}
		isPause = false;
		mButtonRecord.setEnabled(true);
		mButtonPlay.setEnabled(true);
		mButtonStop.setEnabled(false);
		mButtonPause.setEnabled(false);
		mButtonSave.setEnabled(true);

		if (timerPlay != null) {
			timerPlay.cancel();
			timerPlay = null;
		}

		timer.cancel();

		File fileT = new File(mVoiceFilePath);
		if (!fileT.exists()) {
			fileT.mkdirs();
		}
		// The folder and base name are joined with no separator, so with mVoiceFilePath "/u/" and
		// mVoiceFileName "x/a.wav" the result is "/u/a.wav.amr".
		fileName = mVoiceFilePath + new File(mVoiceFileName).getName() + ".amr";

		FileOutputStream fileOutputStream = null;
		FileInputStream fileInputStream = null;

		try {
			fileOutputStream = new FileOutputStream(fileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(mActivity, "录音失败", Toast.LENGTH_SHORT).show();
			second = 0;
			handler.sendEmptyMessage(1);
			return;
		}

		// 合并分段录音，后续片段跳过6字节的AMR文件头
		try {
			for (int i = 0; i < mList.size(); i++) {
				File file = new File(mList.get(i));
				fileInputStream = new FileInputStream(file);
				// The buffer is sized from available(), so a segment is normally read in one call
				// and written from that buffer.
				byte[] mByte = new byte[fileInputStream.available()];
				int length = mByte.length;
				if (i == 0) {
					while (fileInputStream.read(mByte) != -1) {
						fileOutputStream.write(mByte, 0, length);
					}
				} else {
					while (fileInputStream.read(mByte) != -1) {
						fileOutputStream.write(mByte, 6, length - 6);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fileOutputStream.flush();
				fileInputStream.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Resetting second and posting a message puts the progress bar and label back to 0.
			second = 0;
			handler.sendEmptyMessage(1);
		}
		// Segments are removed from disk once merged; mList itself is cleared at the next fresh
		// start.
		for (int i = 0; i < mList.size(); i++) {
			File file = new File(mList.get(i));
			if (file.exists()) {
				file.delete();
			}
		}
	}

	private Timer timerPlay;

	/**
	 * Resumes a paused player in place, or builds a new one from fileName; the completion listener
	 * restores the buttons, frees the player and stops the progress timer.
	 */
	private void playRecord() {
		mButtonRecord.setEnabled(false);
		mButtonPause.setEnabled(true);
		mButtonPlay.setEnabled(false);
		mButtonStop.setEnabled(true);
		mButtonSave.setEnabled(false);

		if (isPausePlayer && mPlayer != null) {
			isPausePlayer = false;
			mPlayer.start();
		} else {
			if (mPlayer != null) {
				mPlayer.release();
				mPlayer = null;
			}

			mPlayer = new MediaPlayer();
			mPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mButtonRecord.setEnabled(true);
					mButtonPlay.setEnabled(true);
					mButtonSave.setEnabled(true);
					mButtonStop.setEnabled(false);
					mButtonPause.setEnabled(false);
					mPlayer.release();
					mPlayer = null;

					timerPlay.cancel();
					timerPlay = null;
				}
			});

			// On any failure the player is dropped and only Record stays enabled.
			try {
				mPlayer.setDataSource(fileName);
				mPlayer.prepare();
				mPlayer.start();
				if(!isRecoderSound){
					jaldeNix.PlayStart(jaldeNix.m_pJaldeNix);
				}
				mPlayer.setOnPreparedListener(new OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mProgressBar.setMax(mPlayer.getDuration());
					}
				});
				// Polls the play position into the progress bar immediately and then once a second
				// until completion or stop cancels it.
				timerPlay = new Timer();
				timerPlay.schedule(new TimerTask() {
					@Override
					public void run() {
						if (mPlayer != null)
							mProgressBar.setProgress(mPlayer.getCurrentPosition());
					}
				}, 0, 1000);

			} catch (Exception e1) {
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}

				mButtonStop.setEnabled(false);
				mButtonPause.setEnabled(false);
				mButtonRecord.setEnabled(true);
				mButtonPlay.setEnabled(false);

				mButtonSave.setEnabled(false);
			}
		}
	}

	/**
	 * The timestamp has one-second resolution and becomes the segment file name in startRecord.
	 */
	private String getTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日HH：mm：ss");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	private void startRecord() {
		// A maximum of 60 matches the 60-second cap enforced in recordTime.
		mProgressBar.setMax(60);
		mButtonPlay.setEnabled(false);
		mButtonRecord.setEnabled(false);
		mButtonPause.setEnabled(true);
		mButtonStop.setEnabled(true);
		mButtonSave.setEnabled(false);

		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
		// A fresh start drops old segment paths, while a start after a pause keeps them for
		// merging.
		if (!isPause) {
			mList.clear();
		}
		fileName = path + "/" + getTime() + ".amr";
		isPause = false;
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 音源 麦克风
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		mRecorder.setOutputFile(fileName);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 音频采样 低质量
		// If prepare fails, all buttons are disabled and mRecorder is nulled, so the start block
		// below is skipped.
		try {
			mRecorder.prepare();
		} catch (Exception e) {
			Toast.makeText(mActivity, "录音失败", Toast.LENGTH_SHORT).show();
			mButtonPlay.setEnabled(false);
			mButtonPause.setEnabled(false);
			mButtonRecord.setEnabled(false);
			mButtonStop.setEnabled(false);
			mButtonSave.setEnabled(false);
			mRecorder.release();
			mRecorder = null;
		}

		if (mRecorder != null) {
			mRecorder.start();
			mList.add(fileName);
			
			if(!isRecoderSound){
			   jaldeNix.RecordStart(jaldeNix.m_pJaldeNix);
			}
			limitTime = System.currentTimeMillis();
		}
	}

	/**
	 * Recorded seconds, incremented on the timer thread and shown through handler; it is only
	 * reset in stopRecord.
	 */
	private int second = 0;

	/**
	 * Every message, whatever its contents, copies second into the progress bar and the label;
	 * without a Looper argument the Handler binds to the thread that creates this object.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mProgressBar.setProgress(second);
			LogUtils.e("second: " + second);
			secondTv.setText(second + " s");
		}
	};

	/**
	 * The first tick comes after 1 s and then one follows each second; when second goes from 59 to
	 * 60, stopRecord is posted to the UI thread because it touches views.
	 */
	private void recordTime() {
		TimerTask timerTask = new TimerTask() {

			@Override
			public void run() {
				second++;
				if (second >= 60) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							stopRecord();
						}
					});
				}
				handler.sendEmptyMessage(1);
			}
		};

		timer = new Timer();
		timer.schedule(timerTask, 1000, 1000);
	}
}
