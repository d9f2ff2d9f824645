package com.garvador.bean;

/**
 * 实物相关的bean
 * RightBean
 */

public class RightBean {
    /**
     * Display settings for the side panel.
     */
    public String BackgroundImage;
    public String VouchName;
    public String VouchID;
    
}
