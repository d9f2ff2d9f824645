/*
 * Electrical values of a component kept as strings: voltage, current, resistance, capacitance, two
 * measurements and a standard id.
 */
package com.garvador.bean;

public class Electronicinfo {
    public String id;
    public String voltage;
    public String current;//电流
    public String resistant;//电阻
    public String capacitance;//电容
    public String measure1;
    public String measure2;
    public String standard_id;//元器件id
}
