// Stand-in for the host compare application: what a copy replaces.
package com.garmedor.interfaces;

/**
 * Marks what a copy between roles may replace.
 */
public interface IReplaceable {
}
