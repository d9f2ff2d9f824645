/*
 * Runs an accounting-training page: getDataFromServer stores the page bean, showUI builds the
 * right-hand panel with a spinner-switched list of rights or stamps, and showModel hooks the 3D
 * surface to an animation. When the animation reports a window key, a request chain runs: query
 * the XSL file name, download the XSL, fetch the XML data, parse it into a Table, transform it
 * into an XWindow, and show a floating window through the WindowManager. In that window, taps
 * place stamps, long presses delete them and buttons save the edit fields. Each change goes to the
 * server as SQL text through doUpdate. mBean must be set before showUI, because initData reads its
 * lists.
 */
package com.garvador.activity.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.accountanimation.AccountAnimation;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.RightAdapter;
import com.garvador.adapter.StampAdapter;
import com.garvador.bean.ModelData;
import com.garvador.bean.StampBean;
import com.garvador.http.OkHttpUtils;
import com.garvador.jni.JavInstallDownLoad;
import com.garvador.garvador3d.OneSurfaceView;
import com.garvador.util.Contants;
import com.garvador.util.DeviceUtils;
import com.garvador.util.ImageUtils;
import com.garvador.util.LogUtils;
import com.garvador.util.SimpleDownLoadHelper;
import com.garvador.view.dialog.EditDialog;
import com.garvador.view.popup.PopupHelper;
import com.thoughtworks.xstream.XStream;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.dom4j.Document;
import org.dom4j.io.DocumentResult;
import org.dom4j.io.DocumentSource;
import org.dom4j.io.HTMLWriter;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;

/**
 * 财务衡量. 实现PageOperation接口.
 *
 */
public class Account1 extends AbsPageOperation implements OnClickListener {

    /**
     * Sentinel for currentClickedPos meaning no stamp row is chosen; addStamp places nothing while
     * the field holds it.
     */
    public static final int NULLSELECTED = -1;

    // 选择的账类别, 默认为无
    private int mSelect = SELECT_NULL;

    /**
     * Values written into mSelect by the spinner listener; the code here only writes mSelect and
     * never reads it.
     */
    private static final int SELECT_NULL = 0;
    private static final int SELECT_STAMP = 1;
    private static final int SELECT_RIGHT = 2;

    // 实体类
    private AccountingBean.DatalistBean mBean;
    private MainActivity mActivity;
    /**
     * Replaced wholesale in initData by the string-array resource, so this initial length of 2
     * never reaches the spinner.
     */
    private String[] accountTypes = new String[2];

    // view
    private Spinner mSpinner;
    private ListView mListView1;
    private Button mBtnUp, mBtnRight, mBtnDown, PopBtn1, PopBtn2, PopBtn3;
    private TextView mTxtQuery;
    private RightAdapter mRightAdapter;
    private StampAdapter mStampAdapter;
    private PopupHelper popupHelper;
    private View xmlPopView;

    private LinearLayout mLLContainer;// 第一层容器
    private View mView;
    AbsoluteLayout abslayout;
    /**
     * Index into mBean.stamp, set by a list click only while the stamp adapter is shown and the
     * floating window is open; GetXWindowKey resets it to NULLSELECTED.
     */
    private int currentClickedPos = NULLSELECTED;

    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;

    // 屏幕和图片的显示比例.
    private float mScreenAndWebViewRatio, mTextRatio;

    // 课程下载管理器
    private JavInstallDownLoad javInstallDownLoad;
    /**
     * Target of the XSL download; set in downLoadXsl and read by xmlStringRequest when it runs the
     * transform.
     */
    private File xslFile;

    /**
     * Every URL head below is built from siteRoot when the field is initialised, so
     * Contants.IS_INNER_NETWORK must already hold its final value when an instance is created.
     */
    private String siteRoot = Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.training-site.example";
    private String firstUrl = "";
    private String xmlUrl = "";
    private String xslUrl = "";
    /**
     * Appending lxWndType gives the first request of the chain, whose response is the XSL file
     * name.
     */
    private String firstUrlHead = siteRoot + "/new_caiwuhuiji/QueryHelper.php?ColumnName=XSLFile&VouchID=";
    private String xmlUrlHead = siteRoot + "/new_caiwuhuiji/Query_data.php?";
    private String xslUrlHead = siteRoot + "/new_caiwuhuiji/xsl_files/";
    private String xmlString = "";
    private int nameCount = 0;

    private String userId, userType, contentsId, pageID, lxWndOrder, lxWndType, exprimentId;
    private String strScript = "";
    private List<EditText> editTextList = new ArrayList<>();
    private List<ImageView> stampList = new ArrayList<>();
    private List<EditText> moneyEditList = new ArrayList<>();
    /**
     * Index of the last stamp placed; addStamp refuses the same index twice in a row.
     * GetXWindowKey does not reset it, so the same row stays blocked across windows until another
     * row is used.
     */
    private int lastClickedPos = -1;
    /**
     * True only between wm.addView in showPop and a removeView; every removal checks it so
     * removeView is never called for a view that was not added.
     */
    private boolean isPopShow = false;
    private List<XWindow.ImageView> imageViewBeanList = new ArrayList<>();
    private List<XWindow.TextEdit> editTextBeanList = new ArrayList<>();
    private List<XWindow.MoneyEdit> moneyEditBeanList = new ArrayList<>();
    private XWindow xWindow;// 弹出窗口的实体类

    /**
     * Parsed from the raw XML, not the transformed one; saveEditTextValue reads its TableName and
     * rowList, so it is null until the first XML response arrives.
     */
    private Table table;

    /**
     * Copies the fields that later steps need out of the response. contentsId and pageID both come
     * from update.param.contents_id. userId, userType and pageID are later parsed as numbers in
     * OnSceneLoaded. A null response does nothing and never invokes the page callback.
     */
    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url,
                                  final MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer url=" + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<AccountingBean>() {
            @Override
            public void onSuccess(AccountingBean response) {
                if (response != null) {
                    AccountingBean bean = response;
                    mBean = bean.datalist;
                    strScript = mBean.jiaoben;
                    userId = bean.datalist.jiaobensession.userID;
                    userType = bean.datalist.jiaobensession.userType;
                    contentsId = mBean.update.param.contents_id;
                    pageID = mBean.update.param.contents_id;
                    iPageCallback.callback(mBean.modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                // On failure only a toast is shown; iPageCallback is not called, so the page gets
                // no model data.
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        initView();
        initData();
        addSurfaceView();
        // Used to scale XML sizes to pixels, for example a Width of 300 at density 2.0 becomes 600
        // px; addStamp and deleteStamp divide by it to convert back.
        this.mScreenAndWebViewRatio = mActivity.getResources().getDisplayMetrics().density;
        this.mTextRatio = mActivity.getResources().getDisplayMetrics().scaledDensity;
        mActivity.getRightFrame().addView(mView);

        // 用于弹出窗口显示页面
        wm = mainActivity.getWindowManager();
        wmParams = new WindowManager.LayoutParams();
        popupHelper = new PopupHelper(mActivity, mView);
    }

    /**
     * initView:初始化View.<br/>
     */
    private void initView() {
        // Inflated with no parent; showUI attaches it to the activity's right frame after the
        // surface view is added.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.account1, null);
        mLLContainer = mView.findViewById(R.id.container);
        mListView1 = mView.findViewById(R.id.listview1);
        mSpinner = mView.findViewById(R.id.garvador_car_type1_sp);
        mTxtQuery = mView.findViewById(R.id.query);

        mBtnUp = mView.findViewById(R.id.garvador_account_explation);
        mBtnDown = mView.findViewById(R.id.theory_knowledge);
        mBtnRight = mView.findViewById(R.id.next_step);

        mBtnUp.setOnClickListener(this);
        mBtnDown.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);

        // The query text opens an EditDialog whose confirm and cancel callbacks do nothing.
        mTxtQuery.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditDialog dialog = new EditDialog(mActivity, new EditDialog.OnButtonClickListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String content) {
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * initData:初始化ListView数据.<br/>
     */
    private void initData() {
        mRightAdapter = new RightAdapter(mActivity);
        // Both adapters take their data from mBean, so getDataFromServer must have succeeded
        // before this runs or this line throws.
        mRightAdapter.setDatas(mBean.right);

        mStampAdapter = new StampAdapter(mActivity);
        mStampAdapter.setDatas(mBean.stamp);

        mListView1.setAdapter(mRightAdapter);

        mListView1.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Clicks only count while the stamp list is the adapter and the floating window is
                // open; other clicks are ignored.
                if ((mListView1.getAdapter() instanceof StampAdapter) && isPopShow) {
                    LogUtils.e(mBean.stamp.get(position).StampName);
                    currentClickedPos = position;
                }

            }
        });

        accountTypes = mActivity.getResources().getStringArray(R.array.garvador_account);
        ArrayAdapter accountAdapter = new ArrayAdapter<>(mActivity,
                android.R.layout.simple_spinner_item, accountTypes);
        accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(accountAdapter);
        // Starting at index 2 makes the listener attach mRightAdapter, matching the adapter set
        // above.
        mSpinner.setSelection(2);
        mSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Position 0 empties the list, 1 shows stamps and 2 shows rights; any other
                // position leaves the adapter and mSelect unchanged.
                switch (position) {
                    case 0:
                        mListView1.setAdapter(null);
                        mSelect = SELECT_NULL;
                        break;
                    case 1:
                        mListView1.setAdapter(mStampAdapter);
                        mSelect = SELECT_RIGHT;
                        break;
                    case 2:
                        mListView1.setAdapter(mRightAdapter);
                        mSelect = SELECT_STAMP;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * addSurfaceView:外层的容器. void<br/>
     */
    private void addSurfaceView() {
        // initOneSurfaceView must run before getOneSurfaceView; the surface view then fills the
        // first-level container.
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);
        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
    }

    /**
     * Creates the course download manager with a host and port chosen by the same network flag as
     * siteRoot (8000 inner, 80 otherwise), gives it the web root, then initialises the animation
     * on the surface.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc", "showModel");
        ModelData param = (ModelData) object;
        // 课程下载管理器
        javInstallDownLoad = new JavInstallDownLoad(
                Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.training-site.example",
                param.CourseDir, Contants.MODEL_PATH,
                "/common/recv_file_from_startx.php",
                param.WebServer,
                Contants.IS_INNER_NETWORK ? 8000 : 80);
        javInstallDownLoad.JavaPutWebRoot(param.WebRoot);
        // The empty loop spins until the surface reports successful init. The calling thread makes
        // no progress until then, and a null surfaceview skips the wait.
        while (surfaceview != null && !surfaceview.bOninitSuccess()) {

        }
        initModelParam(surfaceview, param);
    }

    /**
     * initModelParam:初始化Surfaceview上的模型参数. <br/>
     *
     * @param surfaceview
     */
    private void initModelParam(OneSurfaceView surfaceview, ModelData object) {
        LogUtils.e("zxc", "initModelParam");
        // mAccountAnimation is assigned by its field initialiser, so this branch runs whenever
        // showModel reaches it.
        if (mAccountAnimation != null) {
            mAccountAnimation.InitParams(object);
            mAccountAnimation.OnInitDialog(surfaceview.GetGarvaDor3D());
        }
    }

    // 动画的callback回调.
    private AccountAnimation mAccountAnimation = new AccountAnimation() {

        // Once the scene loads, the animation starts with userId parsed as a short, userType as an
        // int and pageID as a long, for example "15", "2", "30" give 15, 2, 30L. A non-numeric or
        // missing value throws here.
        @Override
        public void OnSceneLoaded(boolean bSuccess) {
            super.OnSceneLoaded(bSuccess);
            mAccountAnimation.InitAnimation(Short.parseShort(userId), Integer.parseInt(userType), Long.parseLong(pageID), (short) 1, strScript);
        }

        // Fired when the animation reaches a window. It clears the per-window view and bean lists,
        // resets the stamp selection, and closes any open floating window on the UI thread. It
        // then builds the two URLs and starts the request chain. moneyEditBeanList is not cleared
        // here; showPop reassigns it.
        @Override
        public void GetXWindowKey(long lUserType, long lUserID, long lPageID, long lXWndOrder, long lXWndType, long lExperimentID) {
            super.GetXWindowKey(lUserType, lUserID, lPageID, lXWndOrder, lXWndType, lExperimentID);
            LogUtils.e("----------动画播放结束----------");
            lxWndOrder = String.valueOf(lXWndOrder);
            lxWndType = String.valueOf(lXWndType);
            exprimentId = String.valueOf(lExperimentID);
            if (imageViewBeanList != null) {
                imageViewBeanList.clear();
            }
            if (editTextBeanList != null) {
                editTextBeanList.clear();
            }
            if (editTextList != null) {
                editTextList.clear();
            }
            if (stampList != null) {
                stampList.clear();
            }
            currentClickedPos = NULLSELECTED;
            // The window was added on the UI thread, so it is removed there too. The flag is
            // cleared in the same runnable so a later removal does not repeat it.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isPopShow) {
                        wm.removeView(xmlPopView);
                    }
                    isPopShow = false;
                }
            });
            firstUrl = "";
            firstUrl = firstUrlHead + lxWndType;
            xmlUrl = "";
            // Example query part with userType 2, userId 15, pageID 30, order 1, type 5 and
            // experiment 0: user_type=2&user_id=15&contents_id=30&order=1&VouchID=5&expId=0. It
            // must be set before phpRequest, because the download callback reads the field.
            xmlUrl = xmlUrlHead + "user_type=" + userType + "&user_id=" + userId + "&contents_id=" + pageID + "&order=" + lxWndOrder + "&VouchID=" + lxWndType + "&expId=" + exprimentId;
            phpRequest(firstUrl);

        }

    };

    /**
     * phpRequest:php服务器请求获取xsl的文件名 <br/>
     *
     * @param url 第一次请求的链接
     */

    private void phpRequest(final String url) {
        // On success the response is an XSL file name. Every "xsl" in it becomes "php", for
        // example "voucher.xsl" gives "voucher.php", and the window parameters are appended as a
        // query string. On failure the chain stops and no window appears.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                xslUrl = "";
                xslUrl = xslUrlHead + response.replace("xsl", "php") + "?VouchID=" + lxWndType + "&user_id=" + userId + "&user_type=" + userType + "&contents_id=" + pageID + "&orders=" + lxWndOrder + "&expId=" + exprimentId;
                LogUtils.e("下载xsl文件的URL地址： " + xslUrl);
                downLoadXsl(xslUrl, Environment.getExternalStorageDirectory());
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * downLoadXsl:下载xsl文件. <br/>
     *
     * @param fileUrl
     * @param destFileDir
     */
    private void downLoadXsl(String fileUrl, File destFileDir) {
        // The file is always saved as accounting.xsl under Contants.DOWNLOAD_PATH, so each
        // window's download replaces the previous one at the same xslFile path.
        SimpleDownLoadHelper simpleDownLoadHelper = new SimpleDownLoadHelper(mActivity);
        nameCount++;
        String fileName = "accounting.xsl";
        xslFile = new File(Contants.DOWNLOAD_PATH + fileName);
        simpleDownLoadHelper.downloadFile(fileUrl, fileName);
        simpleDownLoadHelper.setDownloadListener(new SimpleDownLoadHelper.OnFileDownloadListener() {

            @Override
            public void onFinish(boolean isDownloadSuccess, String downloadPath) {
                // Only a successful download moves on to the XML request, which uses the xmlUrl
                // field as it stands at that moment.
                if (isDownloadSuccess) {
                    xmlStringRequest(xmlUrl);
                } else {
                    Toast.makeText(mActivity, "xsl文件下载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * xmlStringRequest:xml源文件的请求. <br/>
     *
     * @param url
     */
    private void xmlStringRequest(final String url) {
        // On success the same XML string is used twice: XStream maps it into the Table used for
        // saving, and the XSL transform turns it into the XWindow layout. A failure stops the
        // chain silently.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                xmlString = response;
                LogUtils.e("xml字符串:  " + xmlString);
                table = getTableByXStream(xmlString);
                transformXml(xmlString, xslFile.getPath());
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Parses the XML with dom4j, applies the downloaded XSL and serialises the result. Any
     * exception in those steps is caught, leaving returnDocStr empty. The result is then mapped to
     * xWindow, and showPop is posted to the UI thread because this runs from a network callback.
     */
    public String transformXml(String xmlString, String xslPath) {


        String returnDocStr = "";
        try {
            SAXReader reader = new SAXReader();
            // getBytes uses the platform default charset, so the reader decodes bytes produced
            // with that charset.
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());// 用字节数组流包装字符串
            Document doc = reader.read(bais);
            Document transformDoc = transformDocument(doc, xslPath);
            returnDocStr = write2String(transformDoc);
        } catch (Exception e) {
        }
        LogUtils.e("转换后得到的结果xml  :" + returnDocStr);
        xWindow = getXWindowByXStream(returnDocStr);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPop(xWindow);
            }
        });

        return returnDocStr;
    }


    // 转化成HTML格式的XML
    private Document transformDocument(Document doc, String xslPath) {
        // Compiles the XSL from the file path on each call and runs it from a dom4j DocumentSource
        // into a DocumentResult; any exception leaves the return value null.
        TransformerFactory factory = TransformerFactory.newInstance();
        Document transformerDoc = null;
        try {
            Transformer transformer = factory.newTransformer(new StreamSource(xslPath));

            DocumentSource docSource = new DocumentSource(doc);
            DocumentResult docResult = new DocumentResult();
            transformer.transform(docSource, docResult);

            transformerDoc = docResult.getDocument();
        } catch (Exception e) {
        }
        return transformerDoc;
    }

    /**
     * Pretty-prints the transformed document in XHTML mode with a GBK encoding setting. An
     * IOException is caught, and whatever the StringWriter holds by then is returned.
     */
    private String write2String(Document transformDoc) {
        StringWriter strWriter = new StringWriter();
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("GBK");
        format.setXHTML(true);
        HTMLWriter htmlWriter = new HTMLWriter(strWriter, format);
        format.setExpandEmptyElements(false);
        try {
            htmlWriter.write(transformDoc);
            htmlWriter.flush();
        } catch (IOException e) {
        }

        return strWriter.toString();
    }

    /**
     * getXWindowByXStream:XMl转化实体类. <br/>
     *
     * @param xml
     * @return
     */
    private XWindow getXWindowByXStream(String xml) {

        // Each call builds a fresh XStream and reads the annotations of the target class, so
        // element-to-field mapping comes from those annotations.
        XStream stream = createXStream();
        stream.processAnnotations(XWindow.class);
        return (XWindow) stream.fromXML(xml);
    }

    private Table getTableByXStream(String xml) {
        XStream stream = createXStream();
        stream.processAnnotations(Table.class);
        return (Table) stream.fromXML(xml);
    }

    // 只允许本包中的实体类及XStream默认的基本类型和集合类型
    private XStream createXStream() {
        // setupDefaultSecurity applies XStream's default type permissions, and the "**" wildcard
        // additionally allows every class in this package and its subpackages, such as the XWindow
        // and Table classes used here.
        XStream stream = new XStream();
        XStream.setupDefaultSecurity(stream);
        stream.allowTypesByWildcard(new String[]{Account1.class.getPackage().getName() + ".**"});
        return stream;
    }

    /**
     * showPop:弹出窗口显示. <br/>
     *
     * @param xWindow
     */
    private void showPop(XWindow xWindow) {
        // Nothing is shown, and isPopShow stays false, unless the parsed window has both Width and
        // Height.
        if (xWindow != null && xWindow.Width != null && xWindow.Height != null) {
            xmlPopView = View.inflate(mActivity, R.layout.account_xml_pop, null);
            LinearLayout container = (LinearLayout) xmlPopView.findViewById(R.id.account_ll_container);

            PopBtn1 = (Button) xmlPopView.findViewById(R.id.account_xml_btn1);
            PopBtn1.setOnClickListener(this);

            PopBtn2 = (Button) xmlPopView.findViewById(R.id.account_xml_btn2);
            PopBtn2.setOnClickListener(this);

            PopBtn3 = (Button) xmlPopView.findViewById(R.id.account_xml_btn3);
            PopBtn3.setOnClickListener(this);


            abslayout = new AbsoluteLayout(mActivity);

            // 显示图片的参数,图片的宽和高都乘以一个比例, 在其他地方都要统一, 布局用绝对布局, 不用相对布局
            int abslayoutWidth = (int) (Float.parseFloat(xWindow.Width) * mScreenAndWebViewRatio);
            // Size of the absolute layout, for example Width "500" at density 1.5 gives 750 px;
            // stamps and fields are positioned inside it with the same factor.
            int abslayoutHeight = (int) (Float.parseFloat(xWindow.Height) * mScreenAndWebViewRatio);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(abslayoutWidth, abslayoutHeight);
            abslayout.setLayoutParams(params);

            // ACTION_DOWN coordinates are relative to the absolute layout and go straight to
            // addStamp. Returning false leaves the touch unconsumed.
            abslayout.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            int currentX = (int) motionEvent.getX();
                            int currentY = (int) motionEvent.getY();
                            addStamp(currentX, currentY);
                            break;
                    }
                    return false;
                }
            });
            // The background is the first image of the first absolute layout in layer 0, so that
            // chain of lists must be non-empty. It is fetched off the UI thread by
            // DownloadImageTask.
            XWindow.ImageView bgImgBean = xWindow.layerList.get(0).absolutlyLayoutList.get(0).imageViewList.get(0);
            String imgUrl = siteRoot + "/new_caiwuhuiji/model/Images/" + bgImgBean.Url;
            new DownloadImageTask().execute(imgUrl);


            // With one layer, the background entry is removed from layer 0's image list and the
            // rest are drawn as stamps, with no edit fields. With two or more layers, layer 1
            // supplies the stamps, text edits and money edits, and later layers are not read.
            if (xWindow.layerList.size() < 2) {//只有第一层图层
                imageViewBeanList = xWindow.layerList.get(0).absolutlyLayoutList.get(0).imageViewList;
                imageViewBeanList.remove(0);
                drawStamp(imageViewBeanList);
            } else {//两层图层
                imageViewBeanList = xWindow.layerList.get(1).absolutlyLayoutList.get(0).imageViewList;
                drawStamp(imageViewBeanList);
                editTextBeanList = xWindow.layerList.get(1).absolutlyLayoutList.get(0).textEditList;
                drawEditText(editTextBeanList);

                moneyEditBeanList = xWindow.layerList.get(1).absolutlyLayoutList.get(0).moneyEditList;
                drawMoneyEdit(moneyEditBeanList);

            }

            container.addView(abslayout);

            // The window is centred and sized to content. FLAG_NOT_TOUCH_MODAL lets touches
            // outside it reach the activity behind, and FLAG_KEEP_SCREEN_ON keeps the display on
            // while it is attached.
            wmParams.gravity = Gravity.CENTER;
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            wmParams.format = PixelFormat.TRANSLUCENT;
            wmParams.windowAnimations = 0;
            // The flag is set only after addView, because release, GetXWindowKey and the close
            // buttons rely on it to decide whether to remove the view.
            wm.addView(xmlPopView, wmParams);
            isPopShow = true;
        }

    }

    /**
     * addStamp:添加印章. <br/>
     *
     * @param currentX
     * @param currentY
     */
    private void addStamp(int currentX, int currentY) {
        final ImageView imageView = new ImageView(mActivity);

        // A stamp is placed only when a row is selected and differs from the last one placed.
        // Example at density 2: a tap at (300, 140) draws the stamp there and stores x=150, y=70
        // as the server position.
        if (currentClickedPos != NULLSELECTED && currentClickedPos != lastClickedPos) {//已经点击了listView中的一项
            StampBean stampBean = mBean.stamp.get(currentClickedPos);
            ImageUtils.getImage(mActivity, imageView, stampBean.FileName);
            AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams((int) (Float.parseFloat(stampBean.Width) * mScreenAndWebViewRatio),
                    (int) (Float.parseFloat(stampBean.Height) * mScreenAndWebViewRatio),
                    currentX, currentY);

            // Dividing by density turns layout pixels back into XML units; deleteStamp repeats
            // this division on the layout params so its DELETE matches the inserted row.
            stampBean.x = (int) ((float) currentX / mScreenAndWebViewRatio);
            stampBean.y = (int) ((float) currentY / mScreenAndWebViewRatio);

            // A StampBean tag marks a hand-placed stamp; stamps loaded from XML carry an
            // XWindow.ImageView tag, and deleteStamp branches on that class.
            imageView.setTag(stampBean);

            abslayout.addView(imageView, layoutParams);
            stampList.add(imageView);

            lastClickedPos = currentClickedPos;

            /*长按弹出删除印章的对话框*/
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showDeleteStampDialog(imageView);
                    return true;
                }
            });
            // Records the placement on the server, sending pageID as contents_id and the stamp's
            // converted x and y.
            addStampSql(userId, userType, String.valueOf(pageID), lxWndOrder, exprimentId, lxWndType, stampBean.StampId, stampBean.x, stampBean.y);
        }

    }

    /**
     * addStampSql:添加印章到服务器数据库. <br/>
     *
     * @param userId
     * @param userType
     * @param contentsId
     * @param orders
     * @param expriment
     * @param vouchID
     * @param stampId
     * @param x
     * @param y
     */
    private void addStampSql(String userId, String userType, String contentsId,
                             String orders, String expriment, String vouchID,
                             String stampId, int x, int y) {
        // Each value is wrapped in single quotes and followed by a comma except the last, for
        // example VALUES('15','2','30','1','0','5','7','150','70').
        String s = "'" + userId + "',";
        String s1 = "'" + userType + "',";

        String s2 = "'" + contentsId + "',";

        String s3 = "'" + orders + "',";

        String s4 = "'" + expriment + "',";

        String s5 = "'" + vouchID + "',";

        String s6 = "'" + stampId + "',";

        String s7 = "'" + x + "',";

        String s8 = "'" + y + "'";

        doUpdate("INSERT INTO tb_aVoucherStampInfo(`user_id`, `user_type`, `contents_id`, `orders`, `ifexpriment`,"
                + " `VouchID`, `stamp_id`, `pos_x`, `pos_y`) VALUES(" + s + s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + ")");
    }

    /**
     * drawStamp:加载印章. <br/>
     *
     * @param imageViewBeanList
     */
    private void drawStamp(List<XWindow.ImageView> imageViewBeanList) {
        // Each image URL is relative to the model images folder. Size and position are scaled by
        // density, and the bean is kept as the tag so deleteStamp can rebuild its server key. Each
        // view is also added to stampList for the clear button.
        if (imageViewBeanList == null) {
            LogUtils.e("印章为空");
        } else {
            for (int i = 0; i < imageViewBeanList.size(); i++) {
                XWindow.ImageView imageViewBean = imageViewBeanList.get(i);
                final ImageView imageView = new ImageView(mActivity);

                /*用ImageUtils加载印章图片*/
                String imageViewUrl = siteRoot + "/new_caiwuhuiji/model/Images/" + imageViewBean.Url;
                ImageUtils.getImage(mActivity, imageView, imageViewUrl);

                imageView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showDeleteStampDialog(imageView);
                        return true;
                    }
                });

                int imageViewWidth = (int) (Float.parseFloat(imageViewBean.Width) * mScreenAndWebViewRatio);
                int imageViewHeight = (int) (Float.parseFloat(imageViewBean.Height) * mScreenAndWebViewRatio);
                int imageViewX = (int) (Float.parseFloat(imageViewBean.X) * mScreenAndWebViewRatio);
                int imageViewY = (int) (Float.parseFloat(imageViewBean.Y) * mScreenAndWebViewRatio);
                // Only the exact string "TRUE" makes a stamp visible; the edit fields below also
                // accept "True".
                if (imageViewBean.Visibility.equals("TRUE")) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
                AbsoluteLayout.LayoutParams lp1 = new AbsoluteLayout.LayoutParams(imageViewWidth, imageViewHeight, imageViewX, imageViewY);
                abslayout.addView(imageView, lp1);
                imageView.setTag(imageViewBean);
                stampList.add(imageView);
            }
        }

    }

    /**
     * showDeleteStampDialog:删除印章弹出窗口. <br/>
     *
     * @param imageView
     */
    private void showDeleteStampDialog(final ImageView imageView) {
        // Confirming deletes the stamp from the server and the layout; cancelling only logs.
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle(mActivity.getResources().getString(R.string.garvador_tip));
        dialog.setMessage(mActivity.getResources().getString(R.string.delete_current_stamp));
        dialog.setPositiveButton(mActivity.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.e("yes");
                deleteStamp(imageView);
            }
        });
        dialog.setNegativeButton(mActivity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.e("cancel");
            }
        });
        dialog.show();
    }

    /**
     * drawEditText:加载编辑框. <br/>
     *
     * @param editTextBeanList
     */
    private void drawEditText(List<XWindow.TextEdit> editTextBeanList) {
        // Each field takes its text, a size in sp (setTextSize's default unit) and a colour string
        // understood by Color.parseColor, such as "#FF0000". Its tag is the InputID that
        // saveEditTextValue matches against table elements.
        if (editTextBeanList == null) {
            LogUtils.e("editText为空");
        } else if (editTextBeanList != null) {

            for (int i = 0; i < editTextBeanList.size(); i++) {
                EditText editText = new EditText(mActivity);
                XWindow.TextEdit editBean = editTextBeanList.get(i);
                editText.setText(editBean.Text);
                float textSize = Float.parseFloat(editBean.TextSize);
                editText.setTextSize(textSize);
                editText.setTextColor(Color.parseColor(editBean.TextColor));

                if (editBean.Visibility.equals("True") || editBean.Visibility.equals("TRUE")) {
                    editText.setVisibility(View.VISIBLE);
                } else {
                    editText.setVisibility(View.INVISIBLE);
                }
                editText.setBackgroundDrawable(null);
                editText.setFocusable(true);
                editText.setTag(editBean.InputID);

                editTextList.add(editText);


                int edittextWidth = (int) (Float.parseFloat(editBean.Width) * mScreenAndWebViewRatio);
                // Height is fixed at 35 dp whatever the XML says, and y is raised by 10 px; for
                // example Y "100" at density 2 gives 190.
                int edittextHeight = DeviceUtils.dip2px(35);
                int edittextX = (int) (Float.parseFloat(editBean.X) * mScreenAndWebViewRatio);
                int edittextY = (int) (Float.parseFloat(editBean.Y) * mScreenAndWebViewRatio) - 10;


                AbsoluteLayout.LayoutParams lp1 = new AbsoluteLayout.LayoutParams(edittextWidth, edittextHeight, edittextX, edittextY);
                abslayout.addView(editText, lp1);
            }
        }
    }

    /**
     * drawMoneyEdit:加载右对齐的编辑框. <br/>
     *
     * @param moneyEditBeanList
     */
    private void drawMoneyEdit(List<XWindow.MoneyEdit> moneyEditBeanList) {
        // Same as drawEditText except the text is right-aligned. These fields also go into
        // editTextList, so saving and clearing treat them like plain text edits.
        if (moneyEditBeanList == null) {
            LogUtils.e("moneyEdit为空");
        } else if (moneyEditBeanList != null) {
            for (int i = 0; i < moneyEditBeanList.size(); i++) {
                EditText editText = new EditText(mActivity);
                XWindow.MoneyEdit moneyEditBean = moneyEditBeanList.get(i);
                editText.setText(moneyEditBean.Text);
                float textSize = Float.parseFloat(moneyEditBean.TextSize);
                editText.setTextSize(textSize);
                editText.setTextColor(Color.parseColor(moneyEditBean.TextColor));
                if (moneyEditBean.Visibility.equals("True") || moneyEditBean.Visibility.equals("TRUE")) {
                    editText.setVisibility(View.VISIBLE);
                } else {
                    editText.setVisibility(View.INVISIBLE);
                }

                editText.setGravity(Gravity.RIGHT);
                editText.setBackgroundDrawable(null);
                editText.setFocusable(true);
                editText.setTag(moneyEditBean.InputID);

                editTextList.add(editText);


                int edittextWidth = (int) (Float.parseFloat(moneyEditBean.Width) * mScreenAndWebViewRatio);
                int edittextHeight = DeviceUtils.dip2px(35);
                int edittextX = (int) (Float.parseFloat(moneyEditBean.X) * mScreenAndWebViewRatio);
                int edittextY = (int) (Float.parseFloat(moneyEditBean.Y) * mScreenAndWebViewRatio) - 10;

                AbsoluteLayout.LayoutParams lp1 = new AbsoluteLayout.LayoutParams(edittextWidth, edittextHeight, edittextX, edittextY);
                abslayout.addView(editText, lp1);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // The two explanation buttons URL-decode HTML from mBean.lilun, for example "%3Cp%3E"
        // becomes "<p>", and show it in a web popup. next_step advances the animation. The three
        // window buttons save and close, close only, or clear without closing.
        switch (v.getId()) {
            case R.id.garvador_account_explation:
                String html = "";
                try {
                    html = URLDecoder.decode(mBean.lilun.assemble_content_up, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String title = mActivity.getResources().getString(R.string.garvador_account_explation);
                popupHelper.showWebviewByHtml(html, title, DeviceUtils.WIDTH_NORMAL_SIZE,
                        DeviceUtils.HEIGHT_NORMAL_SIZE);
                break;
            case R.id.theory_knowledge:
                String html_down = "";
                try {
                    html_down = URLDecoder.decode(mBean.lilun.assemble_content, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String title_down = mActivity.getResources().getString(R.string.theory_knowledge);
                popupHelper.showWebviewByHtml(html_down, title_down, DeviceUtils.WIDTH_NORMAL_SIZE,
                        DeviceUtils.HEIGHT_NORMAL_SIZE);
                break;
            case R.id.next_step:
                // 播放动画到下一帧.
                mAccountAnimation.AnimationNext();
                break;
            case R.id.account_xml_btn1://保存并关闭弹窗
                // The window is removed before saving, and the save runs only when there is at
                // least one edit field.
                wm.removeView(xmlPopView);
                isPopShow = false;
                if (editTextList != null && editTextList.size() != 0) {
                    saveEditTextValue();
                }
                break;
            case R.id.account_xml_btn2://不处理，关闭弹窗
                wm.removeView(xmlPopView);
                isPopShow = false;
                break;
            case R.id.account_xml_btn3://清空印章和编辑框
                // Each stamp is deleted on the server and removed from the layout; stampList
                // itself is not emptied here. The edit fields are then blanked and the empty
                // values saved, and the window stays open.
                if (stampList != null && stampList.size() != 0) {
                    for (int i = 0; i < stampList.size(); i++) {
                        deleteStamp(stampList.get(i));
                    }
                }
                if (editTextList != null && editTextList.size() != 0) {
                    for (int i = 0; i < editTextList.size(); i++) {
                        editTextList.get(i).setText("");
                    }
                    saveEditTextValue();
                }

                break;
        }
    }


    /**
     * deleteStamp:删除印章并同步删除服务器数据库. <br/>
     *
     * @param imageView
     */
    private void deleteStamp(ImageView imageView) {
        String sql;
        // The tag class picks the DELETE form. A hand-placed stamp converts its layout position
        // back to XML units, for example lp.x=300 at density 2 gives 150, matching addStamp. An
        // XML stamp uses its X and Y strings as they are and looks up the stamp id by file name.
        if (imageView.getTag().getClass().equals(StampBean.class)) {//删除的是手动添加的印章
            StampBean stampBean = (StampBean) imageView.getTag();
            AbsoluteLayout.LayoutParams stampLp = (AbsoluteLayout.LayoutParams) imageView.getLayoutParams();
            int stampX = (int) ((float) stampLp.x / mScreenAndWebViewRatio);
            int stampY = (int) ((float) stampLp.y / mScreenAndWebViewRatio);
            sql = "delete from tb_aVoucherStampInfo where contents_id =" + contentsId + " and pos_x = " + stampX + " and pos_y = " + stampY + " and stamp_id =" + stampBean.StampId;
        } else {//删除的是从XML加载的印章
            XWindow.ImageView img = (XWindow.ImageView) imageView.getTag();
            sql = "delete from tb_aVoucherStampInfo where contents_id =" + contentsId +
                    " and pos_x = " + img.X + " and pos_y = " + img.Y + " and stamp_id =(select StampID from tb_astamp where FileName ='"
                    + img.Url + "')";
        }

        doUpdate(sql);

        // The view leaves the layout right after the command is sent, without waiting for the
        // server's response.
        abslayout.removeView(imageView);

    }

    // 转义SQL字符串字面量中的特殊字符
    private String escapeSql(String value) {
        // Backslashes are doubled first and quotes second, so the quote doubling is not itself
        // re-escaped; for example O'Neil\ becomes O''Neil\\.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

    /**
     * saveEditTextValue:保存编辑框的值到服务器数据库. <br/>
     */
    private void saveEditTextValue() {
        // Builds one command: a DELETE of this user's rows for the page, order and experiment,
        // then one INSERT per table row, each statement ending with the same separator marker.
        // table must already be parsed, or this throws.
        StringBuilder stringBuilder = new StringBuilder();

        String part1 = "DELETE FROM " + table.TableName + " WHERE user_id = '" + userId + "' AND user_type = '" + userType + "' AND contents_id = '" + contentsId
                + "' AND orders = '" + lxWndOrder + "' AND ifexperiment = '" + exprimentId + "'#@LK@#";
        stringBuilder.append(part1);


        List<Table.Row> rowList = table.rowList;
        List<String> valueList = new ArrayList<>();
        for (int i = 0; i < rowList.size(); i++) {
            StringBuilder sb = new StringBuilder();
            String sbpart1 = "INSERT INTO " + table.TableName + "(`user_id`, `user_type`, `contents_id`, `orders`, `ifexperiment`";
            sb.append(sbpart1);
            List<Table.Element> elementList = rowList.get(i).elementList;
            for (int j = 0; j < elementList.size(); j++) {
                Table.Element element = elementList.get(j);
                sb.append(",`" + element.ColumnName + "`");
            }
            sb.append(")VALUES(");
            sb.append("'" + userId + "', '" + userType + "', '" + contentsId + "', '" + lxWndOrder + "', '" + exprimentId + "'");


            // In row 0, each element appends the value of every edit field whose tag equals its
            // InputID, and valueList records those values in element order.
            if (i == 0) {//第一行排列 编辑框获得的值
                for (int m = 0; m < elementList.size(); m++) {
                    Table.Element element = elementList.get(m);
                    for (int n = 0; n < editTextList.size(); n++) {
                        EditText editText = editTextList.get(n);
                        String editTextValue = escapeSql(editText.getText().toString().trim());
                        if (element.InputID.equals("" + editText.getTag())) {
                            sb.append(", '" + editTextValue + "'");
                            valueList.add(editTextValue);
                        }
                    }
                }
            } else {// 之前没有编辑到的值都取第一次的值
                for (int m = 0; m < elementList.size(); m++) {
                    Table.Element element = elementList.get(m);
                    boolean isFind = false;
                    for (int n = 0; n < editTextList.size(); n++) {
                        EditText editText = editTextList.get(n);
                        String editTextValue = escapeSql(editText.getText().toString().trim());
                        if (element.InputID.equals("" + editText.getTag())) {
                            sb.append(", '" + editTextValue + "'");
                            isFind = true;
                        }
                    }
                    if (!isFind) {
                        sb.append(", '" + valueList.get(m) + "'");
                    }
                }
            }
            sb.append(")#@LK@#");
            stringBuilder.append(sb.toString());
        }

        LogUtils.e("saveEditTextValue   " + stringBuilder.toString());
        doUpdate(stringBuilder.toString());

    }

    /**
     * doUpdate:发送数据到服务器端. <br/>
     *
     * @param cmd
     */
    private void doUpdate(String cmd) {
        // Posts the command with contents_id and the page's statue parameter as form fields to
        // mBean.update.url. The response and any failure are only logged, with no retry.
        LogUtils.e("---------------doUpdate---------------");
        String sendStampDataUrl = mBean.update.url;

        List<OkHttpUtils.Param> paramList = new ArrayList<>();
        paramList.add(new OkHttpUtils.Param("cmd", cmd));
        LogUtils.e("cmd   " + cmd);

        paramList.add(new OkHttpUtils.Param("contents_id", contentsId));
        LogUtils.e("contents_id  " + contentsId);

        paramList.add(new OkHttpUtils.Param("statue", mBean.update.param.statue));
        LogUtils.e("statue   " + mBean.update.param.statue);

        OkHttpUtils.post(sendStampDataUrl, new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                LogUtils.e("doUpdate onResponse  " + response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("doUpdate 失败  " + e.toString());
            }
        }, paramList);
    }

    /**
     * loadImageFromNetwork:加载网络图片,用inputStream转化为Drawable. <br/>
     *
     * @param imageUrl
     * @return
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        // Runs on the AsyncTask background thread. An IOException is logged and the method returns
        // null, which later clears the layout background.
        Drawable drawable = null;
        try {
            drawable = Drawable.createFromStream(
                    new URL(imageUrl).openStream(), null);
        } catch (IOException e) {
            Log.e("zxc", e.getMessage());
        }
        if (drawable == null) {
            Log.e("zxc", "null drawable");
        }

        return drawable;
    }

    @Override
    public void release() {
        // The floating window is removed first, while wm is still valid, then the animation and
        // download manager are released and the activity's model views destroyed.
        if (isPopShow) {
            wm.removeView(xmlPopView);
        }
        if (mAccountAnimation != null) {
            mAccountAnimation.release();
        }
        if (javInstallDownLoad != null) {
            javInstallDownLoad.Release();
        }
        if (mActivity != null) {
            mActivity.destoryModelViews();
        }
    }

    /**
     * Fetches the background image off the UI thread. onPostExecute reads the abslayout field when
     * it finishes, so the image goes to whichever layout is current at that moment.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {

        @Override
        protected Drawable doInBackground(String... urls) {
            return loadImageFromNetwork(urls[0]);
        }


        @Override
        protected void onPostExecute(Drawable result) {
            abslayout.setBackgroundDrawable(result);
        }

    }
}
