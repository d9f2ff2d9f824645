package com.garvador.activity.caruseandrepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.garvador.R;
import com.garvador.activity.PortalHost;
import com.garvador.activity.otherpages.OtherPagesTest;
import com.garvador.util.Contants;

import java.io.File;

import org.junit.Test;

public class CarUseAndRepairPagesTest extends OtherPagesTest {

    @Test
    public void coatingPageLoadsTheModelOfTheChosenCar() throws Exception {
        host.put("coat/4e77021f4f60f.wrl", "#VRML V2.0 utf8\n");
        assertTrue(open("39", "80", "{\"datalist\":{\"modelData\":" + model("coat") + "}}") instanceof CarPracticeCoatingPage);
        assertTrue(new File(Contants.MODEL_PATH + "coat/m.wrl").isFile());
        ((Spinner) host.panel().findViewById(R.id.garvador_car_type1_sp)).setSelection(1);
        PortalHost.idle(50);
        assertTrue(host.shows("越野车一"));
        ((Spinner) host.panel().findViewById(R.id.garvador_car_type2_sp)).setSelection(1);
        until(() -> new File(Contants.MODEL_PATH + "coat/4e77021f4f60f.wrl").isFile());
    }

    @Test
    public void carUseAndRepair78ShowsItsOperationTip() throws Exception {
        assertTrue(open("39", "78", "{\"datalist\":{\"model\":{\"modelData\":" + model("use78") + "},"
                + "\"url\":{\"caozuotishi\":\"http://www.courseware.example/tip78.html\"}}}") instanceof CarUseAndRepair78);
        assertModelIn("use78", R.id.car_use_and_repair78_container);
        click(R.id.car_use_and_repair78_operation_tip);
        assertTrue(host.popupShows(host.activity.getString(R.string.garvador_operation_tip)));
        assertEquals("http://www.courseware.example/tip78.html", host.popupUrl());
    }

    @Test
    public void carUseAndRepair85ListsItsStepsAndShowsItsDescription() throws Exception {
        assertTrue(open("39", "85", "{\"datalist\":{\"model\":{\"modelData\":" + model("use85") + "},\"toollist\":[],"
                + "\"assemble_info_list\":[{\"assemble_step_name\":\"检查机油\"}],\"miaoshu\":\"%E6%9C%BA%E6%B2%B9%3Cb%3E\"}}")
                instanceof CarUseAndRepair85);
        assertModelIn("use85", R.id.car_use_and_repair85_container);
        assertTrue(host.shows("检查机油"));
        click(R.id.car_use_and_repair85_btn1);
        assertEquals("机油<b>", windowWebHtml());
        click(R.id.car_use_and_repair85_btn2);
        assertEquals(host.activity.getString(R.string.delete_multimeter), text(R.id.car_use_and_repair85_btn2));
        click(R.id.car_use_and_repair85_btn2);
        assertEquals(host.activity.getString(R.string.multimeter), text(R.id.car_use_and_repair85_btn2));
    }

    @Test
    public void carUseAndRepair93StartsWithManualOperation() throws Exception {
        assertTrue(open("39", "93", "{\"datalist\":{\"model\":{\"modelData\":" + model("use93")
                + "},\"images\":{},\"api_urls\":{}}}") instanceof CarUseAndRepair93);
        assertModelIn("use93", R.id.container);
        assertTrue(host.shows("手动操作"));
    }

    @Test
    public void carUseAndRepair99OpensItsRepairBook() throws Exception {
        host.put("book/99.pdf", "%PDF-1.4\n");
        assertTrue(open("39", "99", "{\"datalist\":{\"modelData\":" + model("use99") + ",\"images\":{},\"api_urls\":{},"
                + "\"url\":{\"pdf\":\"http://www.courseware.example/book/99.pdf\"}}}") instanceof CarUseAndRepair99);
        assertModelIn("use99", R.id.car_use_and_repair99_container);
        assertTrue(host.shows("手动操作"));
        click(R.id.car_use_and_repair99_repair_book);
        until(() -> shadowOf(host.activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals("application/pdf", intent.getType());
    }

    @Test
    public void carUseAndRepair100ShowsItsStepsAndTheMultimeter() throws Exception {
        assertTrue(open("39", "100", "{\"datalist\":{\"modelData\":" + model("use100") + ",\"images\":{},\"api_urls\":{},"
                + "\"stepinfo\":[{\"assemble_step_name\":\"断开电源\"}]}}") instanceof CarUseAndRepair100);
        assertModelIn("use100", R.id.container);
        click(R.id.car_use_and_repair100_step);
        assertEquals(host.activity.getString(R.string.hide_step), text(R.id.car_use_and_repair100_step));
        assertTrue(host.popupShows("断开电源"));
        click(R.id.car_use_and_repair100_multimeter);
        assertEquals(host.activity.getString(R.string.delete_multimeter), text(R.id.car_use_and_repair100_multimeter));
    }
}
