/*
 * Robolectric tests of the oral medicine page, all built from the DATA template with a different
 * model folder each. The tests check that treatment is enabled only after the medical record is
 * confirmed. They check that only the chosen tool is accepted from the tool grid. They also check
 * that a wrong answer keeps the answer window open.
 */
package com.garvador.activity.oralmedicine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.PortalHost;
import com.garvador.activity.otherpages.OtherPagesTest;

import java.util.List;

import org.junit.Test;

public class OralMedicinePagesTest extends OtherPagesTest {

    /**
     * %s takes the model data. chosen names only m1, so "口镜" is the tool the page should accept
     * and "牙钻" the one it should refuse.
     */
    private static final String DATA = "{\"datalist\":{\"modelData\":%s,"
            + "\"wp\":[{\"modelid\":\"m1\",\"wrlname\":\"口镜\"},{\"modelid\":\"m2\",\"wrlname\":\"牙钻\"}],"
            + "\"assemble_step\":[{\"stepName\":\"检查\",\"comment\":\"患者右下牙疼痛三天\"}],"
            + "\"step_list_arr\":[[\"0\",\"0\",\"0\",\"a1\"]],\"chosen\":[\"m1\"]}}";

    @Test
    public void oralMedicineStartsTreatmentFromTheMedicalRecord() throws Exception {
        assertTrue(open("135", "95", String.format(DATA, model("oral95"))) instanceof OralMedicine);
        assertModelIn("oral95", R.id.container);
        // btn3 must stay disabled until the record popup's btn is pressed.
        assertFalse(host.panel().findViewById(R.id.btn3).isEnabled());
        click(R.id.btn1);
        assertTrue(host.popupShows(host.activity.getString(R.string.view_medical_records)));
        assertTrue(host.popupShows("患者右下牙疼痛三天"));
        host.popupView(R.id.btn).performClick();
        PortalHost.idle(50);
        assertTrue(host.panel().findViewById(R.id.btn3).isEnabled());
    }

    @Test
    public void oralMedicineListsTheRightToolsAndWarnsOfWrongOnes() throws Exception {
        open("135", "152", String.format(DATA, model("oral152")));
        click(R.id.btn2);
        windowCheckBox("口镜").setChecked(true);
        host.popupView(R.id.common_gridview_btn_commit).performClick();
        PortalHost.idle(50);
        assertTrue(host.shows("口镜"));
        click(R.id.btn2);
        windowCheckBox("牙钻").setChecked(true);
        host.popupView(R.id.common_gridview_btn_commit).performClick();
        PortalHost.idle(50);
        // A wrong tool is expected to raise the warning popup and stay off the panel.
        assertTrue(host.popupShows(host.activity.getString(R.string.Please_select_the_right_props)));
        assertFalse(host.shows("牙钻"));
    }

    @Test
    public void oralMedicineKeepsTheAnswerWindowWhileAnEarlierAnswerIsWrong() throws Exception {
        // The replace adds hintorpra and answer fields in front of comment in the single
        // assemble_step entry.
        open("135", "95", String.format(DATA, model("oral95a")).replace("\"comment\"", "\"hintorpra\":\"2\",\"answer\":\"甲[々“〃÷em]乙\",\"comment\""));
        ((Spinner) host.panel().findViewById(R.id.spinner)).setSelection(1);
        PortalHost.idle(50);
        // PortalHost.all returns the popup's fields in layout order, so index 0 is the first
        // answer field.
        List<EditText> answers = PortalHost.all(host.popupView(R.id.container), EditText.class);
        answers.get(0).setText("丙");
        answers.get(1).setText("乙");
        host.popupView(R.id.btn1).performClick();
        PortalHost.idle(50);
        // The first field holds "丙" and the second "乙", and the popup with the record must still
        // be shown after btn1 is pressed.
        assertTrue(host.popupShows("患者右下牙疼痛三天"));
    }
}
