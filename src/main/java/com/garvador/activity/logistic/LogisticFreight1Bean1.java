/*
 * Holds one caption parsed by LogisticFreight1.getModelData: the raw action, the scene name and
 * file with their underscore prefix removed, and its ordered steps.
 */
package com.garvador.activity.logistic;

import java.util.List;

public class LogisticFreight1Bean1 {

    public String action;
    public String sceneName;//场景名称
    public String sceneWrl;//场景wrl
    public List<StepInfo> StepInfoList;

    public static class StepInfo {

        public String stepName;
        public String stepNode;
        public String stepOrder;
        public String stepType;
        public String stepDetail;
        public String stepValue;
    }
}
