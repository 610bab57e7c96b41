/*
 * Stand-in for the data-saving SDK's update profile JSON keys; the constant's name is the key.
 */
package com.opera.max.core.upgrade;

enum UpdateKey {
    description, notification, updateTitle, showCancel, allowUpgrade, pingInterval, url, versionCode, apkMd5
}
