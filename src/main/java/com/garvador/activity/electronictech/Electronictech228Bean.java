/*
 * Server response for Electronictech228: operateIllustrate text plus the ModelData under object
 * that the page forwards as its model parameters.
 */
package com.garvador.activity.electronictech;

import com.garvador.bean.ModelData;

public class Electronictech228Bean {

    public String operateIllustrate;
    public ModelData object;

}
