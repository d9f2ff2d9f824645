/*
 * Response model for the tool request: the tool and tool-model lists plus a picture entry.
 */
package com.garvador.activity.caruseandrepair;

import com.garvador.bean.ToolObject;

import java.util.List;

public class ToolBoxBean {
    public List<ToolObject> tool_info;
    public List<ToolObject> tool_model_info;

    public class PictureBean {
        public String no_tool_pic;

    }

    public PictureBean picture;

}
