/*
 * Builds the view for the video page: a list of videos and a WebView for a description. Item
 * clicks toggle the WebView, and the button downloads the first video's flv path through
 * FlashPlayerHelper. render() must run before setData, because setData uses the adapter that
 * initData creates. The button and list clicks also need setData to have stored the bean.
 */
package com.garvador.activity.chinesefood;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.garvador.R;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.VideoListAdapter;
import com.garvador.util.FlashPlayerHelper;

import java.net.URLDecoder;

public class ChineseFood73Render {
    private View mView;
    private MainActivity mActivity;

    //listview
    private ListView mToolList;

    private VideoListAdapter adapter;
    private ChineseFood73Bean mDatas;
    private WebView mWebView;
    private String flashPath;


    /**
     * The activity is cast to MainActivity, so any other Activity throws ClassCastException.
     */
    public ChineseFood73Render(Activity mActivity) {
        this.mActivity = (MainActivity) mActivity;
    }

    public void render() {

        mView = LayoutInflater.from(mActivity).inflate(R.layout.chinesefood73, null);

        //listview
        mToolList = (ListView) mView.findViewById(R.id.listview);
        //webview
        mWebView = (WebView) mView.findViewById(R.id.webview);

        // Called after mToolList is found, because initData sets the adapter and click listener on
        // it.
        initData();
        Button btn = (Button) mView.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a new helper from the activity and root view, then downloads
                // video_list.get(0).flvpath. This needs setData to have stored a bean with at
                // least one video.
                FlashPlayerHelper flashPlayerHelper = null;
                if (flashPlayerHelper == null) {
                    flashPlayerHelper = new FlashPlayerHelper(mActivity, mView);
                }
                flashPlayerHelper.downloadFlash(mDatas.video_list.get(0).flvpath);
            }
        });
    }

    public void initData() {
        adapter = new VideoListAdapter(mActivity);
        mToolList.setAdapter(adapter);
        mToolList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                // Row 0 hides the WebView, row 1 shows it with that item's description, and other
                // rows change nothing.
                if (pos == 0) {
                    mWebView.setVisibility(View.GONE);

                } else if (pos == 1) {
                    mWebView.setVisibility(View.VISIBLE);
                    // miaoshu is URL-decoded before being loaded as HTML, so "%3Cp%3EHi%3C%2Fp%3E"
                    // becomes "<p>Hi</p>", and '+' turns into a space.
                    String mDetailContent = URLDecoder.decode(mDatas.video_list.get(pos).miaoshu);
                    mWebView.loadDataWithBaseURL("about:blank", mDetailContent, "text/html", "utf-8", null);
                }

            }
        });
    }


    /**
     * Keeps the bean for the click handlers and passes its video list to the adapter; items must
     * be non-null.
     */
    public void setData(ChineseFood73Bean items) {
        mDatas = items;
        adapter.setDatas(items.video_list);
    }

    public View getView() {
        return mView;
    }

}
