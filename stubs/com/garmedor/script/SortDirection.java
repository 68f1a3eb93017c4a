// Stand-in for the host compare application: sort directions (this stand-in sorts nothing).
package com.garmedor.script;

/**
 * The direction in which the rows of a structure view are sorted.
 */
public enum SortDirection {
}
