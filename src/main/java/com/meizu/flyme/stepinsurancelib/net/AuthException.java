/*
 * Checked exception HttpRequest throws when the server answers 401.
 */
package com.meizu.flyme.stepinsurancelib.net;

public class AuthException extends Exception {
}
