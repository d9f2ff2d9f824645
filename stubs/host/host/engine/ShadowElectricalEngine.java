/*
 * Host stand-in for the native electrical engine behind com.garvador.jni.ElectricalEngine (a
 * renderer that cannot run here). Robolectric instruments the class (robolectric.properties
 * instrumentedPackages), so its libraries load as no-ops and its natives return defaults; this
 * shadow answers only the calls the app needs to go on: initParam gives an engine handle other
 * than 0 (every guarded wrapper answers "no engine" on 0: GetStepByGroup gives null), and
 * jniGetStepByGroup answers an empty group, as an engine with no steps loaded has none. It draws
 * nothing and makes up no steps.
 */
package host.engine;

import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.garvador.jni.ElectricalEngine")
public class ShadowElectricalEngine {

    private static final AtomicLong lastHandle = new AtomicLong();

    @Implementation
    protected long initParam(long jlBrowseMode, long jlOperationMode, String jsWebRoot, String jsCourseDir, String jsWebServer,
            long jlWebPort, String jsFileName,
            String jsDongleID, String jsCourseID, long jlLanguage, long jlCourseType, long jlNewAlgorithm, long jlPosRequest,
            String jsUserID, String jsCarFileName,
            String jsScene, String jsElementsModelList) {
        return lastHandle.incrementAndGet();
    }

    @Implementation
    protected String[][] jniGetStepByGroup(long engineMain, int nId) {
        return new String[0][];
    }
}
