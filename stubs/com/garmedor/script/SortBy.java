// Stand-in for the host compare application: sort keys (this stand-in sorts nothing).
package com.garmedor.script;

/**
 * What the rows of a structure view are sorted by.
 */
public enum SortBy {
}
