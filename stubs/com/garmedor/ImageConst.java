// Stand-in for the host compare application: image keys.
package com.garmedor;

/**
 * Keys of the application's images.
 */
public final class ImageConst {

	public static final String XML_STRUCTURE = "xml_structure";

	private ImageConst() {
	}
}
