/*
 * Final class with no fields or methods.
 */
package com.elterix.libcore.net.requestor;

public final class FileWrapper {

}
