/*
 * Stand-in for the vendor's push SDK: the status of an unregistering, which the wallet's receiver is handed.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
}
