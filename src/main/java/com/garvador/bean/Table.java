/*
 * Table layout tree: a named table holds rows, and each row lists elements that pair a column name
 * with an input id.
 */
package com.garvador.bean;

import java.util.List;

public class Table {
    public String TableName;

    public List<Row> RowList;


    public static class Row {
        public String Num;
        public String IsExist;
        public List<Element> ElementList;
    }

    public static class Element {
        public String ColumnName;
        public String InputID;
    }
}
