/*
 * Maps a Table XML element for XStream. The TableName attribute holds the table's name, repeated
 * Row children (IsExist and Num attributes) go into rowList, and each Row's repeated Element
 * children (ColumnName and InputID attributes) go into elementList. Because the lists are
 * implicit, no wrapper element is expected. Every attribute stays a String, so numeric values such
 * as Num must be parsed by the caller.
 */
package com.garvador.activity.account;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Table")
public class Table {

    @XStreamImplicit(itemFieldName = "Row")
    public List<Row> rowList;

    @XStreamAsAttribute
    public String TableName;

    public static class Row {


        @XStreamAsAttribute
        public String IsExist;

        @XStreamAsAttribute
        public String Num;

        @XStreamImplicit(itemFieldName = "Element")
        public List<Element> elementList;
    }

    public static class Element {

        @XStreamAsAttribute
        public String ColumnName;

        @XStreamAsAttribute
        public String InputID;
    }
}
