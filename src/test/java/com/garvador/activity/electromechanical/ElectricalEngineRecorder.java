package com.garvador.activity.electromechanical;

import host.engine.ShadowElectricalEngine;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The electrical engine stand-in, also keeping the engines bound to a 3D view, the engines the buttons reach and the course directories, users and courses given. */
@Implements(className = "com.garvador.jni.ElectricalEngine")
public class ElectricalEngineRecorder extends ShadowElectricalEngine {

    /** Engine handle to the 3D view handle it was bound to. */
    static final Map<Long, Long> bound = new ConcurrentHashMap<>();
    /** Engine handles that reset viewpoint, validate, save wiring and load saved wiring reached. */
    static final List<Long> reached = new CopyOnWriteArrayList<>();
    /** The course directories the engines were started with. */
    static final List<String> courseDirs = new CopyOnWriteArrayList<>();
    /** The users and courses the engines were started with, each as user/course. */
    static final List<String> usersAndCourses = new CopyOnWriteArrayList<>();

    static void clear() {
        bound.clear();
        reached.clear();
        courseDirs.clear();
        usersAndCourses.clear();
    }

    @Override
    @Implementation
    protected long initParam(long jlBrowseMode, long jlOperationMode, String jsWebRoot, String jsCourseDir, String jsWebServer,
            long jlWebPort, String jsFileName,
            String jsDongleID, String jsCourseID, long jlLanguage, long jlCourseType, long jlNewAlgorithm, long jlPosRequest,
            String jsUserID, String jsCarFileName,
            String jsScene, String jsElementsModelList) {
        courseDirs.add(jsCourseDir);
        usersAndCourses.add(jsUserID + "/" + jsCourseID);
        return super.initParam(jlBrowseMode, jlOperationMode, jsWebRoot, jsCourseDir, jsWebServer, jlWebPort, jsFileName, jsDongleID,
                jsCourseID, jlLanguage, jlCourseType, jlNewAlgorithm, jlPosRequest, jsUserID, jsCarFileName, jsScene, jsElementsModelList);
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

    @Implementation
    protected boolean jniLoadConnectionHave(long engineMain) {
        reached.add(engineMain);
        return true;
    }
}
