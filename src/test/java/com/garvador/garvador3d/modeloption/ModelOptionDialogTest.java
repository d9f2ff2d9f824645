/*
 * Robolectric tests drive ModelOptionDialog through its views and check what reaches its
 * IModelOptionListener. setUp shows the dialog and gives it a fourteen-entry currency array and a
 * nine-entry rendering array of "0". It then idles the main looper so the pager's pages exist, and
 * registers a listener that stores both arrays passed to onConfirm. The tests click checkboxes,
 * radio buttons, a seek bar and section headers, then read the arrays back. assertSame and the
 * direct reads of currency show that the dialog changes the very arrays passed to setData.
 */
package com.garvador.garvador3d.modeloption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvador.garvador3d.R;
import com.garvador.garvador3d.modeloption.widget.ExpandableLayout;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The model option dialog: settings changed on its pages come back on confirm. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModelOptionDialogTest {

    private ModelOptionDialog dialog;
    private String[] currency;
    /**
     * Both arrays from the last onConfirm, currency first; it stays null until txt_ok is clicked.
     */
    private String[][] confirmed;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the values ShowModel starts with
        currency = new String[]{String.valueOf(Color.parseColor("#ffffff")), String.valueOf(Color.parseColor("#ff0000")),
                "0", "50", "0", "0", "", "0", "0", "0", "0", "0", "0", "0"};
        // Index 8 of these nine entries is the one radio_pixel512 changes in the confirm test.
        String[] rendering = new String[9];
        Arrays.fill(rendering, "0");
        dialog = new ModelOptionDialog(activity);
        dialog.show();
        // Here the data is set after show; dataSetBeforeShowReachesThePages covers the opposite
        // order.
        dialog.setData(currency, rendering);
        // the pager lays its two pages out
        shadowOf(Looper.getMainLooper()).idle();
        dialog.setOptionListener(new ModelOptionDialog.IModelOptionListener() {
            @Override
            public void onConfirm(String[] currencyArray, String[] renderingArray) {
                // Keeps the array references themselves, so the test can compare identity with
                // currency.
                confirmed = new String[][]{currencyArray, renderingArray};
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Test
    public void settingsChangedOnThePagesComeBackOnConfirm() {
        // As the asserts below expect, cb_fps turns currency[4] from "0" to "1". radio_plane sets
        // currency[7] to "2" and puts the plane string in the nav label. radio_pixel512 sets
        // rendering[8] to "2".
        dialog.findViewById(R.id.cb_fps).performClick();
        dialog.findViewById(R.id.radio_plane).performClick();
        dialog.findViewById(R.id.radio_pixel512).performClick();
        assertEquals(dialog.getContext().getString(R.string.plane),
                ((TextView) dialog.findViewById(R.id.txt_nav_select)).getText().toString());

        // txt_ok both dismisses the dialog and fires onConfirm.
        dialog.findViewById(R.id.txt_ok).performClick();

        assertFalse(dialog.isShowing());
        assertSame(currency, confirmed[0]);
        assertEquals("1", confirmed[0][4]);
        assertEquals("2", confirmed[0][7]);
        assertEquals("2", confirmed[1][8]);
    }

    @Test
    public void aColourBarChangesOnlyItsChannel() {
        ((SeekBar) dialog.findViewById(R.id.bar_red)).setProgress(200);

        // The colour starts white, 0xffffff, so only red moves to 200 while green and blue stay at
        // 255. currency[0] holds the colour as a decimal int string.
        assertEquals(Color.rgb(200, 255, 255), Integer.parseInt(currency[0]));
    }

    @Test
    public void openingOneSectionClosesTheOthers() {
        ExpandableLayout nav = (ExpandableLayout) dialog.findViewById(R.id.nav_type_expand);
        ExpandableLayout speed = (ExpandableLayout) dialog.findViewById(R.id.control_speed_expand);
        ExpandableLayout console = (ExpandableLayout) dialog.findViewById(R.id.console_expand);
        // getChildAt(0) is each section's header; after clicking nav, then console, then speed,
        // only the last one stays open.
        nav.getChildAt(0).performClick();
        console.getChildAt(0).performClick();
        speed.getChildAt(0).performClick();

        assertTrue(speed.isOpened());
        assertFalse(nav.isOpened());
        assertFalse(console.isOpened());
    }

    @Test
    public void dataSetBeforeShowReachesThePages() {
        String[] rendering = new String[9];
        Arrays.fill(rendering, "0");
        // A second dialog on a fresh activity, this time with setData called before show.
        ModelOptionDialog early = new ModelOptionDialog(Robolectric.buildActivity(Activity.class).setup().get());
        early.setData(currency, rendering);
        early.show();
        // The pages are built only after the data arrived, so they must pick up the arrays the
        // dialog already holds.
        shadowOf(Looper.getMainLooper()).idle();

        early.findViewById(R.id.cb_fps).performClick();
        // The shared currency array from setUp is written, so the early data did reach the pages.
        assertEquals("1", currency[4]);
    }
}
