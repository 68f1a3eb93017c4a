// Stand-in for the host compare application: its images. There is no art: each key gets a blank placeholder.
package com.garmedor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * The application's images, one per key.
 */
public final class ImageCache {

	private static final Map<String, Image> IMAGES = new HashMap<>();

	private ImageCache() {
	}

	/** Returns the image of a key: a blank 16x16 placeholder. */
	public static Image getImage(final String key) {
		return IMAGES.computeIfAbsent(key, k -> new Image(Display.getCurrent(), 16, 16));
	}
}
