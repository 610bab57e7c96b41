/*
 * Declares four plain command constants that carry no data.
 */
package com.meizu.syncsdk.protocol;

public enum ServiceCommand {

    UNBIND,

    START,

    STOP,

    RESTART

}
