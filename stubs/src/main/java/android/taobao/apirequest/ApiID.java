/*
 * Stand-in for the Taobao mtop request SDK: the handle of one request, used to cancel it.
 */
package android.taobao.apirequest;

public class ApiID {

    volatile boolean cancelled;
}
