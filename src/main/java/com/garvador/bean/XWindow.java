/*
 * XStream mapping for an XWindow XML tree: the window's size, type and read-only flag are
 * attributes, and Layer and Extention children repeat directly beneath it. Each Layer holds
 * AbsolutlyLayout elements, which in turn hold ImageView and TextEdit elements; the position, size
 * and content of these are attributes kept as strings.
 */
package com.garvador.bean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("XWindow")
public class XWindow {

	/**
	 * All attribute values stay strings, so whoever reads Height, Width and the other
	 * numeric-looking values must parse them.
	 */
	@XStreamAsAttribute
	public String Height;
	@XStreamAsAttribute
	public String Width;
	@XStreamAsAttribute
	public String TypeID;
	@XStreamAsAttribute
	public String ReadOnly;
	
	/**
	 * Implicit collection: each Layer child element becomes one list entry, and the XML has no
	 * wrapping list element.
	 */
	@XStreamImplicit(itemFieldName = "Layer")
	public List<Layer> layerList;
	@XStreamImplicit(itemFieldName = "Extention")
	public List<Extention> extentionList;

	public static class Layer {
		@XStreamImplicit(itemFieldName = "AbsolutlyLayout")
		public List<AbsolutlyLayout> absolutlyLayoutList;
		@XStreamAsAttribute
		public String Transparence;
	}

	public static class AbsolutlyLayout {
		@XStreamImplicit(itemFieldName = "ImageView")
		public List<ImageView> imageViewList;
		@XStreamImplicit(itemFieldName = "TextEdit")
		public List<TextEdit> textEditList;
	}

	public static class TextEdit {
		@XStreamAsAttribute
		public String X;
		@XStreamAsAttribute
		public String Y;
		@XStreamAsAttribute
		public String Width;
		@XStreamAsAttribute
		public String Visibility;
		@XStreamAsAttribute
		public String Text;
		@XStreamAsAttribute
		public String TextSize;
		@XStreamAsAttribute
		public String TextColor;
		@XStreamAsAttribute
		public String InputID;
		@XStreamAsAttribute
		public String Height;
		@XStreamAsAttribute
		public String Font;
	}

	public static class Extention {
		@XStreamImplicit(itemFieldName = "DrawData")
		public List<DrawData> drawDataList;
	}

	public static class ImageView {
		@XStreamAsAttribute
		public String InputID;
		@XStreamAsAttribute
		public String Url;
		@XStreamAsAttribute
		public String Visibility;
		@XStreamAsAttribute
		public String Height;
		@XStreamAsAttribute
		public String Width;
		@XStreamAsAttribute
		public String X;
		@XStreamAsAttribute
		public String Y;
	}

	/**
	 * Declares no fields, so nothing inside a DrawData element is bound to it.
	 */
	public static class DrawData {

	}
}
