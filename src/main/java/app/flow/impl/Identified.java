/*
 * Requires implementers to expose two strings: an identity and a name.
 */
package app.flow.impl;

public interface Identified {

    String getIdentity();
    String getName();
}
