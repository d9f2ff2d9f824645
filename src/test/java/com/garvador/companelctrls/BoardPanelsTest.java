/*
 * Builds the SMT board panels directly inside a bare Activity, with the plain Application in place
 * of the app's own. The tests click through the panels' views and check list counts, the chosen
 * board names, view visibility and warning toasts. One part covers choosing a board in ShowPanel
 * and confirming it. Another covers OptimizePanel: creating a setting from a chosen board and a
 * folder, and adding that setting to the right-hand list.
 */
package com.garvador.companelctrls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The SMT board panels: choosing a board in production design, building an optimise setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoardPanelsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume, so the panels have a live
        // context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void productionDesignListsBoardsAndTakesTheChosenOne() {
        ShowPanel panel = new ShowPanel(activity);
        // ShowPanel builds its view through createView, using an inflater from the activity.
        View view = panel.createView(LayoutInflater.from(activity));
        activity.setContentView(view);
        view.findViewById(R.id.rb_choose_board).performClick();
        // Runs whatever the click posted to the main looper before the board list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) view.findViewById(R.id.listView);

        // Ten boards are listed.
        assertEquals(10, list.getAdapter().getCount());
        // The board at position 3 is named file3, just as position 2 gives file2 further down.
        list.performItemClick(null, 3, 3);
        assertEquals("file3", ((TextView) view.findViewById(R.id.tv_choose_board_name)).getText().toString());

        // Confirming copies the chosen name into the board name field and hides the chooser.
        view.findViewById(R.id.tv_choose).performClick();
        assertEquals("file3", ((EditText) view.findViewById(R.id.et_board_name)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.choose_board).getVisibility());
    }

    @Test
    public void chooseWithoutABoardOnlyWarns() {
        ShowPanel panel = new ShowPanel(activity);
        View view = panel.createView(LayoutInflater.from(activity));
        // Opens the chooser and confirms at once, with no board picked.
        view.findViewById(R.id.rb_choose_board).performClick();
        view.findViewById(R.id.tv_choose).performClick();

        assertEquals("未选择基板", ShadowToast.getTextOfLatestToast());
        // The chooser stays open so that a board can still be picked.
        assertEquals(View.VISIBLE, view.findViewById(R.id.choose_board).getVisibility());
    }

    @Test
    public void chooseBoardDialogShowsItsLayout() {
        ChooseBoardDialog dialog = new ChooseBoardDialog(activity);
        dialog.show();

        // The dialog's content frame holds exactly one child, its inflated layout.
        assertEquals(1, ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void searchTappedTwiceShowsItsPanelOnce() {
        BoardJZBJPanel panel = new BoardJZBJPanel(activity);
        panel.findViewById(R.id.tv_ss).performClick();
        // A second tap on the same search button must not add a second panel.
        panel.findViewById(R.id.tv_ss).performClick();

        assertEquals(1, ((ViewGroup) panel.findViewById(R.id.flyt_contain)).getChildCount());
    }

    @Test
    public void optimiseSettingIsCreatedFromAChosenBoardAndAddedOnce() {
        OptimizePanel panel = new OptimizePanel(activity);
        activity.setContentView(panel);
        ListView left = (ListView) panel.findViewById(R.id.listView_left);
        ListView right = (ListView) panel.findViewById(R.id.listView_right);

        // Opens the create-setting form, then its left chooser, whose board list sits inside
        // choose_board.
        panel.findViewById(R.id.btn_create_setting).performClick();
        panel.findViewById(R.id.tv_left_choose).performClick();
        ListView boards = (ListView) panel.findViewById(R.id.choose_board).findViewById(R.id.listView);
        boards.performItemClick(null, 2, 2);
        // Picking position 2 shows file2 as the board on the right of the form.
        assertEquals("file2", ((TextView) panel.findViewById(R.id.tv_board_name_right)).getText().toString());
        ((EditText) panel.findViewById(R.id.et_save_setting)).setText("D:/boards");
        panel.findViewById(R.id.tv_save_setting).performClick();

        // After the save the left list holds three settings, and the form is hidden.
        assertEquals(3, left.getAdapter().getCount());
        assertEquals(View.GONE, panel.findViewById(R.id.llyt_create_setting).getVisibility());

        // adding the same setting a second time leaves one copy on the right
        left.performItemClick(null, 2, 2);
        panel.findViewById(R.id.btn_add).performClick();
        left.performItemClick(null, 2, 2);
        panel.findViewById(R.id.btn_add).performClick();
        // The duplicate add is dropped.
        assertEquals(1, right.getAdapter().getCount());
    }

    @Test
    public void settingWithoutAFolderIsRefused() {
        OptimizePanel panel = new OptimizePanel(activity);
        panel.findViewById(R.id.btn_create_setting).performClick();
        // Saves with the folder field still empty.
        panel.findViewById(R.id.tv_save_setting).performClick();

        assertEquals("基板文件夹路径不能为空!", ShadowToast.getTextOfLatestToast());
        // The form stays open after the refusal.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.llyt_create_setting).getVisibility());
    }
}
