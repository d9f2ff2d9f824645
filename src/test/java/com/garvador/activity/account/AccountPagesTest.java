/*
 * Tests two account pages opened through the shared page harness. Account1 switches its list
 * between vouchers and stamps with a spinner. Account2 lists the steps of its script and, in the
 * longest test, clears a voucher's stamps and then saves a typed summary. account2Data builds the
 * JSON Account2 is opened with. sql posts a statement to the local server's update.php in the same
 * form the pages use, so assertions read back what a page wrote.
 */
package com.garvador.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.garvador.R;
import com.garvador.accountanimation.AccountAnimation;
import com.garvador.activity.PortalHost;
import com.garvador.activity.otherpages.OtherPagesTest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/**
 * Uses the host, open, model, assertModelIn and until members inherited from OtherPagesTest.
 */
public class AccountPagesTest extends OtherPagesTest {

    @Test
    public void account1ListsVouchersThenStamps() throws Exception {
        // The "right" array feeds the voucher list and the "stamp" array feeds the stamp list;
        // only one of the two is on screen at a time.
        assertTrue(open("37", "14", "{\"datalist\":{\"jiaoben\":\"\",\"jiaobensession\":{\"userID\":\"3\",\"userType\":\"1\"},"
                + "\"update\":{\"param\":{\"contents_id\":\"300\"}},\"modelData\":" + model("acc14") + ","
                + "\"right\":[{\"VouchName\":\"收款凭证\"}],\"stamp\":[{\"StampName\":\"财务专用章\"}]}}") instanceof Account1);
        assertModelIn("acc14", R.id.container);
        assertTrue(host.shows("收款凭证"));
        // Before the spinner moves, only the voucher names are shown.
        assertFalse(host.shows("财务专用章"));
        ((Spinner) host.panel().findViewById(R.id.garvador_car_type1_sp)).setSelection(1);
        // Waits 50 ms so the selection change is handled before the next checks.
        PortalHost.idle(50);
        assertTrue(host.shows("财务专用章"));
        assertFalse(host.shows("收款凭证"));
    }

    @Test
    public void account2ListsTheStepsOfItsScript() throws Exception {
        // "acc1" names the model directory that assertModelIn expects inside R.id.container.
        assertTrue(open("37", "1", account2Data("acc1")) instanceof Account2);
        assertModelIn("acc1", R.id.container);
        assertTrue(host.shows(host.activity.getString(R.string.please_select_jump_step)));
        Spinner spinner = (Spinner) host.panel().findViewById(R.id.spinner);
        // The script "1_填制凭证;a@2_审核凭证;b" holds two '@'-separated steps, yet the spinner has 3
        // entries. The second step's name, the text between '_' and ';', must therefore sit at
        // position 2.
        assertEquals(3, spinner.getCount());
        assertEquals("审核凭证", spinner.getItemAtPosition(2));
    }

    @Test
    public void account2ClearsTheStampsOfTheVoucherTheAnimationOpens() throws Exception {
        // Seeds one stamp row for user u1 and contents 300: voucher '5' carries stamp 7 at (40,
        // 20). tb_voucher starts empty, so the only summary row comes from the page's own saves.
        host.put("db/schema.sql", "CREATE TABLE tb_aVoucherStampInfo(user_id VARCHAR(20), user_type VARCHAR(5), contents_id INT,"
                + " orders VARCHAR(5), ifexpriment VARCHAR(5), VouchID VARCHAR(10), stamp_id INT, pos_x INT, pos_y INT);\n"
                + "CREATE TABLE tb_astamp(StampID INT, FileName VARCHAR(50));\n"
                + "CREATE TABLE tb_voucher(user_id VARCHAR(20), user_type VARCHAR(5), contents_id INT, orders VARCHAR(5),"
                + " ifexperiment VARCHAR(5), summary VARCHAR(50));\n"
                + "INSERT INTO tb_astamp VALUES(7, 'stamp7.png');\n"
                + "INSERT INTO tb_aVoucherStampInfo VALUES('u1', '1', 300, '1', '0', '5', 7, 40, 20);\n");
        // The QueryHelper answer names the stylesheet v5.xsl, which the page then loads from
        // xsl_files/v5.php.
        host.put("new_caiwuhuiji/QueryHelper.php", "v5.xsl");
        // The window has a background layer and a second layer holding the stamp image at the
        // seeded (40, 20) and a text field with InputID e1.
        host.put("new_caiwuhuiji/xsl_files/v5.php", "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                + "<xsl:template match=\"/\"><XWindow Width=\"400\" Height=\"300\"><Layer><AbsolutlyLayout>"
                + "<ImageView X=\"0\" Y=\"0\" Width=\"400\" Height=\"300\" Url=\"bg5.png\" Visibility=\"TRUE\"/>"
                + "</AbsolutlyLayout></Layer><Layer><AbsolutlyLayout>"
                + "<ImageView X=\"40\" Y=\"20\" Width=\"60\" Height=\"60\" Url=\"stamp7.png\" Visibility=\"TRUE\"/>"
                + "<TextEdit InputID=\"e1\" X=\"120\" Y=\"100\" Width=\"200\" Height=\"30\" Text=\"\" TextSize=\"14\""
                + " TextColor=\"#000000\" Visibility=\"TRUE\"/>"
                + "</AbsolutlyLayout></Layer></XWindow></xsl:template></xsl:stylesheet>");
        // Maps field e1 to the summary column of row 1 in tb_voucher.
        host.put("new_caiwuhuiji/Query_data.php", "<Table TableName=\"tb_voucher\"><Row Num=\"1\">"
                + "<Element ColumnName=\"summary\" InputID=\"e1\"/></Row></Table>");
        Object page = open("37", "1", account2Data("acc1b"));
        // Confirms the seeded stamp row exists before anything is cleared.
        assertEquals("[{\"n\":\"1\"}]", sql("SELECT COUNT(*) AS n FROM tb_aVoucherStampInfo"));
        // the engine reports the voucher window its animation reached
        AccountAnimation animation = ReflectionHelpers.getField(page, "mAccountAnimation");
        // The 300 and 5 passed here match the seeded row's contents_id and VouchID.
        animation.GetXWindowKey(1, 1, 300, 1, 5, 0);
        // The popup appears asynchronously, so the test polls for its clear button before clicking
        // it.
        until(() -> host.popupView(R.id.account_xml_btn3) != null);
        host.popupView(R.id.account_xml_btn3).performClick();
        // Polls because the delete reaches the database through an HTTP request.
        until(() -> "[{\"n\":\"0\"}]".equals(sql("SELECT COUNT(*) AS n FROM tb_aVoucherStampInfo")));
        // clearing saved the emptied voucher too; "保存并关闭" replaces it with the one typed in
        until(() -> "[{\"summary\":\"\"}]".equals(sql("SELECT summary FROM tb_voucher")));
        // The first EditText in the popup is the e1 field from the stylesheet.
        PortalHost.first(host.popupView(R.id.account_ll_container), EditText.class).setText("收到货款");
        host.popupView(R.id.account_xml_btn1).performClick();
        // A single row holding the new text shows the save replaced the emptied summary rather
        // than adding a second row.
        until(() -> "[{\"summary\":\"收到货款\"}]".equals(sql("SELECT summary FROM tb_voucher")));
    }

    /**
     * userid u1 and pageID 300 match the seeded stamp row. dir picks which model the page loads.
     */
    private String account2Data(String dir) throws Exception {
        return "{\"datalist\":{\"jiaoben\":{\"jiaoben\":\"1_填制凭证;a@2_审核凭证;b\",\"userid\":\"u1\",\"pageID\":\"300\"},"
                + "\"update1\":{\"url\":\"http://www.courseware.example/update.php\",\"param\":{\"contents_id\":\"300\",\"statue\":\"1\"}},"
                + "\"modelData\":" + model(dir) + "}}";
    }

    /** Runs SQL on the stand-in's database as the account pages send it; the answer. */
    private String sql(String cmd) throws Exception {
        // Proxy.NO_PROXY sends the request straight to the local server on the port that
        // host.server reports.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + host.server.getPort() + "/update.php")
                .openConnection(Proxy.NO_PROXY);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        // The SQL is URL-encoded, so its spaces, quotes and '=' survive the form body.
        out.write(("cmd=" + URLEncoder.encode(cmd, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        out.close();
        InputStream in = connection.getInputStream();
        // With the "\\A" delimiter the whole response is one token, a JSON array of row objects
        // such as [{"n":"1"}]. An empty body would make next() throw NoSuchElementException.
        String answer = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        return answer;
    }
}
