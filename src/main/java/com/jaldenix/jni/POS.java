/*
 * Holds view positions read from a pos XML element and passes them to native code. XStream fills
 * ViewPosList from repeated ViewPos children, each with an id attribute and twelve float child
 * elements. set_Coordinate then sends the entries to putCoordinate in list order, with the handle
 * it is given.
 */
package com.jaldenix.jni;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("pos")
public class POS {
	/**
	 * ViewPos elements sit directly under pos with no wrapping list element.
	 */
	@XStreamImplicit(itemFieldName="ViewPos")
	public List<ViewPos> ViewPosList;

	public void set_Coordinate(long pJaldeNix)
	{
		// A pos element with no ViewPos children leaves the list null, so this returns without any
		// native call.
		if (ViewPosList == null)
			return;
		for (int i = 0; i < ViewPosList.size(); i++)
		{
			ViewPos ViewPosTemp = ViewPosList.get(i);
			putCoordinate(pJaldeNix, ViewPosTemp.id, ViewPosTemp.orig_x, ViewPosTemp.orig_y, ViewPosTemp.orig_z,
					ViewPosTemp.ortx_x, ViewPosTemp.ortx_y, ViewPosTemp.ortx_z,
					ViewPosTemp.orty_x, ViewPosTemp.orty_y, ViewPosTemp.orty_z,
					ViewPosTemp.ortz_x, ViewPosTemp.ortz_y, ViewPosTemp.ortz_z);
		}
	}
	public native int putCoordinate(long pJaldeNix, String id, float orig_x, float orig_y, float orig_z, float ortx_x,
			float ortx_y, float ortx_z, float orty_x, float orty_y, float orty_z,
			float ortz_x, float ortz_y, float ortz_z);
	public static class ViewPos{
		@XStreamAsAttribute
		public String id;
		/**
		 * Element names such as orig.x map onto these underscore fields; an element missing from
		 * the XML leaves its float at 0.
		 */
		@XStreamAlias("orig.x")
		public float orig_x;
		@XStreamAlias("orig.y")
		public float orig_y;
		@XStreamAlias("orig.z")
		public float orig_z;
		
		@XStreamAlias("ortx.x")
		public float ortx_x;
		@XStreamAlias("ortx.y")
		public float ortx_y;
		@XStreamAlias("ortx.z")
		public float ortx_z;
		
		@XStreamAlias("orty.x")
		public float orty_x;
		@XStreamAlias("orty.y")
		public float orty_y;
		@XStreamAlias("orty.z")
		public float orty_z;
		
		@XStreamAlias("ortz.x")
		public float ortz_x;
		@XStreamAlias("ortz.y")
		public float ortz_y;
		@XStreamAlias("ortz.z")
		public float ortz_z;
	}
	public native int test();
}
