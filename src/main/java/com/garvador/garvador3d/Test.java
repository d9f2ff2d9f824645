/*
 * Activity that only runs the default onCreate, with no layout or engine.
 */
package com.garvador.garvador3d;

import android.app.Activity;
import android.os.Bundle;

public class Test extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
