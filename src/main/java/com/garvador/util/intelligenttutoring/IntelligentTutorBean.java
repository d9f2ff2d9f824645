/*
 * Holds a type code, text content and an image URI.
 */
package com.garvador.util.intelligenttutoring;

public class IntelligentTutorBean {

    public int type;
    public String content;
    public String imgUri;
}
