/*
 * Serializable trio of strings: a background image plus VouchName and VouchID.
 */
package com.garvador.bean;

import java.io.Serializable;

/**
 * 实物相关的bean
 * RightBean
 */

public class RightBean implements Serializable {
    public String BackgroundImage;
    public String VouchName;
    public String VouchID;
    
}
