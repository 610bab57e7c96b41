/*
 * Runnable posted by runScript that loads a javascript: URL into the handler's web view, which
 * runs the script in the current page.
 */
package com.velrodor.investmentadviser;

class ScriptRunTask implements Runnable {

	final DatePickerJsHandler handler;

	final String script;

	ScriptRunTask(DatePickerJsHandler handler, String script) {
		this.handler = handler;
		this.script = script;
	}


	public void run() {
		handler.getWebView().loadUrl(script);
	}
}
