package com.garvador.padpanel;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvador.jniuibase.JniUIParamsBase;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The page's side of a pad panel, as MainActivity and the NC pages set it up: the container the
 * client puts its panel into, and a listener that records what the panel sends to the engine.
 */
public class PanelHost {

    public final List<Integer> actions = new ArrayList<Integer>();
    /**
     * Filled together with actions, so the same index gives an action and its value.
     */
    public final List<Object> values = new ArrayList<Object>();
    public final LinearLayout container;

    public PanelHost() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new LinearLayout(activity);
        activity.setContentView(container);
        // Registers the activity and container so the panels know where to add themselves.
        JniUIParamsBase.setAppParams(activity, container);
    }

    public OnPadPanelListener listener() {
        return new OnPadPanelListener() {
            @Override
            public void onAction(int action, Object o) {
                actions.add(action);
                values.add(o);
            }
        };
    }

    public void click(int id) {
        // Throws NullPointerException if no view with this id is in the container.
        container.findViewById(id).performClick();
    }

    public String text(int id) {
        return ((TextView) container.findViewById(id)).getText().toString();
    }

    public boolean shows(int id) {
        // True when the view is in the tree, whatever its visibility.
        return container.findViewById(id) != null;
    }

    /** Writes a program file where the panels list them (under the model folder). */
    public static File program(String folder, String name, String text) throws IOException {
        // MODEL_PATH and folder are joined with no separator added between them.
        File dir = new File(com.garvador.padpanel.utils.Contants.MODEL_PATH + folder);
        // The result is ignored; an existing folder is fine.
        dir.mkdirs();
        File file = new File(dir, name);
        // Overwrites any file of the same name.
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }
}
