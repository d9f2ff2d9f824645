/*
 * Maps an XWindow XML document for XStream. The root's ReadOnly, Width, Height and TypeID
 * attributes become String fields. Layer children each hold AbsolutlyLayout blocks, which in turn
 * hold ImageView, TextEdit and MoneyEdit elements whose placement and styling attributes are all
 * kept as Strings. Extention children hold DrawData elements. All lists are implicit, so child
 * elements sit directly under their parent, and a parent with no such children leaves its list
 * null.
 */
package com.garvador.activity.account;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("XWindow")
public class XWindow {

    @XStreamImplicit(itemFieldName = "Layer")
    public List<Layer> layerList;

    @XStreamImplicit(itemFieldName = "Extention")
    public List<Extention> extentionList;

    /**
     * Stored exactly as written in the XML; numbers such as Width and Height are not parsed here.
     */
    @XStreamAsAttribute
    public String ReadOnly;

    @XStreamAsAttribute
    public String Width;

    @XStreamAsAttribute
    public String Height;

    @XStreamAsAttribute
    public String TypeID;

    public static class Layer {

        @XStreamImplicit(itemFieldName = "AbsolutlyLayout")
        public List<AbsolutlyLayout> absolutlyLayoutList;

        @XStreamAsAttribute
        public String Transparence;
    }

    /**
     * XStream collects each implicit list by element name, so the interleaving of ImageView,
     * TextEdit and MoneyEdit inside one layout is not kept, only the order within each kind.
     */
    public static class AbsolutlyLayout {

        @XStreamImplicit(itemFieldName = "ImageView")
        public List<ImageView> imageViewList;

        @XStreamImplicit(itemFieldName = "TextEdit")
        public List<TextEdit> textEditList;

        @XStreamImplicit(itemFieldName = "MoneyEdit")
        public List<MoneyEdit> moneyEditList;
    }

    /**
     * This nested class shares its simple name with android.widget.ImageView, so code that imports
     * both must write XWindow.ImageView.
     */
    public static class ImageView {

        @XStreamAsAttribute
        public String InputID;

        @XStreamAsAttribute
        public String X;

        @XStreamAsAttribute
        public String Y;

        @XStreamAsAttribute
        public String Width;

        @XStreamAsAttribute
        public String Height;

        @XStreamAsAttribute
        public String Url;

        @XStreamAsAttribute
        public String Visibility;
    }

    public static class TextEdit {

        @XStreamAsAttribute
        public String InputID;

        @XStreamAsAttribute
        public String X;

        @XStreamAsAttribute
        public String Y;

        @XStreamAsAttribute
        public String Width;

        @XStreamAsAttribute
        public String Height;

        @XStreamAsAttribute
        public String Text;

        @XStreamAsAttribute
        public String TextSize;

        @XStreamAsAttribute
        public String TextColor;

        @XStreamAsAttribute
        public String Visibility;

        @XStreamAsAttribute
        public String Font;
    }

    /**
     * Carries every TextEdit attribute plus RMBSymbol and TextSpace. There is no shared base
     * class, so a change to a common attribute has to be made in both classes.
     */
    public static class MoneyEdit {

        @XStreamAsAttribute
        public String InputID;

        @XStreamAsAttribute
        public String X;

        @XStreamAsAttribute
        public String Y;

        @XStreamAsAttribute
        public String Width;

        @XStreamAsAttribute
        public String Height;

        @XStreamAsAttribute
        public String Text;

        @XStreamAsAttribute
        public String TextSize;

        @XStreamAsAttribute
        public String TextColor;

        @XStreamAsAttribute
        public String Visibility;

        @XStreamAsAttribute
        public String Font;

        @XStreamAsAttribute
        public String RMBSymbol;

        @XStreamAsAttribute
        public String TextSpace;
    }

    public static class Extention {
        @XStreamImplicit(itemFieldName = "DrawData")
        public List<DrawData> drawDataList;
    }

    /**
     * Has no fields, so XStream keeps no data from a DrawData element beyond its presence and
     * count in drawDataList.
     */
    public static class DrawData {
    }
}
