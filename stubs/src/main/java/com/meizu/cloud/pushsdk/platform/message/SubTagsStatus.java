/*
 * Stand-in for the vendor's push SDK: the result of subscribing tags.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus extends BasicPushStatus {
}
