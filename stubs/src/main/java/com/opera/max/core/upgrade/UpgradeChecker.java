/*
 * Stand-in for the data-saving SDK's upgrade checker: the host app does its own upgrades, so it
 * checks nothing.
 */
package com.opera.max.core.upgrade;

public class UpgradeChecker {
    public UpgradeChecker() {
    }
}
