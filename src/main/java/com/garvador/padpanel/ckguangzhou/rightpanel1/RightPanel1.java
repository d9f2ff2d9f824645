/*
 * Inflates a grid of 45 buttons, ids 901 to 945, and routes a click on any of them to one listener
 * as action 0 together with the clicked view. The class itself is the click listener for every
 * button, so the receiver can tell them apart only through the view it is given, for example by
 * its id. Unlike the touch-driven panels, there is no press report and no indicator. A click fires
 * once, after the finger lifts, and only when setButtonClickListener has supplied a listener.
 */
package com.garvador.padpanel.ckguangzhou.rightpanel1;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.garvador.padpanel.OnButtonClickListener;
import com.garvador.padpanel.R;

public class RightPanel1 implements View.OnClickListener {

    /**
     * Root of the inflated layout; getView returns null until createView has run.
     */
    private View mView;
    /**
     * Receives every click. It is null until setButtonClickListener is called, and clicks are
     * dropped while it is null.
     */
    private OnButtonClickListener mButtonClickListener;
    /**
     * One field per button, 901 through 945. Each is used only to attach this class as its click
     * listener.
     */
    private Button mBtn901;
    private Button mBtn902;
    private Button mBtn903;
    private Button mBtn904;
    private Button mBtn905;
    private Button mBtn906;
    private Button mBtn907;
    private Button mBtn908;
    private Button mBtn909;
    private Button mBtn910;
    private Button mBtn911;
    private Button mBtn912;
    private Button mBtn913;
    private Button mBtn914;
    private Button mBtn915;
    private Button mBtn916;
    private Button mBtn917;
    private Button mBtn918;
    private Button mBtn919;
    private Button mBtn920;
    private Button mBtn921;
    private Button mBtn922;
    private Button mBtn923;
    private Button mBtn924;
    private Button mBtn925;
    private Button mBtn926;
    private Button mBtn927;
    private Button mBtn928;
    private Button mBtn929;
    private Button mBtn930;
    private Button mBtn931;
    private Button mBtn932;
    private Button mBtn933;
    private Button mBtn934;
    private Button mBtn935;
    private Button mBtn936;
    private Button mBtn937;
    private Button mBtn938;
    private Button mBtn939;
    private Button mBtn940;
    private Button mBtn941;
    private Button mBtn942;
    private Button mBtn943;
    private Button mBtn944;
    private Button mBtn945;
    private boolean mStart;

    /**
     * Must run before getView returns anything useful. Inflating with a null parent leaves the
     * view unattached for the caller to add. If any of the ids 901–945 is missing from the layout,
     * its field stays null and the matching setOnClickListener call throws.
     */
    public View createView(LayoutInflater inflater) {
        mView = inflater.inflate(R.layout.ckgz_layout_right_panel1, null);
        mBtn901 = (Button) mView.findViewById(R.id.ckgz901);
        mBtn902 = (Button) mView.findViewById(R.id.ckgz902);
        mBtn903 = (Button) mView.findViewById(R.id.ckgz903);
        mBtn904 = (Button) mView.findViewById(R.id.ckgz904);
        mBtn905 = (Button) mView.findViewById(R.id.ckgz905);
        mBtn906 = (Button) mView.findViewById(R.id.ckgz906);
        mBtn907 = (Button) mView.findViewById(R.id.ckgz907);
        mBtn908 = (Button) mView.findViewById(R.id.ckgz908);
        mBtn909 = (Button) mView.findViewById(R.id.ckgz909);
        mBtn910 = (Button) mView.findViewById(R.id.ckgz910);
        mBtn911 = (Button) mView.findViewById(R.id.ckgz911);
        mBtn912 = (Button) mView.findViewById(R.id.ckgz912);
        mBtn913 = (Button) mView.findViewById(R.id.ckgz913);
        mBtn914 = (Button) mView.findViewById(R.id.ckgz914);
        mBtn915 = (Button) mView.findViewById(R.id.ckgz915);
        mBtn916 = (Button) mView.findViewById(R.id.ckgz916);
        mBtn917 = (Button) mView.findViewById(R.id.ckgz917);
        mBtn918 = (Button) mView.findViewById(R.id.ckgz918);
        mBtn919 = (Button) mView.findViewById(R.id.ckgz919);
        mBtn920 = (Button) mView.findViewById(R.id.ckgz920);
        mBtn921 = (Button) mView.findViewById(R.id.ckgz921);
        mBtn922 = (Button) mView.findViewById(R.id.ckgz922);
        mBtn923 = (Button) mView.findViewById(R.id.ckgz923);
        mBtn924 = (Button) mView.findViewById(R.id.ckgz924);
        mBtn925 = (Button) mView.findViewById(R.id.ckgz925);
        mBtn926 = (Button) mView.findViewById(R.id.ckgz926);
        mBtn927 = (Button) mView.findViewById(R.id.ckgz927);
        mBtn928 = (Button) mView.findViewById(R.id.ckgz928);
        mBtn929 = (Button) mView.findViewById(R.id.ckgz929);
        mBtn930 = (Button) mView.findViewById(R.id.ckgz930);
        mBtn931 = (Button) mView.findViewById(R.id.ckgz931);
        mBtn932 = (Button) mView.findViewById(R.id.ckgz932);
        mBtn933 = (Button) mView.findViewById(R.id.ckgz933);
        mBtn934 = (Button) mView.findViewById(R.id.ckgz934);
        mBtn935 = (Button) mView.findViewById(R.id.ckgz935);
        mBtn936 = (Button) mView.findViewById(R.id.ckgz936);
        mBtn937 = (Button) mView.findViewById(R.id.ckgz937);
        mBtn938 = (Button) mView.findViewById(R.id.ckgz938);
        mBtn939 = (Button) mView.findViewById(R.id.ckgz939);
        mBtn940 = (Button) mView.findViewById(R.id.ckgz940);
        mBtn941 = (Button) mView.findViewById(R.id.ckgz941);
        mBtn942 = (Button) mView.findViewById(R.id.ckgz942);
        mBtn943 = (Button) mView.findViewById(R.id.ckgz943);
        mBtn944 = (Button) mView.findViewById(R.id.ckgz944);
        mBtn945 = (Button) mView.findViewById(R.id.ckgz945);

        // Setting a click listener also makes each button clickable. The blank lines split the 45
        // calls into nine groups of five and have no effect on behaviour.
        mBtn901.setOnClickListener(this);
        mBtn902.setOnClickListener(this);
        mBtn903.setOnClickListener(this);
        mBtn904.setOnClickListener(this);
        mBtn905.setOnClickListener(this);

        mBtn906.setOnClickListener(this);
        mBtn907.setOnClickListener(this);
        mBtn908.setOnClickListener(this);
        mBtn909.setOnClickListener(this);
        mBtn910.setOnClickListener(this);

        mBtn911.setOnClickListener(this);
        mBtn912.setOnClickListener(this);
        mBtn913.setOnClickListener(this);
        mBtn914.setOnClickListener(this);
        mBtn915.setOnClickListener(this);

        mBtn916.setOnClickListener(this);
        mBtn917.setOnClickListener(this);
        mBtn918.setOnClickListener(this);
        mBtn919.setOnClickListener(this);
        mBtn920.setOnClickListener(this);

        mBtn921.setOnClickListener(this);
        mBtn922.setOnClickListener(this);
        mBtn923.setOnClickListener(this);
        mBtn924.setOnClickListener(this);
        mBtn925.setOnClickListener(this);

        mBtn926.setOnClickListener(this);
        mBtn927.setOnClickListener(this);
        mBtn928.setOnClickListener(this);
        mBtn929.setOnClickListener(this);
        mBtn930.setOnClickListener(this);

        mBtn931.setOnClickListener(this);
        mBtn932.setOnClickListener(this);
        mBtn933.setOnClickListener(this);
        mBtn934.setOnClickListener(this);
        mBtn935.setOnClickListener(this);

        mBtn936.setOnClickListener(this);
        mBtn937.setOnClickListener(this);
        mBtn938.setOnClickListener(this);
        mBtn939.setOnClickListener(this);
        mBtn940.setOnClickListener(this);

        mBtn941.setOnClickListener(this);
        mBtn942.setOnClickListener(this);
        mBtn943.setOnClickListener(this);
        mBtn944.setOnClickListener(this);
        mBtn945.setOnClickListener(this);
        return mView;
    }

    public View getView() {
        return mView;
    }

    /**
     * A click is the platform's press-then-release on the same view, so one tap yields exactly one
     * onAction(0, v) and never a 1. A press that slides off the button before release sends
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (mButtonClickListener != null) {
            // 0: 松开
            mButtonClickListener.onAction(0, v);
        }
    }

    /**
     * Replaces any earlier listener; passing null makes later clicks silent.
     */
    public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.mButtonClickListener = buttonClickListener;
    }
}
