package com.garvador.activity.numbercontrol;

/** The NC pages' model data. */
class NcViews {

    /** Model data as the courseware gives it (the engine reads these numbers), of a machine system type. */
    static String model(String systemType) {
        // A null systemType leaves the SystemType field out. MODEL is that form, for pages that do
        // not read a system type.
        return "{\"WebRoot\":\"nc\",\"WebPort\":\"80\",\"PlayMode\":\"0\",\"BrowseMode\":\"1\",\"OperationMode\":\"0\",\"WebDlgMode\":\"0\",\"TemplateMode\":\"0\""
                + (systemType == null ? "" : ",\"SystemType\":\"" + systemType + "\"") + "}";
    }

    static final String MODEL = model(null);
}
