/*
 * Stand-in for the data-saving SDK's tunnel kinds (NONE: no data-saving tunnel).
 */
package com.opera.max.core;

public enum TunnelType {
    NONE, TUNMAN
}
