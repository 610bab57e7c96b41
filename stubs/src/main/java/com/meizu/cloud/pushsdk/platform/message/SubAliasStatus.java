/*
 * Stand-in for the vendor's push SDK: the result of subscribing an alias.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {
}
