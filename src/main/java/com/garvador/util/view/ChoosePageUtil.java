/*
 * Picks a page-operation object and a numeric view-type code for a practice-content request, and
 * keeps the static WebView state that goes with that choice. choosePageByPracticeInfo ignores taps
 * that come within two seconds of the last one, releases the previous operation through
 * clearOldModel, parses the JSON and tells the registered url listener. It then selects an
 * IPageOperation and a code from the project_id and template_id pair and passes the parsed info
 * and the operation to the caller's callback. setTypeAndCookie applies the code to the view and
 * copies the current page's cookies onto the new url, while onLoadResource and onProgressChanged
 * pass a tagged url between them through loadModelUrl and isLoadMainView. All state is static, so
 * every caller shares one current operation.
 */
package com.garvador.util.view;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.google.gson.reflect.TypeToken;
import com.garvador.activity.IPageOperation;
import com.garvador.activity.account.Account1;
import com.garvador.activity.account.Account2;
import com.garvador.activity.account.VirtualExperiment86;
import com.garvador.activity.animal.Animal82;
import com.garvador.activity.buildingcad.BuildingCAD;
import com.garvador.activity.carengine.Bioengineering;
import com.garvador.activity.carengine.CarEngineP157T78;
import com.garvador.activity.carmarkandcheck.CarMarkAndCheck78;
import com.garvador.activity.carrepair.CarRepair107;
import com.garvador.activity.carrepair.CarRepair73;
import com.garvador.activity.carrepair.CarRepair79;
import com.garvador.activity.carrepair.Web3dview82;
import com.garvador.activity.caruseandrepair.CarPracticeCoatingPage;
import com.garvador.activity.caruseandrepair.CarUseAndRepair100;
import com.garvador.activity.caruseandrepair.CarUseAndRepair78;
import com.garvador.activity.caruseandrepair.CarUseAndRepair85;
import com.garvador.activity.caruseandrepair.CarUseAndRepair93;
import com.garvador.activity.caruseandrepair.CarUseAndRepair99;
import com.garvador.activity.cement.Cement;
import com.garvador.activity.chinesefood.ChineseFood73Page;
import com.garvador.activity.chinesefood.ChineseFood80;
import com.garvador.activity.computer.NetOfThings;
import com.garvador.activity.computer.NetOrganizationPage;
import com.garvador.activity.computer.NetSecurity3Page;
import com.garvador.activity.computer.NetSecurity4;
import com.garvador.activity.computer.NetSecurityPage;
import com.garvador.activity.electromechanical.ElectricalP56T78;
import com.garvador.activity.electromechanical.Electricity102;
import com.garvador.activity.electromechanical.Electricity106;
import com.garvador.activity.electromechanical.Electricity108;
import com.garvador.activity.electromechanical.Electricity112;
import com.garvador.activity.electromechanical.Electricity198;
import com.garvador.activity.electromechanical.Electricity206;
import com.garvador.activity.electromechanical.Electricity213;
import com.garvador.activity.electromechanical.Electricity216;
import com.garvador.activity.electromechanical.Electricity218;
import com.garvador.activity.electromechanical.Electricity33;
import com.garvador.activity.electromechanical.Electricity71;
import com.garvador.activity.electromechanical.Electricity75;
import com.garvador.activity.electromechanical.Electricity79;
import com.garvador.activity.electromechanical.Electricity81;
import com.garvador.activity.electromechanical.Electricity83;
import com.garvador.activity.electromechanical.Electricity86;
import com.garvador.activity.electromechanical.Electricity87;
import com.garvador.activity.electromechanical.Electricity89;
import com.garvador.activity.electromechanical.Electricity90;
import com.garvador.activity.electromechanical.Electricity95;
import com.garvador.activity.electromechanical.Electricity97;
import com.garvador.activity.electromechanical.Electricity98;
import com.garvador.activity.electromechanical.Electricity99;
import com.garvador.activity.electromechanical.ElectricityP121T84;
import com.garvador.activity.electromechanical.ElectricityP121T87;
import com.garvador.activity.electromechanical.ElectricityP121T88;
import com.garvador.activity.electromechanical.ElectricityP123T114;
import com.garvador.activity.electromechanical.ElectricityP123T99;
import com.garvador.activity.electromechanical.ElectricityP135T93;
import com.garvador.activity.electromechanical.ElectricityP135T94;
import com.garvador.activity.electromechanical.ElectricityP155T206;
import com.garvador.activity.electromechanical.ElectricityP164T85;
import com.garvador.activity.electromechanical.ElectricityP164T87;
import com.garvador.activity.electromechanical.ElectricityP164T88;
import com.garvador.activity.electromechanical.ElectricityP169T106;
import com.garvador.activity.electromechanical.ElectricityP175T83;
import com.garvador.activity.electromechanical.ElectricityP176T79;
import com.garvador.activity.electromechanical.ElectricityP30T76;
import com.garvador.activity.electromechanical.ElectricityP30T77;
import com.garvador.activity.electromechanical.ElectricityP40T100;
import com.garvador.activity.electromechanical.ElectricityP40T112Page;
import com.garvador.activity.electromechanical.ElectricityP40T114Page;
import com.garvador.activity.electromechanical.ElectricityP40T118Page;
import com.garvador.activity.electromechanical.ElectricityP40T119Page;
import com.garvador.activity.electromechanical.ElectricityP40T123;
import com.garvador.activity.electromechanical.ElectricityP40T80;
import com.garvador.activity.electromechanical.ElectricityP40T83;
import com.garvador.activity.electromechanical.ElectricityP40T90Page;
import com.garvador.activity.electromechanical.ElectricityP40T93Page;
import com.garvador.activity.electromechanical.ElectricityP40T94Page;
import com.garvador.activity.electromechanical.ElectricityP40T99;
import com.garvador.activity.electromechanical.ElectricityP41T108;
import com.garvador.activity.electromechanical.ElectricityP41T71;
import com.garvador.activity.electromechanical.ElectricityP42T219;
import com.garvador.activity.electromechanical.ElectricityP59T84;
import com.garvador.activity.electromechanical.ElectricityP72T80Page;
import com.garvador.activity.electromechanical.ElectricityP72T93Page;
import com.garvador.activity.electromechanical.ElectricityP72T94Page;
import com.garvador.activity.electromechanical.ElectricityP79T81;
import com.garvador.activity.electromechanical.ElectricityP79T99;
import com.garvador.activity.electromechanical.ElectricityP81T108Page;
import com.garvador.activity.electromechanical.ElectricityP99T56;
import com.garvador.activity.electronictech.DeviceTest;
import com.garvador.activity.electronictech.Electronictech228;
import com.garvador.activity.electronictech.Electronictech286;
import com.garvador.activity.electronictech.Electronictech287;
import com.garvador.activity.electronictech.Electronictech288;
import com.garvador.activity.electronictech.Electronictech301;
import com.garvador.activity.electronictech.Electronictech56;
import com.garvador.activity.electronictech.Electronictech78;
import com.garvador.activity.electronictech.Electronictech79;
import com.garvador.activity.electronictech.Electronictech83;
import com.garvador.activity.electronictech.Electronictech86;
import com.garvador.activity.electronictech.Electronictech88;
import com.garvador.activity.electronictech.Electronictech92;
import com.garvador.activity.electronictech.ElectronictechP135T79;
import com.garvador.activity.electronictech.Web3dview85;
import com.garvador.activity.electronictech.Web3dviewPicking;
import com.garvador.activity.household.HouseholdDeviceTest;
import com.garvador.activity.household.HouseholdDeviceTest2;
import com.garvador.activity.household.HouseholdRepair;
import com.garvador.activity.household.HouseholdRepair2;
import com.garvador.activity.logistic.LogisticEquipment1;
import com.garvador.activity.logistic.LogisticEquipment3;
import com.garvador.activity.logistic.LogisticEquipment4;
import com.garvador.activity.logistic.LogisticFreight1;
import com.garvador.activity.logistic.LogisticStorage1;
import com.garvador.activity.machinerepair.MachineRepair81;
import com.garvador.activity.machinerepair.MachineRepair89;
import com.garvador.activity.machinerepair.MachineRepair90;
import com.garvador.activity.middleschool.MiddleSchool78;
import com.garvador.activity.middleschool.MiddleSchool79;
import com.garvador.activity.mould.Mould78;
import com.garvador.activity.mould.Mould81;
import com.garvador.activity.numbercontrol.CA6140T111;
import com.garvador.activity.numbercontrol.CA6140T78;
import com.garvador.activity.numbercontrol.CA6140T79;
import com.garvador.activity.numbercontrol.ElectricalControlP123T112;
import com.garvador.activity.numbercontrol.ElectricalControlP123T115;
import com.garvador.activity.numbercontrol.ElectricalControlP79T100;
import com.garvador.activity.numbercontrol.ElectricalControlP79T82;
import com.garvador.activity.numbercontrol.ElectricalControlWelding;
import com.garvador.activity.numbercontrol.NC101;
import com.garvador.activity.numbercontrol.NC18;
import com.garvador.activity.numbercontrol.NC19;
import com.garvador.activity.numbercontrol.NC22;
import com.garvador.activity.numbercontrol.NC24;
import com.garvador.activity.numbercontrol.NC30;
import com.garvador.activity.numbercontrol.NC31;
import com.garvador.activity.numbercontrol.NC35;
import com.garvador.activity.numbercontrol.NC38;
import com.garvador.activity.numbercontrol.NC38b;
import com.garvador.activity.numbercontrol.NC49;
import com.garvador.activity.numbercontrol.NC51;
import com.garvador.activity.numbercontrol.NC56Page;
import com.garvador.activity.numbercontrol.NC64;
import com.garvador.activity.numbercontrol.NC75Page;
import com.garvador.activity.numbercontrol.NC77Page;
import com.garvador.activity.numbercontrol.NC78;
import com.garvador.activity.numbercontrol.NC83;
import com.garvador.activity.numbercontrol.NC93Page;
import com.garvador.activity.numbercontrol.NCP111T79Page;
import com.garvador.activity.numbercontrol.NCPage;
import com.garvador.activity.numbercontrol.NCTechnologyP130T171Page;
import com.garvador.activity.numbercontrol.NCTechnologyP70T80Page;
import com.garvador.activity.numbercontrol.NCTechnologyP70T82Page;
import com.garvador.activity.numbercontrol.NCTechnologyP91T82Page;
import com.garvador.activity.numbercontrol.NCTechnologyWebP70T81Page;
import com.garvador.activity.numbercontrol.Nc23;
import com.garvador.activity.oralmedicine.OralMedicine;
import com.garvador.activity.jaldenix.TourismMealTable;
import com.garvador.activity.jaldenix.TourismScenicExplain;
import com.garvador.activity.web3dviewpage.Web3dViewBuilding;
import com.garvador.activity.web3dviewpage.Web3dViewChemicalPage;
import com.garvador.activity.web3dviewpage.Web3dViewElectricalPage;
import com.garvador.activity.web3dviewpage.Web3dViewExperiment;
import com.garvador.activity.web3dviewpage.Web3dViewExperiment2;
import com.garvador.activity.web3dviewpage.Web3dViewExperiment3;
import com.garvador.activity.web3dviewpage.Web3dViewExperiment4;
import com.garvador.activity.web3dviewpage.Web3dViewExperiment5;
import com.garvador.activity.web3dviewpage.Web3dViewExperiment6;
import com.garvador.activity.web3dviewpage.Web3dViewFlashPage;
import com.garvador.activity.web3dviewpage.Web3dViewMainPage;
import com.garvador.activity.web3dviewpage.Web3dViewP131P97Page;
import com.garvador.activity.web3dviewpage.Web3dViewPlayPage;
import com.garvador.activity.web3dviewpage.Web3dViewPlayPage2;
import com.garvador.activity.web3dviewpage.Web3dViewRoad;
import com.garvador.activity.web3dviewpage.Web3dViewSimplePage;
import com.garvador.activity.web3dviewpage.Web3dViewTextSizePage;
import com.garvador.activity.web3dviewpage.Web3dview84;
import com.garvador.activity.web3dviewpage.Web3dviewClothingPage;
import com.garvador.activity.web3dviewpage.Web3dviewElevatorPage;
import com.garvador.activity.web3dviewpage.Web3dviewFaultPage;
import com.garvador.activity.web3dviewpage.Web3dviewTheoryPage;
import com.garvador.activity.web3dviewpage.Web3dviewTheoryPage2;
import com.garvador.activity.webviewpage.WebViewPureUrlCADPage;
import com.garvador.activity.webviewpage.WebViewPureUrlPage;
import com.garvador.activity.webviewpage.WebViewTeachingUrlPage;
import com.garvador.activity.webviewpage.WebviewPage;
import com.garvador.bean.PracticeContentsInfo;
import com.garvador.util.Contants;
import com.garvador.util.GsonUtil;
import com.garvador.util.LogUtils;
import com.garvador.view.MyWebView;

import java.lang.reflect.Type;

/**
 * Has only static members; every field is shared by all callers and is read and written without
 * any synchronization.
 */
public class ChoosePageUtil {

    /**
     * Cookie string that setTypeAndCookie last read for the url the WebView was showing. It starts
     * as the empty string but then takes whatever CookieManager.getCookie returns, which is null
     * when that url has no cookies, so any reader has to allow for null.
     */
    public static String mCookie = "";
    /**
     * Url captured by onLoadResource, with the tag removed and surrounding whitespace trimmed, and
     * loaded by onProgressChanged. It stays null until the first tagged resource is seen, and
     * after the load only the flag is reset, so the old value lingers here until the next capture
     * overwrites it.
     */
    public static String loadModelUrl = null;
    /**
     * Handoff flag between onLoadResource and onProgressChanged: true from the moment a new
     * loadModelUrl is captured until that url has been loaded once. It is the boxed Boolean, so if
     * anything assigned null to this public field, the unboxing in onProgressChanged would throw
     * NullPointerException.
     */
    public static Boolean isLoadMainView = false;
    /**
     * The operation chosen for the current project and template. choosePageByPracticeInfo assigns
     * it, and clearOldModel releases it and sets it back to null. It stays null when no case
     * matches or when the matching case assigns nothing, and that null is exactly what the
     * modelInterface callback then receives.
     */
    public static IPageOperation operation = null;

    /**
     * Recomputed at the top of every choosePageByPracticeInfo call rather than carried between
     * calls; it is true only when more than 2000 ms have passed since the previous call.
     */
    private static boolean isCanClick = false;//过快快速点击
    /**
     * Milliseconds of the most recent call, whether accepted or rejected. Because it starts at 0,
     * the first call is always accepted, since System.currentTimeMillis is far beyond 2000.
     */
    private static long mLastClickTime = 0;//点击时间

    /**
     * Chooses the page operation and view type for one request and reports them. The steps run in
     * a fixed order: throttle, release the old operation, check the json, parse, notify the url
     * listener, select by project and template, then call modelInterface. A throttled tap returns
     * before clearOldModel, so the existing operation survives; a null or empty json returns after
     * it, so the old operation is already gone and the callback is not called.
     */
    public static void choosePageByPracticeInfo(String json, MyWebView webView, MyWebView.IModelInterface modelInterface) {
        // Logging happens before any check, so throttled and empty requests still appear in the
        // log.
        LogUtils.e("requestParam = " + json);
        // The test is strictly greater than 2000. With the last call at 10,000 ms, a call at
        // 12,000 ms gives a difference of exactly 2000 and is rejected, while one at 12,001 ms is
        // accepted.
        isCanClick = System.currentTimeMillis() - mLastClickTime > 2000;
        // The timestamp is stored before the check below, so a rejected tap also restarts the
        // window. After an accepted call at time T, taps at T+1.5 s and T+3 s are both rejected,
        // because each comes only 1.5 s after the tap before it.
        mLastClickTime = System.currentTimeMillis();
        // Returning here skips clearOldModel and the callback, so a throttled request leaves the
        // current operation, the view's major type and its cookies untouched.
        if (!isCanClick) {
            return;
        }
        // This runs before the json check, so the previous operation is released even when the new
        // request turns out to be empty; from here on operation is null until some case below
        // assigns it.
        clearOldModel();
        // A null or empty json ends the call with operation already null and no callback. A blank
        // string such as a single space is not empty, so it gets past this test and goes to the
        // parser.
        if (json == null || json.equals("")) {
            return;
        }
        //解析json
        Type type = new TypeToken<PracticeContentsInfo>() {
        }.getType();
        // The anonymous TypeToken subclass captures PracticeContentsInfo as a Type for
        // GsonUtil.jsonToBean, and the cast narrows the result. practiceInfo and its data field
        // are dereferenced just below with no null check, so the json has to decode to an object
        // whose data member is present.
        PracticeContentsInfo practiceInfo = (PracticeContentsInfo) GsonUtil.jsonToBean(json, type);

        // url may be null. The listener call and the cookie copy in setTypeAndCookie both skip a
        // null url, and the log line prints it as null.
        String url = practiceInfo.data.url;

        // The listener hears about the url before any page is chosen, so it fires even when no
        // project or template matches. It is skipped when no listener is registered or the url is
        // null.
        if (iSetUrlListener != null && url != null) {
            iSetUrlListener.onSetUrl(url);
        }

        if (url != null) {
            Uri.parse(url).getQueryParameter("contents_id");
        }

        LogUtils.e("url:  " + url);
        // project_id and template_id are compared as exact strings and never parsed as numbers. A
        // template_id of "078" or " 78" matches no case, and the request ends with operation null.
        String project_id = practiceInfo.data.project_id;
        String template_id = practiceInfo.data.template_id;
        // Both ids are logged before selection, so a request that matches nothing can still be
        // traced in the log by its pair.
        LogUtils.e(project_id + "/" + template_id);

        //根据项目编号和模版编号选择页面操作及页面类型
        if ("179".equals(project_id)) {
            // Each project branch switches on template_id. A Java String switch throws
            // NullPointerException on a null value, so once a project matches, template_id must be
            // present. By contrast, the constant-first equals calls never throw: a null project_id
            // simply matches no branch and falls through to the callback with operation null.
            switch (template_id) {
                case "79":
                    // Bioengineering is also chosen by project 169, template 103, so one operation
                    // class can serve several project and template pairs.
                    operation = new Bioengineering();
                    // Project 179, template 79 passes 290; project 44 passes the same 290 for
                    // template 14 with TourismMealTable, so a code is not unique to one branch.
                    setTypeAndCookie(290, webView, url);
                    break;
            }
        } else if ("181".equals(project_id)) {
            // Project 181 has a single case that only calls setTypeAndCookie; since clearOldModel
            // already emptied operation, the callback receives null for project 181, template 34.
            switch (template_id) {
                case "34":
                    // Code 111 is also used by project 129 template 34 and by every case of
                    // project 188.
                    setTypeAndCookie(111, webView, url);
                    break;
            }
        } else if ("129".equals(project_id)) {
            // Project 129 shows that the operation and the code are picked independently:
            // templates 34 and 1 both build Web3dViewTextSizePage, with codes 111 and 8, while
            // template 14 uses the same 8 with Web3dViewMainPage.
            switch (template_id) {
                case "78":
                    operation = new MiddleSchool78();
                    setTypeAndCookie(6, webView, url);
                    break;
                case "34":
                    // Web3dViewTextSizePage is the usual choice for template 34 across many
                    // projects, but not all of them: project 40 uses it for 34 while project 1
                    // uses NC49 for its template 34.
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(111, webView, url);
                    break;
                case "79":
                    operation = new MiddleSchool79();
                    setTypeAndCookie(7, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(8, webView, url);
                    break;
                case "1":
                    // Template 1 builds a new Web3dViewTextSizePage here just as template 34 does;
                    // each case makes its own instance, so no operation object is shared between
                    // requests.
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(8, webView, url);
                    break;
            }
        } else if ("157".equals(project_id)) {
            // All three templates of project 157 pass 11085 and differ only in the operation
            // class; an unlisted template such as 79 sets neither.
            switch (template_id) {
                case "78":
                    operation = new CarEngineP157T78();
                    // 11085 is one of the most reused codes, passed by projects 157, 110, 59, 30,
                    // 123, 160, 169 and 80 and by template 82 of project 100.
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(11085, webView, url);
                    break;
            }
        } else if ("39".equals(project_id)) {
            // Project 39 maps eight templates. Templates 78 and 1 both give code 3 with different
            // operations, while each of the others gets its own code.
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(11, webView, url);
                    break;
                case "93":
                    operation = new CarUseAndRepair93();
                    setTypeAndCookie(12, webView, url);
                    break;
                case "100":
                    operation = new CarUseAndRepair100();
                    setTypeAndCookie(5, webView, url);
                    break;
                case "99":
                    operation = new CarUseAndRepair99();
                    setTypeAndCookie(51, webView, url);
                    break;
                case "85":
                    operation = new CarUseAndRepair85();
                    setTypeAndCookie(50, webView, url);
                    break;
                case "80":
                    operation = new CarPracticeCoatingPage();
                    // Code 1 is passed only for project 39, template 80, with
                    // CarPracticeCoatingPage.
                    setTypeAndCookie(1, webView, url);
                    break;
                case "78":
                    operation = new CarUseAndRepair78();
                    setTypeAndCookie(3, webView, url);
                    break;
                case "1":
                    operation = new Web3dViewTextSizePage();
                    // Template 1 maps to Web3dViewTextSizePage with code 3 in projects 39, 69, 5,
                    // 136, 98 and 109.
                    setTypeAndCookie(3, webView, url);
                    break;
            }
        } else if ("69".equals(project_id)) {
            // Project 69 reuses car classes from project 39 under other template numbers: template
            // 76 gets CarUseAndRepair85 and template 84 gets CarUseAndRepair93, each with its own
            // code, 4 and 53.
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(47, webView, url);
                    break;
                case "76":
                    operation = new CarUseAndRepair85();
                    setTypeAndCookie(4, webView, url);
                    break;
                case "84":
                    operation = new CarUseAndRepair93();
                    setTypeAndCookie(53, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(52, webView, url);
                    break;
                case "1":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(3, webView, url);
                    break;
            }
        } else if ("5".equals(project_id)) {
            // Project 5 maps nine templates. Codes 174 and 175 each serve two templates with
            // different operations, 84 and 82 for 174, and 79 and 107 for 175.
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(170, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(171, webView, url);
                    break;
                case "73":
                    operation = new CarRepair73();
                    setTypeAndCookie(172, webView, url);
                    break;
                case "102":
                    operation = new CarUseAndRepair93();
                    setTypeAndCookie(173, webView, url);
                    break;
                case "84":
                    operation = new CarUseAndRepair78();
                    setTypeAndCookie(174, webView, url);
                    break;
                case "82":
                    operation = new Web3dview82();
                    // Template 82 shares code 174 with template 84, so the view gets the same
                    // major type while the operation differs.
                    setTypeAndCookie(174, webView, url);
                    break;
                case "79":
                    operation = new CarRepair79();
                    setTypeAndCookie(175, webView, url);
                    break;
                case "107":
                    operation = new CarRepair107();
                    setTypeAndCookie(175, webView, url);
                    break;
                case "1":
                    operation = new Web3dViewTextSizePage();
                    // As in the other projects that list template 1, this case falls back to code
                    // 3 rather than a code in this project's own 170 to 175 range.
                    setTypeAndCookie(3, webView, url);
                    break;
            }
        } else if ("136".equals(project_id)) {
            // Project 136 lists only templates 78 and 1; template 78 builds CarUseAndRepair93 with
            // code 160.
            switch (template_id) {
                case "78":
                    operation = new CarUseAndRepair93();
                    setTypeAndCookie(160, webView, url);
                    break;
                case "1":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(3, webView, url);
                    break;
            }
        } else if ("98".equals(project_id)) {
            // Project 98 pairs template 78 with CarMarkAndCheck78 and template 14 with
            // Web3dViewMainPage, giving codes 180 and 181.
            switch (template_id) {
                case "78":
                    operation = new CarMarkAndCheck78();
                    setTypeAndCookie(180, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    // Template 14 gets its own code here, 181, unlike template 1, which reuses the
                    // shared 3.
                    setTypeAndCookie(181, webView, url);
                    break;
                case "1":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(3, webView, url);
                    break;
            }
        } else if ("109".equals(project_id)) {
            // Project 109 follows the same three-template pattern as project 98, with codes 150
            // and 151 for templates 78 and 14; project 42 also passes 150 and 151, for its
            // templates 85 and 34.
            switch (template_id) {
                case "78":
                    operation = new CarUseAndRepair85();
                    setTypeAndCookie(150, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(151, webView, url);
                    break;
                case "1":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(3, webView, url);
                    break;
            }
        } else if ("187".equals(project_id)) {
            // Project 187 has no case for templates 1 or 34, so those fall through with operation
            // null and no call to setTypeAndCookie.
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(13, webView, url);
                    break;
                case "78":
                    operation = new CarUseAndRepair93();
                    setTypeAndCookie(14, webView, url);
                    break;
            }
        } else if ("183".equals(project_id)) {
            // Project 183 maps six templates, and each code here is a five-digit literal starting
            // with 183.
            switch (template_id) {
                case "90":
                    operation = new Web3dViewExperiment4();
                    setTypeAndCookie(18389, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(18314, webView, url);
                    break;
                case "83":
                    operation = new CarUseAndRepair93();
                    setTypeAndCookie(18383, webView, url);
                    break;
                case "81":
                    operation = new CarUseAndRepair85();
                    setTypeAndCookie(18381, webView, url);
                    break;
                case "85":
                    operation = new CarUseAndRepair100();
                    setTypeAndCookie(18385, webView, url);
                    break;
                case "70":
                    operation = new Web3dViewMainPage();
                    // Template 70 reuses 18385, the same code as template 85, but pairs it with
                    // Web3dViewMainPage instead of CarUseAndRepair100.
                    setTypeAndCookie(18385, webView, url);
                    break;
            }
        } else if ("188".equals(project_id)) {
            // All three templates of project 188 pass 111.
            switch (template_id) {
                case "78":
                    operation = new CarUseAndRepair93();
                    setTypeAndCookie(111, webView, url);
                    break;
                case "80":
                    operation = new Web3dviewElevatorPage();
                    setTypeAndCookie(111, webView, url);
                    break;
                case "79":
                    // Template 79 sets code 111 and copies cookies without assigning an operation,
                    // so the callback receives null.
                    setTypeAndCookie(111, webView, url);
                    break;
            }
        } else if ("44".equals(project_id)) {
            // Project 44 uses consecutive codes 290 to 294 for five templates. Templates 84, 86
            // and 88 all build WebViewPureUrlPage, so among them only the code passed to
            // setMajorType differs.
            switch (template_id) {
                case "14":
                    operation = new TourismMealTable();
                    setTypeAndCookie(290, webView, url);
                    break;
                case "84":
                    // A fresh WebViewPureUrlPage is built for each of the three templates rather
                    // than one shared instance.
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(291, webView, url);
                    break;
                case "86":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(292, webView, url);
                    break;
                case "88":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(293, webView, url);
                    break;
                case "90":
                    operation = new TourismScenicExplain();
                    setTypeAndCookie(294, webView, url);
                    break;
            }
        } else if ("77".equals(project_id)) {
            // Project 77 maps templates 34, 14 and 84 to codes 301 to 303 in that order.
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(301, webView, url);
                    break;
                case "14":
                    operation = new TourismMealTable();
                    setTypeAndCookie(302, webView, url);
                    break;
                case "84":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(303, webView, url);
                    break;
            }
        } else if ("22".equals(project_id)) {
            // Project 22 uses codes 120 to 124 for templates 73, 75, 84, 81 and 74 in that order;
            // three of the five build WebViewPureUrlPage.
            switch (template_id) {
                case "73":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(120, webView, url);
                    break;
                case "75":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(121, webView, url);
                    break;
                case "84":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(122, webView, url);
                    break;
                case "81":
                    operation = new TourismMealTable();
                    setTypeAndCookie(123, webView, url);
                    break;
                case "74":
                    operation = new TourismScenicExplain();
                    setTypeAndCookie(124, webView, url);
                    break;
            }
        } else if ("148".equals(project_id)) {
            // The codes here do not follow label order: template 84 gets 306 while templates 34
            // and 14 get 304 and 305.
            switch (template_id) {
                case "84":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(306, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(304, webView, url);
                    break;
                case "14":
                    operation = new TourismMealTable();
                    setTypeAndCookie(305, webView, url);
                    break;
            }
        } else if ("101".equals(project_id)) {
            // Project 101 uses codes 310 to 315 across six templates, each used once.
            switch (template_id) {
                case "90":
                    operation = new TourismScenicExplain();
                    setTypeAndCookie(310, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(311, webView, url);
                    break;
                case "84":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(312, webView, url);
                    break;
                case "14":
                    operation = new TourismMealTable();
                    setTypeAndCookie(313, webView, url);
                    break;
                case "86":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(314, webView, url);
                    break;
                case "88":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(315, webView, url);
                    break;
            }
        } else if ("116".equals(project_id)) {
            // Project 116 has a single case, template 79 with OralMedicine and code 110; any other
            // template ends with operation null.
            switch (template_id) {
                case "79":
                    operation = new OralMedicine();
                    setTypeAndCookie(110, webView, url);
                    break;
            }
        } else if ("125".equals(project_id)) {
            // Project 125 maps template 14 to the main page and templates 78 and 79 to household
            // classes, with codes 140 to 142.
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(140, webView, url);
                    break;
                case "78":
                    operation = new HouseholdDeviceTest();
                    setTypeAndCookie(141, webView, url);
                    break;
                case "79":
                    operation = new HouseholdRepair();
                    setTypeAndCookie(142, webView, url);
                    break;
            }
        } else if ("45".equals(project_id)) {
            // Project 45 uses codes 101 to 108 across eight templates, each once; they are not in
            // label order, for example template 112 gets 105 while template 110 gets 104.
            switch (template_id) {
                case "87":
                    operation = new LogisticEquipment1();
                    setTypeAndCookie(101, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(102, webView, url);
                    break;
                case "112":
                    operation = new LogisticEquipment3();
                    setTypeAndCookie(105, webView, url);
                    break;
                case "110":
                    operation = new LogisticEquipment4();
                    setTypeAndCookie(104, webView, url);
                    break;
                case "92":
                    operation = new LogisticFreight1();
                    setTypeAndCookie(106, webView, url);
                    break;
                case "94":
                    operation = new LogisticStorage1();
                    setTypeAndCookie(103, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(107, webView, url);
                    break;
                case "106":
                    operation = new WebviewPage();
                    setTypeAndCookie(108, webView, url);
                    break;
            }
        } else if ("37".equals(project_id)) {
            // Project 37 is a mix: Account1 and Account2 for templates 14 and 1, a WebviewPage for
            // 109, one shared body for fourteen labels, and several cases sharing 215.
            switch (template_id) {
                case "14":
                    operation = new Account1();
                    setTypeAndCookie(15, webView, url);
                    break;
                case "109":
                    operation = new WebviewPage();
                    setTypeAndCookie(16, webView, url);
                    break;
                case "86":
                // The fourteen labels from 86 through 110 have no statements between them, so Java
                // falls through to the single body: any of them builds a WebViewPureUrlPage with
                // code 200.
                case "84":
                case "87":
                case "75":
                case "77":
                case "78":
                case "79":
                case "80":
                case "81":
                case "82":
                case "83":
                case "91":
                case "89":
                case "110":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(200, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(214, webView, url);
                    break;
                case "118":
                    // Template 118 sets code 215 without an operation, so the callback gets null;
                    // templates 1 and 85 pass the same 215 with Account2 and Web3dViewFlashPage.
                    setTypeAndCookie(215, webView, url);
                    break;
                case "1":
                    operation = new Account2();
                    setTypeAndCookie(215, webView, url);
                    break;
                case "85":
                    operation = new Web3dViewFlashPage();
                    setTypeAndCookie(215, webView, url);
                    break;
            }
        } else if ("36".equals(project_id)) {
            // Project 36 passes codes 30, 31, 32 and 46; template 80 gets 30 even though it is
            // listed after 34 and 73.
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(31, webView, url);
                    break;
                case "73":
                    operation = new ChineseFood73Page();
                    setTypeAndCookie(32, webView, url);
                    break;
                case "80":
                    operation = new ChineseFood80();
                    setTypeAndCookie(30, webView, url);
                    break;
                case "102":
                    operation = new WebviewPage();
                    setTypeAndCookie(46, webView, url);
                    break;
            }
        } else if ("99".equals(project_id)) {
            // Templates 14 and 78 of project 99 share 9914 with different operations; template 82
            // gets 9982, a code that project 56 also passes for its templates 78 and 77.
            switch (template_id) {
                case "82":
                    operation = new Animal82();
                    setTypeAndCookie(9982, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(9914, webView, url);
                    break;
                case "78":
                    operation = new Web3dViewSimplePage();
                    setTypeAndCookie(9914, webView, url);
                    break;
            }
        } else if ("2".equals(project_id)) {
            // Project 2 maps template 34 to code 14 and template 14 to code 13, the same two
            // numbers project 187 passes for CarUseAndRepair93 and Web3dViewMainPage.
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(14, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(13, webView, url);
                    break;
            }
        } else if ("47".equals(project_id)) {
            // Project 47 has two cases, 82 with Web3dViewChemicalPage and code 53, and 14 with the
            // main page and code 54.
            switch (template_id) {
                case "82":
                    operation = new Web3dViewChemicalPage();
                    setTypeAndCookie(53, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(54, webView, url);
                    break;
            }
        } else if ("35".equals(project_id)) {
            // Project 35 passes 20, 21 and 22 for its first three templates, then 320 and 321 for
            // the rest.
            switch (template_id) {
                case "81":
                    operation = new Web3dViewBuilding();
                    setTypeAndCookie(20, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(21, webView, url);
                    break;
                case "82":
                    operation = new Web3dViewChemicalPage();
                    setTypeAndCookie(22, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(320, webView, url);
                    break;
                case "85":
                    // Template 85 sets 321 and leaves operation null, while templates 80 and 70
                    // pass the same 321 with Web3dViewBuilding and Web3dViewMainPage.
                    setTypeAndCookie(321, webView, url);
                    break;
                case "80":
                    operation = new Web3dViewBuilding();
                    setTypeAndCookie(321, webView, url);
                    break;
                case "70":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(321, webView, url);
                    break;
            }
        } else if ("52".equals(project_id)) {
            // Labels 135, 136 and 140 fall through to one WebviewPage body with code 330;
            // templates 130 and 34 get 332 and 331.
            switch (template_id) {
                case "135":
                case "136":
                case "140":
                    operation = new WebviewPage();
                    setTypeAndCookie(330, webView, url);
                    break;
                case "130":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(332, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(331, webView, url);
                    break;
            }
        } else if ("131".equals(project_id)) {
            // Project 131 uses codes 48 to 52 for five templates, and several of its operation
            // classes also appear in project 35.
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(48, webView, url);
                    break;
                case "97":
                    operation = new Web3dViewP131P97Page();
                    setTypeAndCookie(49, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(50, webView, url);
                    break;
                case "82":
                    operation = new Web3dViewChemicalPage();
                    setTypeAndCookie(51, webView, url);
                    break;
                case "81":
                    operation = new Web3dViewBuilding();
                    setTypeAndCookie(52, webView, url);
                    break;
            }
        } else if ("84".equals(project_id)) {
            // Project 84 passes 260, 261, 264 and 263; code 260 is also passed by project 73 for
            // template 14.
            switch (template_id) {
                case "100":
                    operation = new BuildingCAD();
                    setTypeAndCookie(260, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(261, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(264, webView, url);
                    break;
                case "102":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(263, webView, url);
                    break;
            }
        } else if ("83".equals(project_id)) {
            // Codes are assigned out of label order: template 97 gets 193 and template 14 gets
            // 192.
            switch (template_id) {
                case "91":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(190, webView, url);
                    break;
                case "89":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(191, webView, url);
                    break;
                case "97":
                    operation = new Web3dViewRoad();
                    setTypeAndCookie(193, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(192, webView, url);
                    break;
            }
        } else if ("137".equals(project_id)) {
            // Projects 137, 141, 71, 73 and 162 each have one case; any other template under those
            // projects ends with operation null.
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(250, webView, url);
                    break;
            }
        } else if ("141".equals(project_id)) {
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(54, webView, url);
                    break;
            }
        } else if ("139".equals(project_id)) {
            // Project 139 passes 340 for template 34 and 341 for template 130; 340 is also used by
            // project 3 for template 40.
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(340, webView, url);
                    break;
                case "130":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(341, webView, url);
                    break;
            }
        } else if ("3".equals(project_id)) {
            // Labels 12, 29, 24, 28 and 34 fall into one body, Web3dViewElectricalPage with code
            // 312. Project 101 passes 312 too, for WebViewPureUrlPage under template 84.
            switch (template_id) {
                case "12":
                case "29":
                case "24":
                case "28":
                case "34":
                    operation = new Web3dViewElectricalPage();
                    setTypeAndCookie(312, webView, url);
                    break;
                case "40":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(340, webView, url);
                    break;
                case "35":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(335, webView, url);
                    break;
            }
        } else if ("154".equals(project_id)) {
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(15414, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(15434, webView, url);
                    break;
            }
        } else if ("4".equals(project_id)) {
            // All three templates of project 4 pass 11180, as the cases of project 111 also do.
            switch (template_id) {
                case "40":
                    operation = new WebviewPage();
                    setTypeAndCookie(11180, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(11180, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(11180, webView, url);
                    break;
            }
        } else if ("32".equals(project_id)) {
            // Project 32 passes 3288 and 3287 for templates 88 and 87, and 3273 for the other
            // eight.
            switch (template_id) {
                case "88":
                    operation = new Web3dviewClothingPage();
                    setTypeAndCookie(3288, webView, url);
                    break;
                case "87":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(3287, webView, url);
                    break;
                case "73":
                // Labels 73, 75, 77 and 79 share one WebViewPureUrlPage body through fall-through.
                case "75":
                case "77":
                case "79":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(3273, webView, url);
                    break;
                // Template 90 repeats the same WebViewPureUrlPage with 3273 as a separate case,
                // with the same result as the fall-through group just before it.
                case "90":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(3273, webView, url);
                    break;
                case "92":
                    operation = new Web3dViewChemicalPage();
                    setTypeAndCookie(3273, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(3273, webView, url);
                    break;
                case "91":
                    operation = new Web3dViewSimplePage();
                    setTypeAndCookie(3273, webView, url);
                    break;
            }
        } else if ("110".equals(project_id)) {
            // Projects 110, 112, 104 and 175 each map only two templates or fewer, so most
            // template ids under them end with operation null.
            switch (template_id) {
                case "85":
                    operation = new WebviewPage();
                    setTypeAndCookie(11085, webView, url);
                    break;
            }
        } else if ("112".equals(project_id)) {
            // Project 112 passes 230 and 231, and project 104 passes 240 and 241; both use the
            // code pairs in opposite label order.
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(230, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(231, webView, url);
                    break;
            }
        } else if ("104".equals(project_id)) {
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(240, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(241, webView, url);
                    break;
            }
        } else if ("175".equals(project_id)) {
            // 15678 is shared by projects 175, 161, 156 and 176, whatever the template.
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(15678, webView, url);
                    break;
                case "83":
                    operation = new ElectricityP175T83();
                    setTypeAndCookie(15678, webView, url);
                    break;
            }
        } else if ("71".equals(project_id)) {
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(360, webView, url);
                    break;
            }
        } else if ("73".equals(project_id)) {
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(260, webView, url);
                    break;
            }
        } else if ("162".equals(project_id)) {
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(370, webView, url);
                    break;
            }
        } else if ("161".equals(project_id)) {
            // Project 161 passes 15678 for both templates, so for this project only the operation
            // distinguishes them.
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(15678, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(15678, webView, url);
                    break;
            }
        } else if ("43".equals(project_id)) {
            // Project 43 maps nineteen templates. The first fourteen each pass a distinct code
            // between 26 and 42, and templates 113, 71, 79, 83 and 70 all pass 43.
            switch (template_id) {
                case "99":
                    operation = new Electricity99();
                    setTypeAndCookie(26, webView, url);
                    break;
                case "75":
                    operation = new Electricity75();
                    setTypeAndCookie(28, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(29, webView, url);
                    break;
                case "102":
                    operation = new Electricity102();
                    setTypeAndCookie(27, webView, url);
                    break;
                case "89":
                    operation = new Electricity89();
                    setTypeAndCookie(33, webView, url);
                    break;
                case "87":
                    operation = new Electricity87();
                    setTypeAndCookie(39, webView, url);
                    break;
                case "104":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(40, webView, url);
                    break;
                case "97":
                    operation = new Electricity97();
                    setTypeAndCookie(41, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(34, webView, url);
                    break;
                case "81":
                    operation = new Electricity81();
                    setTypeAndCookie(35, webView, url);
                    break;
                case "86":
                    operation = new Electricity86();
                    setTypeAndCookie(37, webView, url);
                    break;
                case "98":
                    operation = new Electricity98();
                    setTypeAndCookie(38, webView, url);
                    break;
                case "95":
                    operation = new Electricity95();
                    setTypeAndCookie(36, webView, url);
                    break;
                case "112":
                    operation = new Electricity112();
                    setTypeAndCookie(42, webView, url);
                    break;
                case "113":
                    operation = new Web3dViewExperiment();
                    setTypeAndCookie(43, webView, url);
                    break;
                // From here to the end of this switch every case passes 43, so the view type is
                // the same and only the operation class changes.
                case "71":
                    operation = new Electricity71();
                    setTypeAndCookie(43, webView, url);
                    break;
                case "79":
                    operation = new Electricity79();
                    setTypeAndCookie(43, webView, url);
                    break;
                case "83":
                    operation = new Electricity83();
                    setTypeAndCookie(43, webView, url);
                    break;
                case "70":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(43, webView, url);
                    break;
            }
        } else if ("40".equals(project_id)) {
            // Project 40 maps twenty templates, and the codes fall into four groups: 4081 for
            // templates 80 and 81, 13024 for 34 and 110, 38 for 93 and 114, and 13089 for the
            // other fourteen.
            switch (template_id) {
                case "80":
                    operation = new ElectricityP40T80();
                    setTypeAndCookie(4081, webView, url);
                    break;
                case "81":
                    // Electricity89 is also chosen for project 43 template 89, project 72 template
                    // 81, project 56 template 98, project 117 template 82 and project 123 template
                    // 89.
                    operation = new Electricity89();
                    setTypeAndCookie(4081, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(13024, webView, url);
                    break;
                case "110":
                    operation = new ElectricityP40T100();
                    setTypeAndCookie(13024, webView, url);
                    break;
                case "93":
                    operation = new ElectricityP40T93Page();
                    setTypeAndCookie(38, webView, url);
                    break;
                case "114":
                    operation = new ElectricityP40T114Page();
                    setTypeAndCookie(38, webView, url);
                    break;
                case "95":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "94":
                    operation = new ElectricityP40T94Page();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "112":
                    operation = new ElectricityP40T112Page();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "88":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "90":
                    operation = new ElectricityP40T90Page();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "118":
                    operation = new ElectricityP40T118Page();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "123":
                    operation = new ElectricityP40T123();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "119":
                    operation = new ElectricityP40T119Page();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "120":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "125":
                    operation = new HouseholdDeviceTest2();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "127":
                    operation = new HouseholdRepair2();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "71":
                    // Electricity33 is also chosen by project 1 for its template 33.
                    operation = new Electricity33();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "83":
                    operation = new ElectricityP40T83();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "99":
                    operation = new ElectricityP40T99();
                    setTypeAndCookie(13089, webView, url);
                    break;
            }
        } else if ("79".equals(project_id)) {
            // Project 79 passes 380 for every template except 101, which gets 382.
            switch (template_id) {
                case "101":
                    operation = new Web3dViewExperiment3();
                    setTypeAndCookie(382, webView, url);
                    break;
                case "102":
                    operation = new Web3dViewExperiment6();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewExperiment2();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "99":
                    operation = new ElectricityP79T99();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "90":
                    operation = new Electricity90();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "91":
                    operation = new Web3dViewExperiment5();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "106":
                    operation = new Electricity106();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "98":
                    operation = new Web3dViewExperiment4();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "108":
                    // Templates 98 and 108 repeat the same Web3dViewExperiment4 body with code 380
                    // as two separate cases.
                    operation = new Web3dViewExperiment4();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "81":
                    operation = new ElectricityP79T81();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "100":
                    operation = new ElectricalControlP79T100();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "82":
                    operation = new ElectricalControlP79T82();
                    setTypeAndCookie(380, webView, url);
                    break;
            }
        } else if ("81".equals(project_id)) {
            // Both templates of project 81 pass 81108.
            switch (template_id) {
                case "108":
                    operation = new ElectricityP81T108Page();
                    setTypeAndCookie(81108, webView, url);
                    break;
                case "110":
                    operation = new Electricity106();
                    setTypeAndCookie(81108, webView, url);
                    break;
            }
        } else if ("155".equals(project_id)) {
            // Project 155 passes 382 for templates 125, 127 and 34, 383 for 215 and 381 for 206.
            switch (template_id) {
                case "14":
                    // Template 14 assigns Web3dViewMainPage but makes no setTypeAndCookie call, so
                    // the view keeps whatever major type it had, no cookies are copied to the url,
                    // and mCookie keeps its previous value.
                    operation = new Web3dViewMainPage();
                    break;
                case "125":
                    operation = new HouseholdDeviceTest();
                    setTypeAndCookie(382, webView, url);
                    break;
                case "127":
                    operation = new HouseholdRepair();
                    setTypeAndCookie(382, webView, url);
                    break;
                case "215":
                    operation = new Web3dviewTheoryPage();
                    setTypeAndCookie(383, webView, url);
                    break;
                case "206":
                    operation = new ElectricityP155T206();
                    setTypeAndCookie(381, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(382, webView, url);
                    break;
            }
        } else if ("56".equals(project_id)) {
            // Project 56 passes 9982 for templates 78 and 77 and 9914 for the other four.
            switch (template_id) {
                case "78":
                    operation = new ElectricalP56T78();
                    setTypeAndCookie(9982, webView, url);
                    break;
                case "77":
                    operation = new Electricity75();
                    setTypeAndCookie(9982, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(9914, webView, url);
                    break;
                case "102":
                    operation = new Electricity102();
                    setTypeAndCookie(9914, webView, url);
                    break;
                case "98":
                    operation = new Electricity89();
                    setTypeAndCookie(9914, webView, url);
                    break;
                case "99":
                    operation = new ElectricityP99T56();
                    setTypeAndCookie(9914, webView, url);
                    break;
            }
        } else if ("121".equals(project_id)) {
            // Labels 83 and 91 fall through to Web3dviewPicking with 12279, the code project 122
            // passes with CA6140T79; the remaining six templates pass 380.
            switch (template_id) {
                case "83":
                case "91":
                    operation = new Web3dviewPicking();
                    setTypeAndCookie(12279, webView, url);
                    break;
                case "92":
                    operation = new Electronictech92();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "88":
                    operation = new ElectricityP121T88();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "89":
                    operation = new ElectricityP40T123();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "87":
                    operation = new ElectricityP121T87();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "84":
                    operation = new ElectricityP121T84();
                    setTypeAndCookie(380, webView, url);
                    break;
            }
        } else if ("72".equals(project_id)) {
            // All five templates of project 72 pass 7281.
            switch (template_id) {
                case "81":
                    operation = new Electricity89();
                    setTypeAndCookie(7281, webView, url);
                    break;
                case "80":
                    operation = new ElectricityP72T80Page();
                    setTypeAndCookie(7281, webView, url);
                    break;
                case "112":
                    operation = new Electricity75();
                    setTypeAndCookie(7281, webView, url);
                    break;
                case "93":
                    operation = new ElectricityP72T93Page();
                    setTypeAndCookie(7281, webView, url);
                    break;
                case "94":
                    operation = new ElectricityP72T94Page();
                    setTypeAndCookie(7281, webView, url);
                    break;
            }
        } else if ("156".equals(project_id)) {
            // Project 156 has one case, NetOfThings with 15678; project 31 also chooses
            // NetOfThings for its template 671.
            switch (template_id) {
                case "78":
                    operation = new NetOfThings();
                    setTypeAndCookie(15678, webView, url);
                    break;
            }
        } else if ("164".equals(project_id)) {
            // In each of the six cases the code is a literal made of 164 followed by the template
            // id, for example 16491 for template 91.
            switch (template_id) {
                case "91":
                    operation = new Web3dviewPicking();
                    setTypeAndCookie(16491, webView, url);
                    break;
                case "92":
                    operation = new Electronictech92();
                    setTypeAndCookie(16492, webView, url);
                    break;
                case "90":
                    operation = new Electronictech301();
                    setTypeAndCookie(16490, webView, url);
                    break;
                case "88":
                    operation = new ElectricityP164T88();
                    setTypeAndCookie(16488, webView, url);
                    break;
                case "85":
                    operation = new ElectricityP164T85();
                    setTypeAndCookie(16485, webView, url);
                    break;
                case "87":
                    operation = new ElectricityP164T87();
                    setTypeAndCookie(16487, webView, url);
                    break;
            }
        } else if ("59".equals(project_id)) {
            // Project 59 has one case, template 84 with ElectricityP59T84 and code 11085.
            switch (template_id) {
                case "84":
                    operation = new ElectricityP59T84();
                    setTypeAndCookie(11085, webView, url);
                    break;
            }
        } else if ("30".equals(project_id)) {
            // Templates 76 and 75 share ElectricityP30T76, and templates 77 and 84 share
            // ElectricityP30T77; all five cases pass 11085.
            switch (template_id) {
                case "76":
                    operation = new ElectricityP30T76();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "77":
                    operation = new ElectricityP30T77();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "75":
                    operation = new ElectricityP30T76();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "84":
                    operation = new ElectricityP30T77();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(11085, webView, url);
                    break;
            }
        } else if ("176".equals(project_id)) {
            // Both templates of project 176 pass 15678.
            switch (template_id) {
                case "79":
                    operation = new ElectricityP176T79();
                    setTypeAndCookie(15678, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(15678, webView, url);
                    break;
            }
        } else if ("1".equals(project_id)) {
            // Project 1 maps twenty-three templates, most to NC classes. Templates 14 and 51 pass
            // 45, 56 and 47 pass 2256 and 2247, 48 to 50 pass 23 to 25, and the remaining fifteen
            // pass 44.
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(45, webView, url);
                    break;
                case "56":
                    operation = new NC56Page();
                    setTypeAndCookie(2256, webView, url);
                    break;
                case "48":
                    operation = new NCPage();
                    setTypeAndCookie(23, webView, url);
                    break;
                case "49":
                    operation = new NC49();
                    setTypeAndCookie(24, webView, url);
                    break;
                case "50":
                    // NC49 is built for templates 49, 50, 34 and 25, with codes 24, 25, 44 and 44,
                    // so the same class gets different view types.
                    operation = new NC49();
                    setTypeAndCookie(25, webView, url);
                    break;
                case "47":
                    // NC35 serves template 47 with 2247 and template 35 with 44.
                    operation = new NC35();
                    setTypeAndCookie(2247, webView, url);
                    break;
                case "51":
                    operation = new NC51();
                    setTypeAndCookie(45, webView, url);
                    break;
                case "111":
                    operation = new CA6140T111();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "36":
                    operation = new Web3dViewPlayPage();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "27":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "19":
                    operation = new NC19();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "38":
                    operation = new NC38();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "23":
                    operation = new Nc23();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "22":
                    operation = new NC22();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "18":
                    operation = new NC18();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "33":
                    operation = new Electricity33();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "24":
                    operation = new NC24();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "34":
                    operation = new NC49();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "25":
                    operation = new NC49();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "30":
                    operation = new NC30();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "31":
                    operation = new NC31();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "35":
                    operation = new NC35();
                    setTypeAndCookie(44, webView, url);
                    break;
                case "64":
                    operation = new NC64();
                    setTypeAndCookie(44, webView, url);
                    break;
            }
        } else if ("41".equals(project_id)) {
            switch (template_id) {
                case "74":
                    operation = new NCPage();
                    setTypeAndCookie(4174, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(23, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(23, webView, url);
                    break;
                case "77":
                    operation = new NC77Page();
                    setTypeAndCookie(4177, webView, url);
                    break;
                case "75":
                    operation = new NC75Page();
                    setTypeAndCookie(4175, webView, url);
                    break;
                case "78":
                    operation = new NC78();
                    setTypeAndCookie(23, webView, url);
                    break;
                case "82":
                // Labels 82, 89, 91, 112, 110, 113 and 76 fall through to one WebViewPureUrlPage
                // body with code 23.
                case "89":
                case "91":
                case "112":
                case "110":
                case "113":
                case "76":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(23, webView, url);
                    break;
                case "93":
                    operation = new NC93Page();
                    setTypeAndCookie(4193, webView, url);
                    break;
                case "103":
                    operation = new NC56Page();
                    setTypeAndCookie(2256, webView, url);
                    break;
                case "108":
                    operation = new ElectricityP41T108();
                    setTypeAndCookie(41108, webView, url);
                    break;
                case "100":
                    // Template 100 passes 41108 and leaves operation null, so the callback
                    // receives null for this pair.
                    setTypeAndCookie(41108, webView, url);
                    break;
                case "101":
                    operation = new NC101();
                    setTypeAndCookie(41108, webView, url);
                    break;
                case "118":
                    operation = new Mould81();
                    setTypeAndCookie(41108, webView, url);
                    break;
                case "83":
                    operation = new NC83();
                    setTypeAndCookie(41108, webView, url);
                    break;
                case "70":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(41108, webView, url);
                    break;
                case "71":
                    operation = new ElectricityP41T71();
                    setTypeAndCookie(41108, webView, url);
                    break;
            }
        } else if ("38".equals(project_id)) {
            // Project 38 passes 17, 18 and 19; templates 78 and 74 share 19 with Mould81 and
            // WebViewPureUrlCADPage.
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(17, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(18, webView, url);
                    break;
                case "78":
                    operation = new Mould81();
                    setTypeAndCookie(19, webView, url);
                    break;
                case "74":
                    operation = new WebViewPureUrlCADPage();
                    setTypeAndCookie(19, webView, url);
                    break;
            }
        } else if ("75".equals(project_id)) {
            // Project 75 passes 280 and 281 for templates 89 and 81, and 282 for the other four.
            switch (template_id) {
                case "89":
                    operation = new MachineRepair89();
                    setTypeAndCookie(280, webView, url);
                    break;
                case "81":
                    operation = new MachineRepair81();
                    setTypeAndCookie(281, webView, url);
                    break;
                case "90":
                    operation = new MachineRepair90();
                    setTypeAndCookie(282, webView, url);
                    break;
                case "91":
                    operation = new NC51();
                    setTypeAndCookie(282, webView, url);
                    break;
                case "86":
                    operation = new Web3dViewPlayPage2();
                    setTypeAndCookie(282, webView, url);
                    break;
                case "87":
                    operation = new NC38b();
                    setTypeAndCookie(282, webView, url);
                    break;
            }
        } else if ("92".equals(project_id)) {
            // Template 84 repeats the pairing of project 41 template 93, NC93Page with 4193.
            switch (template_id) {
                case "78":
                    operation = new CA6140T78();
                    setTypeAndCookie(9278, webView, url);
                    break;
                case "84":
                    operation = new NC93Page();
                    setTypeAndCookie(4193, webView, url);
                    break;
                case "83":
                    operation = new NC77Page();
                    setTypeAndCookie(9283, webView, url);
                    break;
                case "80":
                    operation = new Web3dViewSimplePage();
                    setTypeAndCookie(9283, webView, url);
                    break;
            }
        } else if ("70".equals(project_id)) {
            // All four templates of project 70 pass 9278, the code project 92 passes for template
            // 78.
            switch (template_id) {
                case "80":
                    operation = new NCTechnologyP70T80Page();
                    setTypeAndCookie(9278, webView, url);
                    break;
                case "81":
                    operation = new NCTechnologyWebP70T81Page();
                    setTypeAndCookie(9278, webView, url);
                    break;
                case "82":
                    operation = new NCTechnologyP70T82Page();
                    setTypeAndCookie(9278, webView, url);
                    break;
                case "34":
                    operation = new NC56Page();
                    setTypeAndCookie(9278, webView, url);
                    break;
            }
        } else if ("78".equals(project_id)) {
            // Templates 81 and 80 share code 18 with different Mould classes, while templates 78
            // and 80 both build Mould78 with different codes.
            switch (template_id) {
                case "78":
                    operation = new Mould78();
                    setTypeAndCookie(17, webView, url);
                    break;
                case "81":
                    operation = new Mould81();
                    setTypeAndCookie(18, webView, url);
                    break;
                case "80":
                    operation = new Mould78();
                    setTypeAndCookie(18, webView, url);
                    break;
            }
        } else if ("152".equals(project_id)) {
            // Project 152 passes 270 to 272, choosing Mould78 for template 80 and Mould81 for
            // template 79.
            switch (template_id) {
                case "80":
                    operation = new Mould78();
                    setTypeAndCookie(270, webView, url);
                    break;
                case "79":
                    operation = new Mould81();
                    setTypeAndCookie(271, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(272, webView, url);
                    break;
            }
        } else if ("31".equals(project_id)) {
            // Every case of project 31 passes 9, so here only the operation varies with the
            // template.
            switch (template_id) {
                case "676":
                    operation = new NetSecurityPage();
                    setTypeAndCookie(9, webView, url);
                    break;
                case "678":
                    operation = new NetSecurity3Page();
                    setTypeAndCookie(9, webView, url);
                    break;
                case "14":
                    operation = new NetSecurity4();
                    setTypeAndCookie(9, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(9, webView, url);
                    break;
                case "141":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(9, webView, url);
                    break;
                case "145":
                    operation = new Web3dviewFaultPage();
                    setTypeAndCookie(9, webView, url);
                    break;
                case "683":
                    operation = new NetSecurity4();
                    setTypeAndCookie(9, webView, url);
                    break;
                case "1":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(9, webView, url);
                    break;
                case "673":
                    operation = new NetOrganizationPage();
                    setTypeAndCookie(9, webView, url);
                    break;
                case "363":
                    operation = new NetOrganizationPage();
                    setTypeAndCookie(9, webView, url);
                    break;
                case "671":
                    operation = new NetOfThings();
                    setTypeAndCookie(9, webView, url);
                    break;
                case "692":
                // The fifteen labels from 692 through 648 fall through to one WebviewPage body.
                case "144":
                case "689":
                case "680":
                case "686":
                case "697":
                case "701":
                case "700":
                case "705":
                case "369":
                case "639":
                case "596":
                case "653":
                case "643":
                case "648":
                    operation = new WebviewPage();
                    setTypeAndCookie(9, webView, url);
                    break;
            }
        } else if ("120".equals(project_id)) {
            // Every case of project 120 passes 10. NetSecurity4 serves templates 130 and 92, and
            // labels 129, 122, 123, 84, 86 and 88 fall through to WebviewPage.
            switch (template_id) {
                case "134":
                    operation = new NetOrganizationPage();
                    setTypeAndCookie(10, webView, url);
                    break;
                case "130":
                    operation = new NetSecurity4();
                    setTypeAndCookie(10, webView, url);
                    break;
                case "92":
                    operation = new NetSecurity4();
                    setTypeAndCookie(10, webView, url);
                    break;
                case "114":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(10, webView, url);
                    break;
                case "132":
                    operation = new NetSecurity3Page();
                    setTypeAndCookie(10, webView, url);
                    break;
                case "129":
                case "122":
                case "123":
                case "84":
                case "86":
                case "88":
                    operation = new WebviewPage();
                    setTypeAndCookie(10, webView, url);
                    break;
                case "117":
                    operation = new Web3dviewFaultPage();
                    setTypeAndCookie(10, webView, url);
                    break;
            }
        } else if ("130".equals(project_id)) {
            // Project 130 mixes codes shared with other projects, 13024, 13089 and 11978, with its
            // own 130141 and 130171.
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(13024, webView, url);
                    break;
                case "141":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(130141, webView, url);
                    break;
                case "89":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(13089, webView, url);
                    break;
                case "171":
                    operation = new NCTechnologyP130T171Page();
                    setTypeAndCookie(130171, webView, url);
                    break;
                case "79":
                    operation = new CA6140T79();
                    // 11978 is also passed by both templates of project 119 and by templates 78
                    // and 79 of project 113.
                    setTypeAndCookie(11978, webView, url);
                    break;
            }
        } else if ("119".equals(project_id)) {
            // Project 119 builds NC49 for template 78 and NC24 for template 79; both pass 11978.
            switch (template_id) {
                case "78":
                    operation = new NC49();
                    setTypeAndCookie(11978, webView, url);
                    break;
                case "79":
                    operation = new NC24();
                    setTypeAndCookie(11978, webView, url);
                    break;
            }
        } else if ("113".equals(project_id)) {
            // Labels 78 and 79 fall through to NC49 with 11978; template 14 passes 13024.
            switch (template_id) {
                case "78":
                case "79":
                    operation = new NC49();
                    setTypeAndCookie(11978, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(13024, webView, url);
                    break;
            }
        } else if ("91".equals(project_id)) {
            // Both templates of project 91 pass 9182, which project 100 also passes for template
            // 78.
            switch (template_id) {
                case "82":
                    operation = new NCTechnologyP91T82Page();
                    setTypeAndCookie(9182, webView, url);
                    break;
                case "81":
                    operation = new Web3dViewSimplePage();
                    setTypeAndCookie(9182, webView, url);
                    break;
            }
        } else if ("54".equals(project_id)) {
            switch (template_id) {
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(390, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(391, webView, url);
                    break;
            }
        } else if ("100".equals(project_id)) {
            // Project 100 builds NC49 with 11085 for template 82 and Web3dViewSimplePage with 9182
            // for template 78.
            switch (template_id) {
                case "82":
                    operation = new NC49();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "78":
                    operation = new Web3dViewSimplePage();
                    setTypeAndCookie(9182, webView, url);
                    break;
            }
        } else if ("111".equals(project_id)) {
            // Every case of project 111 passes 11180; labels 80 and 81 fall through to
            // WebViewPureUrlPage.
            switch (template_id) {
                case "80":
                case "81":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(11180, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(11180, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(11180, webView, url);
                    break;
                case "79":
                    operation = new NCP111T79Page();
                    setTypeAndCookie(11180, webView, url);
                    break;
            }
        } else if ("122".equals(project_id)) {
            // Project 122 passes 12279 for template 79 and 380 for template 14.
            switch (template_id) {
                case "79":
                    operation = new CA6140T79();
                    setTypeAndCookie(12279, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(380, webView, url);
                    break;
            }
        } else if ("58".equals(project_id)) {
            // Projects 58, 142 and 54 each map template 14 to Web3dViewMainPage with a code of
            // their own: 351, 14214 and 391.
            switch (template_id) {
                case "91":
                    operation = new ElectricalControlWelding();
                    setTypeAndCookie(350, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(351, webView, url);
                    break;
            }
        } else if ("142".equals(project_id)) {
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(14214, webView, url);
                    break;
            }
        } else if ("163".equals(project_id)) {
            // Labels 14, 70 and 112 fall through to one Web3dViewMainPage body with 16314.
            switch (template_id) {
                case "14":
                case "70":
                case "112":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(16314, webView, url);
                    break;
            }
        } else if ("42".equals(project_id)) {
            // Project 42 maps twenty-three templates to codes from 130 to 151, almost one code per
            // template; only templates 288 and 228 share 148.
            switch (template_id) {
                case "85":
                    operation = new Web3dview85();
                    setTypeAndCookie(150, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(151, webView, url);
                    break;
                case "77":
                    operation = new Web3dviewPicking();
                    setTypeAndCookie(131, webView, url);
                    break;
                case "78":
                    operation = new Electronictech78();
                    setTypeAndCookie(135, webView, url);
                    break;
                case "79":
                    operation = new Electronictech79();
                    setTypeAndCookie(132, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(133, webView, url);
                    break;
                case "285":
                    operation = new DeviceTest();
                    setTypeAndCookie(130, webView, url);
                    break;
                case "216":
                    operation = new Electricity216();
                    setTypeAndCookie(136, webView, url);
                    break;
                case "219":
                    operation = new ElectricityP42T219();
                    setTypeAndCookie(137, webView, url);
                    break;
                case "218":
                    operation = new Electricity218();
                    setTypeAndCookie(138, webView, url);
                    break;
                case "205":
                    operation = new Web3dviewTheoryPage2();
                    setTypeAndCookie(139, webView, url);
                    break;
                case "227":
                    operation = new WebViewPureUrlCADPage();
                    setTypeAndCookie(140, webView, url);
                    break;
                case "198":
                    operation = new Electricity198();
                    setTypeAndCookie(141, webView, url);
                    break;
                case "143":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(142, webView, url);
                    break;
                case "144":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(143, webView, url);
                    break;
                case "215":
                    operation = new Web3dviewTheoryPage();
                    setTypeAndCookie(144, webView, url);
                    break;
                case "206":
                    operation = new Electricity206();
                    setTypeAndCookie(145, webView, url);
                    break;
                case "286":
                    operation = new Electronictech286();
                    setTypeAndCookie(134, webView, url);
                    break;
                case "287":
                    operation = new Electronictech287();
                    setTypeAndCookie(146, webView, url);
                    break;
                case "213":
                    operation = new Electricity213();
                    setTypeAndCookie(147, webView, url);
                    break;
                case "288":
                    operation = new Electronictech288();
                    setTypeAndCookie(148, webView, url);
                    break;
                case "301":
                    operation = new Electronictech301();
                    setTypeAndCookie(149, webView, url);
                    break;
                case "228":
                    operation = new Electronictech228();
                    // Template 228 builds Electronictech228 but passes 148, the same code as
                    // template 288 with Electronictech288.
                    setTypeAndCookie(148, webView, url);
                    break;
            }
        } else if ("76".equals(project_id)) {
            // Project 76 passes 380 for template 108 and 382 for template 14.
            switch (template_id) {
                case "108":
                    operation = new Electricity108();
                    setTypeAndCookie(380, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(382, webView, url);
                    break;
            }
        } else if ("117".equals(project_id)) {
            // In each of the fourteen cases of project 117 the code is a literal made of 117
            // followed by the template id, for example 11782 for template 82.
            switch (template_id) {
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(11714, webView, url);
                    break;
                case "34":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(11734, webView, url);
                    break;
                case "78":
                    operation = new Web3dviewPicking();
                    setTypeAndCookie(11778, webView, url);
                    break;
                case "79":
                    operation = new Electronictech78();
                    setTypeAndCookie(11779, webView, url);
                    break;
                case "84":
                    operation = new Electronictech79();
                    setTypeAndCookie(11784, webView, url);
                    break;
                case "86":
                    operation = new Electronictech86();
                    setTypeAndCookie(11786, webView, url);
                    break;
                case "93":
                    operation = new Electricity75();
                    setTypeAndCookie(11793, webView, url);
                    break;
                case "90":
                    operation = new Web3dview85();
                    setTypeAndCookie(11790, webView, url);
                    break;
                case "94":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(11794, webView, url);
                    break;
                case "95":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(11795, webView, url);
                    break;
                case "96":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(11796, webView, url);
                    break;
                case "88":
                    operation = new Electronictech88();
                    setTypeAndCookie(11788, webView, url);
                    break;
                case "82":
                    operation = new Electricity89();
                    setTypeAndCookie(11782, webView, url);
                    break;
                case "83":
                    operation = new Electronictech83();
                    setTypeAndCookie(11783, webView, url);
                    break;
            }
        } else if ("12".equals(project_id)) {
            // Project 12 has one case, template 56 with Electronictech56 and code 1256.
            switch (template_id) {
                case "56":
                    operation = new Electronictech56();
                    setTypeAndCookie(1256, webView, url);
                    break;
            }
        } else if ("160".equals(project_id)) {
            // Both templates of project 160 pass 11085, but only template 79 assigns an operation.
            switch (template_id) {
                case "79":
                    operation = new WebviewPage();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "78":
                    // Template 78 sets the code and copies cookies while operation stays null from
                    // clearOldModel, so the callback receives null.
                    setTypeAndCookie(11085, webView, url);
                    break;
            }
        } else if ("123".equals(project_id)) {
            // Every case of project 123 passes 11085, and this switch has an explicit default.
            switch (template_id) {
                case "99":
                    operation = new ElectricityP123T99();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "89":
                    operation = new Electricity89();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "114":
                    operation = new ElectricityP123T114();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "75":
                    operation = new Electricity75();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "112":
                    operation = new ElectricalControlP123T112();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "115":
                    operation = new ElectricalControlP123T115();
                    setTypeAndCookie(11085, webView, url);
                    break;
                // The default does nothing, so an unlisted template here ends exactly as in the
                // switches that have no default: operation null and no setTypeAndCookie call.
                default:
                    break;
            }
        } else if ("135".equals(project_id)) {
            // Every case of project 135 passes 13534, so only the operation differs. Labels 34 and
            // 1 share Web3dViewTextSizePage, and the fifteen labels from 147 through 120 fall
            // through to WebViewPureUrlPage.
            switch (template_id) {
                case "34":
                case "1":
                    operation = new Web3dViewTextSizePage();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "147":
                case "132":
                case "151":
                case "150":
                case "113":
                case "114":
                case "111":
                case "103":
                case "105":
                case "106":
                case "107":
                case "108":
                case "118":
                case "117":
                case "120":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "128":
                    operation = new WebviewPage();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "86":
                    operation = new VirtualExperiment86();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "115":
                    operation = new TourismScenicExplain();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "109":
                    operation = new TourismMealTable();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "78":
                    operation = new Web3dviewPicking();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "79":
                    operation = new ElectronictechP135T79();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "80":
                    operation = new Electronictech79();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "84":
                    operation = new Web3dview84();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "104":
                    operation = new Web3dViewExperiment3();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "157":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "110":
                    operation = new WebViewTeachingUrlPage();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "125":
                    // Templates 125 and 155 pass 13534 without assigning an operation, so for
                    // these the callback receives null.
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "155":
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "93":
                    operation = new ElectricityP135T93();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "94":
                    operation = new ElectricityP135T94();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "95":
                    operation = new OralMedicine();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "152":
                    operation = new OralMedicine();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "141":
                    operation = new NC56Page();
                    setTypeAndCookie(13534, webView, url);
                    break;
                case "136":
                    operation = new CarUseAndRepair93();
                    setTypeAndCookie(13534, webView, url);
                    break;
            }
        } else if ("169".equals(project_id)) {
            // Every case of project 169 passes 11085; template 103 builds Bioengineering, as
            // project 179 does for template 79.
            switch (template_id) {
                case "103":
                    operation = new Bioengineering();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "14":
                    operation = new Web3dViewMainPage();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "104":
                    operation = new WebViewPureUrlPage();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "106":
                    operation = new ElectricityP169T106();
                    setTypeAndCookie(11085, webView, url);
                    break;
            }
        } else if ("80".equals(project_id)) {
            // Templates 79 and 78 run identical bodies, a new Cement with 11085.
            switch (template_id) {
                case "79":
                    operation = new Cement();
                    setTypeAndCookie(11085, webView, url);
                    break;
                case "78":
                    operation = new Cement();
                    setTypeAndCookie(11085, webView, url);
                    break;
            }
        }

        // Runs for every request that got past the throttle and the empty-json check, whether or
        // not a case matched, so the callback has to accept a null operation.
        if (modelInterface != null) {
            // The callback receives the same object that the static field holds, so a later
            // clearOldModel, for example from onPageStarted, releases the operation the callback
            // was given.
            modelInterface.getPracticeContentsInfo(practiceInfo, operation);
        }
    }

    /**
     * 释放旧的页面操作
     */
    public static void clearOldModel() {
        // The null check lets clearOldModel run any number of times; after the first call
        // operation is null and later calls do nothing.
        if (operation != null) {
            // release runs before the field is cleared, so the object is still reachable through
            // operation while it frees its resources.
            operation.release();
            // Setting the field to null means a second clearOldModel cannot call release on the
            // same object again.
            operation = null;
        }

    }


    /**
     * Applies the selected code and copies cookies from the page the view is showing to the url
     * about to be opened. webView must be non-null, since setMajorType and getContext are called
     * on it without a check.
     */
    private static void setTypeAndCookie(int typeCode, MyWebView webView, String url) {
        // The code goes to the view before any cookie work, so the view type is set even for a
        // null url.
        webView.setMajorType(typeCode);
        // CookieSyncManager.createInstance has to run before the getInstance call below, which
        // throws IllegalStateException if no instance was created; this first sync flushes pending
        // cookie changes before they are read.
        CookieSyncManager.createInstance(webView.getContext()).sync();
        CookieManager manager = CookieManager.getInstance();
        // Reads the cookies of the page the view is on now, not those of the new url, and keeps
        // them in the static mCookie; the value is null when that page has none.
        mCookie = manager.getCookie(webView.getUrl());
        if (url != null) {
            // Copies the current page's cookie string onto the new url, so a request to it carries
            // the same cookies. It is skipped for a null url.
            manager.setCookie(url, manager.getCookie(webView.getUrl()));//外链设置cookie
        }
        // The second sync pushes the copied cookie to storage right after setCookie, so it is not
        // left only in memory.
        CookieSyncManager.getInstance().sync();
    }


    /**
     * Single-method callback that receives the url of each accepted, non-empty request before any
     * page is chosen.
     */
    public interface ISetUrlListener {
        void onSetUrl(String param);
    }

    /**
     * Only one listener is held at a time. setUrl replaces any earlier one, and setting null stops
     * notifications, because the call site checks for null.
     */
    public static ISetUrlListener iSetUrlListener;

    /**
     * Stores the listener as given, with no null check.
     */
    public static void setUrl(ISetUrlListener iSetUrl) {
        iSetUrlListener = iSetUrl;
    }



    /**
     * 页面加载完毕时调用
     *
     * @param viewProject 网页视图
     * @param url         这个界面的路径
     */

    public static void onPageFinished(MyWebView viewProject, String url) {

    }


    /**
     * 加载新的资源
     *
     * @param viewProject 网页视图
     * @param url         资源的路径
     */

    public static void onLoadResource(MyWebView viewProject, String url) {

        // Only resource urls that contain ".php?" are examined further. url must be non-null,
        // because contains is called on it directly.
        if (url.contains(".php?")) {
            // The tag is the custom scheme prefix, then Contants.DONGLE_PORT, then "/?", joined
            // with nothing in between.
            String tag = "garvador://" + Contants.DONGLE_PORT + "/?";
            // Both conditions have to hold: a url containing ".php?" but not the tag changes
            // nothing, and neither does one that contains the tag but not ".php?".
            if (url.contains(tag)) {
                isLoadMainView = true;
                // replace removes every occurrence of the tag, not only a leading one, and trim
                // strips surrounding whitespace. For a url made of the tag followed by
                // "model.php?id=5", loadModelUrl becomes "model.php?id=5".
                loadModelUrl = url.replace(tag, "").trim();
            }

        }

    }


    /**
     * 当加载进度发生变化时调用
     *
     * @param view 网页视图
     */
    public static void onProgressChanged(WebView view) {

        // Called on every progress update of any page, but only the first update after a capture
        // does anything; later updates find the flag false until onLoadResource captures again.
        if (isLoadMainView) {
            // Loads the captured url in whichever view reported progress; the handoff goes through
            // static fields, so nothing ties this view to the one that loaded the resource.
            view.loadUrl(loadModelUrl);
            // The flag is cleared after loadUrl, so any later progress callback finds it false and
            // does not load the same url again.
            isLoadMainView = false;
        }
    }

    /**
     * 加载新的页面的时候调用，释放旧的页面操作
     *
     * @param viewProject 网页视图
     * @param url         这个界面的路径
     */
    public static void onPageStarted(MyWebView viewProject, String url) {

        // Every page start releases and clears the current operation, just as an accepted request
        // does, so no operation stays active across a navigation in the view.
        clearOldModel();
    }

}
