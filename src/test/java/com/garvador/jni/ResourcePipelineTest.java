/*
 * Robolectric tests that the packed resource apk and the generated R classes agree. A layout
 * inflates with the expected view types. Its ids keep fixed numeric values in both
 * com.garvador.jni.R and com.garvador.R. rightclick4 applies a checkbox state stored before its
 * view exists.
 */
package com.garvador.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The resource apk that the build's aapt packs, as Robolectric loads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void inflatesLayoutThroughGeneratedR() {
        // Inflated with a null parent, so only the view tree itself is checked.
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.rightclick_linename, null);
        assertTrue(view.findViewById(R.id.linename_title) instanceof TextView);
        assertTrue(view.findViewById(R.id.linename_edit) instanceof EditText);
        assertTrue(view.findViewById(R.id.linename_btn_confirm) instanceof Button);
        assertTrue(view.findViewById(R.id.linename_btn_cancel) instanceof Button);
    }

    @Test
    public void keepsFirstCommitIds() {
        // the numbers src/main/java/com/garvador/jni/R.java gives
        assertEquals(0x7f04025f, R.layout.rightclick_linename);
        // These are the numbers the main-source R.java assigns; a repacked resource table with
        // other ids fails here.
        assertEquals(0x7f0e0a22, R.id.linename_btn_confirm);
        // The same layout id read from com.garvador.R must equal the jni package's value, so both
        // R classes resolve to one resource.
        assertEquals(0x7f04025f, com.garvador.R.layout.rightclick_linename);
    }

    @Test
    public void rightclick4ShowsTheFirstStoredCheckOnTheFirstBox() {
        JniUIParamsBase.setmContext(RuntimeEnvironment.getApplication());
        rightclick4 dialog = new rightclick4(1);
        // OnSetPullCheck is called through reflection with index 0 and true before any view
        // exists, so the dialog must hold the state until createView.
        ReflectionHelpers.callInstanceMethod(dialog, "OnSetPullCheck",
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, true));
        // mView is inflated by hand from getLayout(); createView then applies the stored check to
        // it.
        dialog.mView = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(dialog.getLayout(), null);
        dialog.createView();
        // Index 0 maps to cb1, and cb2 stays unchecked.
        assertTrue(((CheckBox) dialog.mView.findViewById(R.id.rightclick4_cb1)).isChecked());
        assertFalse(((CheckBox) dialog.mView.findViewById(R.id.rightclick4_cb2)).isChecked());
    }
}
