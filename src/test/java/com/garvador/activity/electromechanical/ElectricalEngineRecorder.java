package com.garvador.activity.electromechanical;

import host.engine.ShadowElectricalEngine;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The electrical engine stand-in, also keeping the engines bound to a 3D view and the engines the buttons reach. */
@Implements(className = "com.garvador.jni.ElectricalEngine")
public class ElectricalEngineRecorder extends ShadowElectricalEngine {

    /** Engine handle to the 3D view handle it was bound to. */
    static final Map<Long, Long> bound = new ConcurrentHashMap<>();
    /** Engine handles that reset viewpoint, validate and save wiring reached. */
    static final List<Long> reached = new CopyOnWriteArrayList<>();

    static void clear() {
        bound.clear();
        reached.clear();
    }

    @Implementation
    protected int OnInitDialog(long engineMain, long garvaDor3D) {
        bound.put(engineMain, garvaDor3D);
        return 0;
    }

    @Implementation
    protected boolean ResetViewpoint(long engineMain) {
        reached.add(engineMain);
        return true;
    }

    @Implementation
    protected boolean ValidateFinally(long engineMain) {
        reached.add(engineMain);
        return true;
    }

    @Implementation
    protected boolean saveConnections(long engineMain) {
        reached.add(engineMain);
        return true;
    }
}
