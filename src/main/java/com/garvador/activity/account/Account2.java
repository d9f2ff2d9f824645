/*
 * Drives one accounting-practice page. It loads the page data, shows a 3D animation surface, and
 * when the animation reports a voucher key it fetches an XSL stylesheet and XML data. It
 * transforms them into a window description and shows that as an overlay form of stamp images and
 * text fields. getDataFromServer has to run first, because showUI builds the step spinner from the
 * script it stores and the animation callbacks read the user and page ids it stores. After each
 * voucher key the chain runs phpRequest, downLoadXsl, xmlStringRequest, transformXml and showPop
 * in turn, each started from the previous step's success callback. Form edits and stamp deletions
 * become SQL text posted through doUpdate, and release removes the overlay and frees the animation
 * and downloader.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.garvador.R;
import com.garvador.accountanimation.AccountAnimation;
import com.garvador.activity.AbsPageOperation;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.MainActivity;
import com.garvador.adapter.CommonSpinnerAdapter;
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
import com.garvador.view.popup.PopupHelper;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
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
 * 会计实务2
 */
public class Account2 extends AbsPageOperation implements View.OnClickListener {
    private MainActivity mActivity;
    private View mView;
    private LinearLayout mLLContainer;

    /**
     * Created anew on each showModel call and released in release.
     */
    private JavInstallDownLoad javInstallDownLoad;//解压下载器
    private NewAccountBean.DatalistBean datalistBean;//Account的介绍、知识点

    /**
     * Overwritten with the string array resource in initData.
     */
    private String[] accountTypes = new String[2];
    private Button mBtnUp;//上方按钮
    private Button mBtnDown;//下方按钮
    private Button mBtnRight;//下一步
    private PopupHelper popupHelper;
    /**
     * Absolute-positioned form area rebuilt by showPop for each overlay; stamps and edit fields
     * are placed on it in scaled pixels, and DownloadImageTask sets its background.
     */
    AbsoluteLayout abslayout;
    /**
     * Reused for every overlay; showPop overwrites its gravity, size, flags and format each time.
     */
    private WindowManager.LayoutParams wmParams;//预览弹框窗口布局
    private WindowManager wm;//窗口管理器
    /**
     * Set from the display density in showUI; every XML width, height, X and Y is multiplied by
     * it, e.g. a width of 300 at density 1.5 becomes 450 pixels.
     */
    private float mScreenAndWebViewRatio;//屏幕与浏览器的分辨率比例

    /**
     * Root for every request this page builds; the three URL heads below are derived from it when
     * the instance is created, so the network flag is read once per instance.
     */
    private String siteRoot = Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.coursesite.example";
    //第一次访问服务器获取xsl文件名的url
    private String firstUrl = "";
    //获得始终用的xml文件的服务器地址
    private String xmlUrl = "";
    //下载xsl的服务器地址
    private String xslUrl = "";
    //第一次访问服务器获取xsl文件名的url
    private String firstUrlHead = siteRoot + "/new_caiwuhuiji/QueryHelper.php?ColumnName=XSLFile&VouchID=";
    //获得始终用的xml文件的服务器地址
    private String xmlUrlHead = siteRoot + "/new_caiwuhuiji/Query_data.php?";
    //下载xsl的服务器地址
    private String xslUrlHead = siteRoot + "/new_caiwuhuiji/xsl_files/";
    //获取的凭证类型(VouchID)
    private String lxWndType;
    //获取的order
    private String lxWndOrder;
    //获取的isExprition
    private String exprimentId;
    //获取到的xml字符串
    private String xmlString = "";
    //第一次请求xslName成功后生成的xsl文件
    private File xslFile;
    //动画脚本字符串
    private String strScript = "";
    //存放输入框edittext的集合
    private List<EditText> editTextList = new ArrayList<EditText>();
    //存放印章的list
    private List<ImageView> stampList = new ArrayList<ImageView>();
    //预览下载后需要的参数
    private String userId;

    /**
     * Set to "1" in getDataFromServer and sent with every URL and SQL statement.
     */
    private String userType;
    /**
     * Taken from update1.param.contents_id and used as contents_id in SQL and in the update POST,
     * whereas the URLs send pageID under the name contents_id.
     */
    private String contentsId;
    private String pageID;
    private List<EditText> moneyEditList = new ArrayList<EditText>();

    //预览弹框
    private View xmlPopView;
    //弹框中的按钮
    private Button PopBtn1;
    private Button PopBtn2;
    private Button PopBtn3;
    // 在外部类中定义xml实体类的对象
    private XWindow xWindow;
    /**
     * Parsed from the raw XML in xmlStringRequest; saveEditTextValue reads its table name and
     * rows, so saving needs a completed data request.
     */
    private Table table;
    //判断预览框是否正在显示
    private boolean isPopShow = false;

    //存在Image实体类的集合
    private List<XWindow.ImageView> imageViewBeanList = new ArrayList<XWindow.ImageView>();
    //输入框实体类的集合
    private List<XWindow.TextEdit> editTextBeanList = new ArrayList<XWindow.TextEdit>();
    //金额输入框实体类的集合
    private List<XWindow.MoneyEdit> moneyEditBeanList = new ArrayList<XWindow.MoneyEdit>();

    /**
     * Fetches the page bean and caches the script, user id, contents id and page id that showUI,
     * the animation callbacks and the SQL builders read later. The model data is handed to the
     * page callback only for a non-null response; a failure only shows a toast and the callback is
     * not invoked.
     */
    @Override
    public void getDataFromServer(final Context context, String[] keys, Object[] values, String url, MainActivity.IPageCallback iPageCallback) {
        LogUtils.e("getDataFromServer url=" + url);
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<NewAccountBean>() {
            @Override
            public void onSuccess(NewAccountBean response) {
                if (response != null) {
                    //Account的简介，知识点
                    NewAccountBean bean = response;
                    datalistBean = bean.datalist;
                    strScript = datalistBean.jiaoben.jiaoben;
                    userId = bean.datalist.jiaoben.userid;
                    userType = "1";
                    contentsId = datalistBean.update1.param.contents_id;
                    pageID = datalistBean.jiaoben.pageID;
                    // The model data is passed on last, after every field above has been filled.
                    iPageCallback.callback(datalistBean.modelData);
                }
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds the page view, attaches the 3D surface and captures the window manager that the
     * overlay uses; initView only needs strScript, so reading the density afterwards is fine.
     */
    @Override
    public void showUI(Activity mainActivity, IPageOperation.ModelViewInfo info) {
        LogUtils.e("showUI");
        mActivity = (MainActivity) mainActivity;
        initView();
        initData();
        addSurfaceView();
        //获取手机分辨率与浏览器的分辨率的比例
        mScreenAndWebViewRatio = mActivity.getResources().getDisplayMetrics().density;
        // The page is attached to the activity's right frame only after the surface view is
        // already inside its container.
        mActivity.getRightFrame().addView(mView);
        // wm and wmParams exist only after showUI, so no overlay can be shown before it.
        wm = mainActivity.getWindowManager();
        wmParams = new WindowManager.LayoutParams();
        popupHelper = new PopupHelper(mActivity, mView);
    }

    private void initView() {
        mView = LayoutInflater.from(mActivity).inflate(R.layout.account2, null);
        mLLContainer = (LinearLayout) mView.findViewById(R.id.container);
        mBtnUp = (Button) mView.findViewById(R.id.garvador_account_explation);
        mBtnDown = (Button) mView.findViewById(R.id.theory_knowledge);
        mBtnRight = (Button) mView.findViewById(R.id.next_step);
        mBtnUp.setOnClickListener(this);
        mBtnDown.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        // Spinner entries come from strScript, so getDataFromServer must have filled it by now.
        initSpinner();
    }

    /**
     * Builds the jump-step list: a prompt item, then one entry per '@'-separated script segment,
     * taking the text after the first underscore in the part before that segment's first ';'. For
     * example "s_Open;a@s_Post;b" gives the prompt, "Open" and "Post". Each segment's first part
     * must contain an underscore, or the [1] index throws ArrayIndexOutOfBoundsException.
     */
    private void initSpinner() {
        List<String> stepList = new ArrayList<String>();
        String text = mActivity.getString(R.string.please_select_jump_step);
        stepList.add(text);
        String[] arr1 = strScript.split("@");
        for (int i = 0; i < arr1.length; i++) {
            String[] arr2 = arr1[i].split(";");
            String stepName = arr2[0].split("_")[1];
            stepList.add(stepName);
        }

        Spinner spinner = (Spinner) mView.findViewById(R.id.spinner);

        CommonSpinnerAdapter adapter = new CommonSpinnerAdapter(mActivity);
        adapter.setData(stepList);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt, so choosing "Post" at position 2 jumps the animation
                // to step 1.
                if (i != 0) {
//                    一级模块时从1开始
                    mAccountAnimation.JumpTo(i - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    /**
     * Loads the account type names into accountTypes and prepares a dropdown adapter over them.
     */
    private void initData() {
        accountTypes = mActivity.getResources().getStringArray(R.array.garvador_account);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(mActivity,
                android.R.layout.simple_spinner_item, accountTypes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Asks the activity to create its shared surface view, then makes it fill mLLContainer at
     * match-parent size on both axes.
     */
    private void addSurfaceView() {
        mActivity.initOneSurfaceView();
        ViewGroup.MarginLayoutParams mp = new ViewGroup.MarginLayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mp);

        mActivity.getOneSurfaceView().setLayoutParams(lp);
        mLLContainer.addView(mActivity.getOneSurfaceView());
    }

    /**
     * Sets up the downloader with install, document and model paths, plus the server root and port
     * for the current network, then passes the model's web root before the animation is
     * initialised.
     */
    @Override
    public void showModel(OneSurfaceView surfaceview, Object object) {
        LogUtils.e("zxc", "showModel");
        ModelData param = (ModelData) object;
        javInstallDownLoad = new JavInstallDownLoad(Contants.INSTALL_PATH, Contants.DOCUMENT_PATH,
                Contants.IS_INNER_NETWORK ? "http://192.168.3.157:8000" : "http://www.coursesite.example", param.CourseDir,
                Contants.MODEL_PATH, "/common/recv_file_from_startx.php",
                param.WebServer, Contants.IS_INNER_NETWORK ? 8000 : 80);
        javInstallDownLoad.JavaPutWebRoot(param.WebRoot);
        // Spins on this thread until the surface reports successful initialisation, so the
        // animation only receives a ready 3D context; a null surface skips the wait.
        while (surfaceview != null && !surfaceview.bOninitSuccess()) {
        }
        initModelParam(surfaceview, param);
    }

    /**
     * Feeds the model data to the animation and then opens its dialog on the surface's 3D object,
     * in that order; nothing happens if the animation is null.
     */
    private void initModelParam(OneSurfaceView surfaceview, ModelData object) {
        LogUtils.e("zxc", "initModelParam");
        if (mAccountAnimation != null) {
            mAccountAnimation.InitParams(object);
            mAccountAnimation.OnInitDialog(surfaceview.GetGarvaDor3D());
        }
    }

    /**
     * Animation hooks: once the scene has loaded the script starts, and when the animation hands
     * over a voucher key the form fetch chain begins.
     */
    private AccountAnimation mAccountAnimation = new AccountAnimation() {
        @Override
        public void OnSceneLoaded(boolean bSuccess) {
            super.OnSceneLoaded(bSuccess);
            // userId must parse as a short and pageID as a long, and both come from
            // getDataFromServer, which therefore has to finish before the scene loads.
            mAccountAnimation.InitAnimation(Short.parseShort(userId),
                    Integer.parseInt(userType), Long.parseLong(pageID), (short) 1, strScript);
        }

        //传输的东西有Vouch：凭证，Experiment：实验，Order：锁止页面的顺序即order
        @Override
        public void GetXWindowKey(long lUserType, long lUserID, long lContentsID, long lXWndOrder, long lVouchID, long lExperimentID) {
            // The order, voucher id and experiment id are kept as strings because they are only
            // ever concatenated into URLs and SQL.
            super.GetXWindowKey(lUserType, lUserID, lContentsID, lXWndOrder, lVouchID, lExperimentID);
            LogUtils.e("----------动画播放结束----------");
            lxWndOrder = "" + lXWndOrder;
            lxWndType = "" + lVouchID;
            exprimentId = "" + lExperimentID;
            // Empties the per-form lists so the next form starts clean; imageViewBeanList and
            // editTextBeanList may be the lists inside the previous XWindow, and those get emptied
            // too.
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
            // Removal of the old overlay is posted to the UI thread because Android views may only
            // be touched from the thread that created them; isPopShow stops a removal of a view
            // that is not attached.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isPopShow) {
                        wm.removeView(xmlPopView);
                    }
                    isPopShow = false;
                }
            });
            //第一次构造url请求php文件得到对应的xsl文件的path
            firstUrl = "";
            // Example: voucher id 12 gives firstUrlHead followed by 12.
            firstUrl = firstUrlHead + lxWndType;
            //动画播放结束后，构造xml请求地址
            xmlUrl = "";
            // pageID goes out as contents_id here, the same value passed to InitAnimation.
            xmlUrl = xmlUrlHead + "user_type=" + userType + "&user_id=" + userId + "&contents_id=" + pageID
                    + "&order=" + lxWndOrder + "&VouchID=" + lxWndType + "&expId=" + exprimentId;
            //请求php文件
            phpRequest(firstUrl);
        }
    };

    //请求php文件获得相对应的xsl文件名，然后下载该xsl文件即accounting xsl文件
    private void phpRequest(String url) {
        // The response body is taken as the XSL file name, and replace turns every "xsl" in it
        // into "php", so "v12.xsl" becomes "v12.php". That script is then requested with the
        // voucher, user, page, order and experiment parameters. onFailure is empty, so a failed
        // request ends the chain with no form.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                xslUrl = "";
                xslUrl = xslUrlHead + response.replace("xsl", "php") + "?VouchID=" + lxWndType + "&user_id=" + userId
                        + "&user_type=" + userType + "&contents_id=" + pageID + "&orders=" + lxWndOrder + "&expId=" + exprimentId;
                LogUtils.e("下载xsl文件的URL地址： " + xslUrl);
                //下载该文件
                downLoadXsl(xslUrl, Environment.getExternalStorageDirectory());

            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    //下载accounting文件
    private void downLoadXsl(String fileUrl, final File destFileDir) {
        // The file is saved as accounting.xsl under DOWNLOAD_PATH, replacing the previous
        // voucher's stylesheet, and xslFile points there for transformXml. The XML data is
        // requested only after a successful download.
        SimpleDownLoadHelper simpleDownLoadHelper = new SimpleDownLoadHelper(mActivity);
        String fileName = "accounting.xsl";
        xslFile = new File(Contants.DOWNLOAD_PATH + fileName);
        simpleDownLoadHelper.downloadFile(fileUrl, fileName);
        simpleDownLoadHelper.setDownloadListener(new SimpleDownLoadHelper.OnFileDownloadListener() {
            @Override
            public void onFinish(boolean isDownloadSuccess, String downloadPath) {
                if (isDownloadSuccess) {
                    //请求始终用的xmlurl获得对应的xml数据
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

    //请求始终用的xmlurl获得对应的xml数据
    private void xmlStringRequest(String url) {
        // The same XML string is parsed twice: directly into Table for saving, and after the XSL
        // transform into XWindow for display. A failed request leaves the previous table and form
        // unchanged.
        OkHttpUtils.get(url, new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                //这里获得的response值就是xml数据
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

    // 结合xml，xsl字符串
    public String transformXml(String xmlString, String xslPath) {
        // Parses the XML with dom4j, applies the stylesheet at xslPath and serialises the result.
        // Any parse or transform exception is swallowed and leaves returnDocStr empty. The
        // resulting XWindow is stored in the field, and showPop is posted to the UI thread through
        // runOnUiThread.
        String returnDocStr = "";
        try {
            SAXReader reader = new SAXReader();
            // 读取XML文件
            ByteArrayInputStream bais = new ByteArrayInputStream(xmlString.getBytes());

            Document doc = reader.read(bais);
            Document transformDoc = transformDocument(doc, xslPath);
            returnDocStr = write2String(transformDoc);
        } catch (Exception e1) {
        }
        LogUtils.e("转换后得到的结果xml  :" + returnDocStr);

        // 把转换后的xml字符串解析为实体类
        xWindow = getXWindowByXStream(returnDocStr);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPop(xWindow);
            }
        });
        return returnDocStr;
    }

    // 转换文件XML文档
    private Document transformDocument(Document doc, String xslPath) {
        // Compiles the stylesheet from the file path on every call and transforms into a dom4j
        // DocumentResult; on any exception it returns null.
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
     * Pretty-prints the document as XHTML through HTMLWriter into an in-memory StringWriter; an
     * IOException is swallowed and whatever text was already written is returned.
     */
    private String write2String(Document transformDoc) {
        StringWriter strWriter = new StringWriter();
        OutputFormat format = OutputFormat.createPrettyPrint();
        // 指定XML文档的编码为GBK
        format.setEncoding("GBK");
        format.setXHTML(true);
        HTMLWriter htmlWriter = new HTMLWriter(strWriter, format);
        format.setExpandEmptyElements(false);
        try {
            // 输出Document
            htmlWriter.write(transformDoc);
            htmlWriter.flush();
        } catch (IOException e) {
        }
        return strWriter.toString();
    }

    // 获取到的xml字符串截取xml节点数据为格式化的实体类
    private XWindow getXWindowByXStream(String xml) {
        // 1、创建xml解析对象
        XStream stream = new XStream();
        // Permissions are set before annotations are processed and before parsing, so fromXML
        // rejects any class outside the allowed set.
        restrictTypes(stream);
        // 2、为xml解析对象绑定解析规则
        stream.processAnnotations(XWindow.class);
        // 3、调用解析方法开始解析，并返回一个java对象(解析结果)
        return (XWindow) stream.fromXML(xml);
    }

    /**
     * Same steps as getXWindowByXStream but bound to Table annotations; the result supplies the
     * table name, rows and column-to-input mapping used when saving.
     */
    private Table getTableByXStream(String xml) {
        // 1、创建xml解析对象
        XStream stream = new XStream();
        restrictTypes(stream);
        // 2、为xml解析对象绑定解析规则
        stream.processAnnotations(Table.class);
        // 3、调用解析方法开始解析，并返回一个java对象(解析结果)
        return (Table) stream.fromXML(xml);
    }

    // 只允许解析凭证实体类及其基本类型
    private static void restrictTypes(XStream stream) {
        // NONE first clears every allowed type. Then null, primitives, String and the two list
        // types are allowed, plus XWindow, Table and their nested classes by pattern. For example
        // com.garvador.activity.account.XWindow$ImageView matches, while
        // com.garvador.bean.StampBean does not.
        stream.addPermission(NoTypePermission.NONE);
        stream.addPermission(NullPermission.NULL);
        stream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        stream.allowTypes(new Class[]{String.class, ArrayList.class, LinkedList.class});
        stream.allowTypesByRegExp(new String[]{"com\\.garvador\\.activity\\.account\\.(XWindow|Table)(\\$.*)?"});
    }

    /**
     * Builds the overlay: three buttons wired to onClick, an AbsoluteLayout sized to the XML width
     * and height times density, a background loaded asynchronously from the first image of the
     * first layer, and the form controls. With one layer, that first image is removed from the
     * list and the rest are drawn as stamps. With two or more layers, only layer 1 is drawn, with
     * its stamps, text edits and money edits.
     */
    private void showPop(XWindow xWindow) {
        // 取出XML中的节点参数，需要判断是否为空，不然会出现空指针
        if (xWindow == null || xWindow.Width == null || xWindow.Height == null) {
            return;
        }
        xmlPopView = View.inflate(mActivity, R.layout.account_xml_pop, null);
        LinearLayout container = (LinearLayout) xmlPopView.findViewById(R.id.account_ll_container);
        PopBtn1 = (Button) xmlPopView.findViewById(R.id.account_xml_btn1);
        PopBtn1.setOnClickListener(this);
        PopBtn2 = (Button) xmlPopView.findViewById(R.id.account_xml_btn2);
        PopBtn2.setOnClickListener(this);
        PopBtn3 = (Button) xmlPopView.findViewById(R.id.account_xml_btn3);
        PopBtn3.setOnClickListener(this);
        abslayout = new AbsoluteLayout(mActivity);
        // Example: Width "500" and Height "300" at density 2 give 1000 by 600 pixels.
        int abslayoutWidth = (int) (Float.parseFloat(xWindow.Width) * mScreenAndWebViewRatio);
        int abslayoutHeight = (int) (Float.parseFloat(xWindow.Height) * mScreenAndWebViewRatio);
        LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(abslayoutWidth, abslayoutHeight);
        abslayout.setLayoutParams(params);
        //设置背景
        XWindow.ImageView bgImgBean = xWindow.layerList.get(0).absolutlyLayoutList.get(0).imageViewList.get(0);
        String imgUrl = siteRoot + "/new_caiwuhuiji/model/Images/" + bgImgBean.Url;
        new DownloadImageTask().execute(imgUrl);

        if (xWindow.layerList.size() < 2) {
            imageViewBeanList = xWindow.layerList.get(0).absolutlyLayoutList.get(0).imageViewList; // 可以为空
            // Removing index 0 changes xWindow's own list, so the background entry is not drawn a
            // second time as a stamp.
            imageViewBeanList.remove(0); // abslayout中第一张图片作为背景
            drawStamp(imageViewBeanList);
        } else {
            imageViewBeanList = xWindow.layerList.get(1).absolutlyLayoutList.get(0).imageViewList; // 可以为空
            drawStamp(imageViewBeanList);
            editTextBeanList = xWindow.layerList.get(1).absolutlyLayoutList.get(0).textEditList;
            drawEditText(editTextBeanList);

            moneyEditBeanList = xWindow.layerList.get(1).absolutlyLayoutList.get(0).moneyEditList;
            drawMoneyEdit(moneyEditBeanList);
        }

        container.addView(abslayout);

        // FLAG_NOT_TOUCH_MODAL lets touches outside the overlay reach the windows behind it, and
        // FLAG_KEEP_SCREEN_ON keeps the display awake while it shows.
        wmParams.gravity = Gravity.CENTER;
        // 屏幕自适应
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        wmParams.format = PixelFormat.TRANSLUCENT;
        wmParams.windowAnimations = 0;
        // The overlay is attached as its own window through the window manager, not inside the
        // page's view tree.
        wm.addView(xmlPopView, wmParams);
        // Set after addView so that onClick, GetXWindowKey and release know a view is attached and
        // has to be removed.
        isPopShow = true;
    }

    //添加印章调用的方法
    private void addStampSql(String userId, String userType, String contentsId, String orders, String expriment,
                             String vouchID, String stampId, int x, int y) {
        // Builds one INSERT into tb_aVoucherStampInfo with every value wrapped in single quotes
        // and joined by commas, the last one without a trailing comma, e.g. x 10 and y 20 end the
        // list as '10','20'; the statement is sent through doUpdate.
        String s = "'" + userId + "',";
        String s1 = "'" + userType + "',";
        String s2 = "'" + contentsId + "',";
        String s3 = "'" + orders + "',";
        String s4 = "'" + expriment + "',";
        String s5 = "'" + vouchID + "',";
        String s6 = "'" + stampId + "',";
        String s7 = "'" + x + "',";
        String s8 = "'" + y + "'";
        String sql = "INSERT INTO tb_aVoucherStampInfo(`user_id`, `user_type`, `contents_id`, `orders`, `ifexpriment`, `VouchID`, `stamp_id`, `pos_x`, `pos_y`) VALUES("
                + s + s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + ")";
        doUpdate(sql);
    }

    // 添加印章
    private void drawStamp(List<XWindow.ImageView> imageViewBeanList) {
        // A null list only logs. Otherwise each bean becomes an ImageView loaded by ImageUtils and
        // placed at its scaled X and Y. It is tagged with its bean and added to both abslayout and
        // stampList, which btn3 and deleteStamp rely on.
        if (imageViewBeanList == null) {
            LogUtils.e("印章为空");
        } else {
            //动态改控件位置大小
            for (int i = 0; i < imageViewBeanList.size(); i++) {
                // 获取到实体类
                XWindow.ImageView imageViewBean = imageViewBeanList.get(i);
                ImageView imageView = new ImageView(mActivity);
                String imageViewUrl = siteRoot + "/new_caiwuhuiji/model/Images/" + imageViewBean.Url;
                ImageUtils.getImage(mActivity, imageView, imageViewUrl);

                // A long press offers deletion of this single stamp.
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showDeleteStampDialog(imageView);
                        return true;
                    }
                });
                // 获取到图片的宽，按手机与浏览器的分辨率比例设置大小
                int imageViewWidth = (int) (Float.parseFloat(imageViewBean.Width) * mScreenAndWebViewRatio);
                int imageViewHeight = (int) (Float.parseFloat(imageViewBean.Height) * mScreenAndWebViewRatio);
                int imageViewX = (int) (Float.parseFloat(imageViewBean.X) * mScreenAndWebViewRatio);
                int imageViewY = (int) (Float.parseFloat(imageViewBean.Y) * mScreenAndWebViewRatio);
                // Only the exact text "TRUE" shows the stamp, while the edit fields also accept
                // "True"; a null Visibility throws NullPointerException.
                if (imageViewBean.Visibility.equals("TRUE")) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }

                AbsoluteLayout.LayoutParams lp1 = new AbsoluteLayout.LayoutParams(
                        imageViewWidth, imageViewHeight, imageViewX, imageViewY);

                abslayout.addView(imageView, lp1);
                // The tag lets deleteStamp rebuild the SQL key from the bean's X, Y and Url.
                imageView.setTag(imageViewBean);
                stampList.add(imageView);
            }
        }
    }

    /**
     * Confirming deletes the stamp on the server and from the layout; cancel only logs.
     */
    private void showDeleteStampDialog(final ImageView imageView) {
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
        dialog.setNegativeButton(mActivity.getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.e("cancel");
                    }
                });
        dialog.show();
    }

    // 添加输入框
    private void drawEditText(List<XWindow.TextEdit> editTextBeanList) {
        // Creates one borderless EditText per bean with the bean's text, size and colour;
        // Color.parseColor accepts forms like "#FF0000" and throws IllegalArgumentException for
        // text it cannot parse. The InputID tag links each field to a table column in
        // saveEditTextValue.
        if (editTextBeanList == null) {
            LogUtils.e("editText为空");
        } else {
            if (editTextBeanList != null) {
                for (int i = 0; i < editTextBeanList.size(); i++) {
                    EditText editText = new EditText(mActivity);
                    // 获取到实体类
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
                    // Clearing the background drops the default underline so the field sits
                    // directly over the form image.
                    editText.setBackgroundDrawable(null);
                    editText.setFocusable(true);
                    editText.setTag(editBean.InputID);
                    editTextList.add(editText);
                    // 按手机与浏览器的分辨率比例设置大小和位置
                    int edittextWidth = (int) (Float.parseFloat(editBean.Width) * mScreenAndWebViewRatio);
                    // Height is a fixed 35dp instead of the XML height, and Y is lifted by 10
                    // pixels, so X "100" and Y "50" at density 2 place the field at 200, 90.
                    int edittextHeight = DeviceUtils.dip2px(35);
                    int edittextX = (int) (Float.parseFloat(editBean.X) * mScreenAndWebViewRatio);
                    int edittextY = (int) (Float.parseFloat(editBean.Y) * mScreenAndWebViewRatio) - 10;

                    AbsoluteLayout.LayoutParams lp1 = new AbsoluteLayout.LayoutParams(
                            edittextWidth, edittextHeight, edittextX, edittextY);
                    abslayout.addView(editText, lp1);
                }
            }
        }
    }

    // 添加金额输入框
    private void drawMoneyEdit(List<XWindow.MoneyEdit> moneyEditBeanList) {
        // Same as drawEditText except that the text is right-aligned; these fields also go into
        // editTextList, so saving and clearing treat them like text fields.
        if (moneyEditBeanList == null) {
            LogUtils.e("moneyEdit为空");
        } else {
            if (moneyEditBeanList != null) {
                for (int i = 0; i < moneyEditBeanList.size(); i++) {
                    EditText editText = new EditText(mActivity);
                    // 获取到实体类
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
                    //右对齐
                    editText.setGravity(Gravity.RIGHT);
                    editText.setBackgroundDrawable(null);
                    editText.setFocusable(true);
                    editText.setTag(moneyEditBean.InputID);
                    editTextList.add(editText);
                    // 按手机与浏览器的分辨率比例设置大小和位置
                    int edittextWidth = (int) (Float.parseFloat(moneyEditBean.Width) * mScreenAndWebViewRatio);
                    int edittextHeight = DeviceUtils.dip2px(35);
                    int edittextX = (int) (Float.parseFloat(moneyEditBean.X) * mScreenAndWebViewRatio);
                    int edittextY = (int) (Float.parseFloat(moneyEditBean.Y) * mScreenAndWebViewRatio) - 10;

                    AbsoluteLayout.LayoutParams lp1 = new AbsoluteLayout.LayoutParams(
                            edittextWidth, edittextHeight, edittextX, edittextY);
                    abslayout.addView(editText, lp1);
                }
            }
        }
    }

    /**
     * Handles both the page buttons and the overlay buttons, since showPop registers this object
     * for the three overlay buttons. btn1 closes the overlay and saves if any fields exist, and
     * btn2 closes it without saving. btn3 keeps it open, deletes every stamp and saves all fields
     * emptied.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garvador_account_explation:// 左下角按钮-会计实务说明
                String title = mActivity.getResources().getString(R.string.garvador_account_explation);
                // Opens the remark URL from datalistBean in a web popup, which needs
                // getDataFromServer to have set datalistBean.
                popupHelper.showWebviewByUrl(datalistBean.tt_remark, title,
                        DeviceUtils.WIDTH_NORMAL_SIZE, DeviceUtils.HEIGHT_NORMAL_SIZE);
                break;
            case R.id.theory_knowledge:// 右下角按钮-理论知识说明
                title = mActivity.getResources().getString(R.string.theory_knowledge);
                popupHelper.showWebviewByUrl(datalistBean.tt_theory, title,
                        DeviceUtils.WIDTH_NORMAL_SIZE, DeviceUtils.HEIGHT_NORMAL_SIZE);
                break;
            case R.id.next_step://底部"下一步"按钮
                // Advances the animation one step.
                mAccountAnimation.AnimationNext();
                break;
            case R.id.account_xml_btn1:
                // The view is removed before saving; the values stay readable because editTextList
                // still references the EditText objects.
                wm.removeView(xmlPopView);
                isPopShow = false;
                if (editTextList != null && editTextList.size() != 0) {
                    saveEditTextValue();
                }
                break;
            case R.id.account_xml_btn2:
                wm.removeView(xmlPopView);
                isPopShow = false;
                break;
            case R.id.account_xml_btn3:
                if (stampList != null && stampList.size() != 0) {
                    for (int i = 0; i < stampList.size(); i++) {
                        // Each stamp's delete SQL is sent as a separate request; stampList itself
                        // keeps its entries.
                        deleteStamp(stampList.get(i));
                    }
                }
                if (editTextList != null && editTextList.size() != 0) {
                    for (int i = 0; i < editTextList.size(); i++) {
                        // Blanking the fields before saving writes empty values for every mapped
                        // column.
                        editTextList.get(i).setText("");
                    }
                    saveEditTextValue();
                }
                break;
            default:
                break;
        }
    }

    //从服务器上删除印章并更新服务器数据
    private void deleteStamp(ImageView imageView) {

        //构造sql，
        String sql;
        // Picks the key by tag type. A StampBean supplies x, y and the stamp id directly.
        // Otherwise the tag is treated as an XWindow.ImageView, and the stamp id is looked up in
        // tb_astamp by its file name. The SQL is sent and the view is removed locally without
        // waiting for the server's reply.
        if (imageView.getTag().getClass().equals(StampBean.class)) {
            StampBean stampBean = (StampBean) imageView.getTag();
            // Example: contentsId 7, x 10, y 20 and id 3 give a delete where contents_id =7 and
            // pos_x = 10 and pos_y = 20 and stamp_id =3.
            sql = "delete from tb_aVoucherStampInfo where contents_id =" + contentsId
                    + " and pos_x = " + stampBean.x + " and pos_y = " + stampBean.y + " and stamp_id =" + stampBean.StampId;
        } else {
            XWindow.ImageView img = (XWindow.ImageView) imageView.getTag();
            sql = "delete from tb_aVoucherStampInfo where contents_id =" + contentsId
                    + " and pos_x = " + img.X + " and pos_y = " + img.Y
                    + " and stamp_id =(select StampID from tb_astamp where FileName ='" + img.Url + "')";
        }

        doUpdate(sql);
        //本地删除印章
        abslayout.removeView(imageView);

    }

    //保存非空输入框到服务器
    private void saveEditTextValue() {
        //用于存储最终不为空的输入框来存储到数据库中
        StringBuilder stringBuilder = new StringBuilder();
        // Builds one command string and sends it through doUpdate. It starts with a DELETE of this
        // user's rows for the page, order and experiment, followed by one INSERT per table row,
        // and each statement ends with the marker #@LK@#. Needs table from xmlStringRequest.
        String part1 = "DELETE FROM " + table.TableName + " WHERE user_id = " + "'" + userId + "'" + " AND "
                + "user_type = " + "'" + userType + "'" + " AND " + "contents_id = " + "'" + contentsId + "'"
                + " AND " + "orders = " + "'" + lxWndOrder + "'" + " AND " + "ifexperiment = " + "'" + exprimentId
                + "'#@LK@#";
        stringBuilder.append(part1);
        List<Table.Row> rowList = table.rowList;
        //存储每一行数据的list
        List<String> valueList = new ArrayList<String>();
        for (int i = 0; i < rowList.size(); i++) {
            StringBuilder sb = new StringBuilder();
            // Column list: the five fixed key columns, then each element's ColumnName in row
            // order.
            String sbpart1 = "INSERT INTO " + table.TableName + "(`user_id`, `user_type`, `contents_id`, `orders`, `ifexperiment`";
            sb.append(sbpart1);
            List<Table.Element> elementList = rowList.get(i).elementList;
            for (int j = 0; j < elementList.size(); j++) {
                Table.Element element = elementList.get(j);
                sb.append(",`" + element.ColumnName + "`");
            }
            sb.append(")VALUES(");
            sb.append("'" + userId + "', '" + userType + "', '" + contentsId + "', '" + lxWndOrder + "', '" + exprimentId + "'");

            // For row 0, each element takes the value of every field whose tag equals its InputID,
            // and each such value is also recorded in valueList.
            if (i == 0) {
                for (int m = 0; m < elementList.size(); m++) {
                    Table.Element element = elementList.get(m);
                    for (int n = 0; n < editTextList.size(); n++) {
                        EditText editText = editTextList.get(n);
                        // 反斜杠和单引号转义，避免输入内容破坏sql语句
                        String editTextValue = editText.getText().toString().trim().replace("\\", "\\\\").replace("'", "''");
                        if (element.InputID.equals("" + editText.getTag())) {
                            sb.append(", '" + editTextValue + "'");
                            valueList.add(editTextValue);
                        }
                    }
                }

            } else {
                // Later rows use a field's current value where an InputID matches, and otherwise
                // fall back to valueList.get(m), the row-0 value at the same element index.
                // Example: row 0 has [in1, in2] typed "x" and "y", and row 1 has [in1, in9] with
                // no in9 field; row 1 then gets 'x','y'. The indexes line up only when each row-0
                // element matched exactly one field; otherwise m can select another value or run
                // past the end of valueList.
                for (int m = 0; m < elementList.size(); m++) {
                    Table.Element element = elementList.get(m);
                    boolean isFind = false;
                    for (int n = 0; n < editTextList.size(); n++) {
                        EditText editText = editTextList.get(n);
                        String editTextValue = editText.getText().toString().trim().replace("\\", "\\\\").replace("'", "''");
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
            // Closes this row's INSERT with the same marker as the DELETE before it.
            sb.append(")#@LK@#");
            stringBuilder.append(sb.toString());
        }
        LogUtils.e("saveEditTextValue   " + stringBuilder.toString());
        doUpdate(stringBuilder.toString());
    }

    //把sql语句发送给服务器，更新服务器数据库
    private void doUpdate(String cmd) {
        // Posts the command as form parameter cmd, along with contents_id and statue from the page
        // bean, to update1.url. The response and any failure are only logged, so callers receive
        // no result.
        LogUtils.e("---------------doUpdate---------------");
        String sendStampDataUrl = datalistBean.update1.url;
        List<OkHttpUtils.Param> list = new ArrayList<OkHttpUtils.Param>();
        String statue = datalistBean.update1.param.statue;
        list.add(new OkHttpUtils.Param("cmd", cmd));
        LogUtils.e("cmd   " + cmd);
        list.add(new OkHttpUtils.Param("contents_id", contentsId));
        LogUtils.e("contents_id  " + contentsId);
        list.add(new OkHttpUtils.Param("statue", statue));
        LogUtils.e("statue   " + statue);

        OkHttpUtils.post(sendStampDataUrl,  new OkHttpUtils.ResultCallback<String>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.e("doUpdate onResponse  " + response);
            }

            @Override
            public void onFailure(Exception e) {
                LogUtils.e("doUpdate 失败  " + e.toString());
            }
        },list);
    }

    /**
     * Blocking network read, called here only from DownloadImageTask's background thread; it
     * returns null when the stream cannot be opened or decoded.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            // 可以在这里通过文件名来判断，是否本地有此图片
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

    /**
     * Loads the overlay background off the UI thread and applies it to abslayout in onPostExecute;
     * a null result leaves the form without a background image.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {


        @Override
        protected Drawable doInBackground(String... urls) {
            // Only the first URL passed to execute is used.
            return loadImageFromNetwork(urls[0]);
        }

        @Override
        protected void onPostExecute(Drawable result) {
            abslayout.setBackgroundDrawable(result);
        }
    }

    /**
     * Removes the overlay if it is still attached, then frees the animation, the downloader and
     * the activity's model views; the null checks let release run before showUI or showModel.
     */
    @Override
    public void release() {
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
}
