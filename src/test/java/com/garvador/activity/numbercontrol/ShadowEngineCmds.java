package com.garvador.activity.numbercontrol;

import com.garvador.GarvaDorEngineEx;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records the process commands and rotations that the pages' engines are sent (the engine is a stand-in). */
@Implements(GarvaDorEngineEx.class)
public class ShadowEngineCmds {

    public static final List<Short> CMDS = new ArrayList<>();
    public static final List<String> ROTATIONS = new ArrayList<>();

    @Implementation
    public int putProcessCmd(short a) {
        CMDS.add(a);
        // Every recorded call returns 0 as the engine's result.
        return 0;
    }

    @Implementation
    public int SetRotation(long t, float angle) {
        ROTATIONS.add(t + " " + angle);
        return 0;
    }

    /** The last command sent, or -1. */
    public static int last() {
        // -1 means an empty list. Commands are shorts widened to int, so a sent -1 would read the
        // same.
        return CMDS.isEmpty() ? -1 : CMDS.get(CMDS.size() - 1);
    }
}
