/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.garvador.bean;

public class Web3dViewElevatorBean {
}
