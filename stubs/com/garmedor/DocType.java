// Stand-in for the host compare application: the kinds of compared documents.
package com.garmedor;

/**
 * The kind of a compared document.
 */
public enum DocType {
	TEXT, XML
}
