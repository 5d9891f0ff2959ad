// Stand-in for android-query's AjaxStatus (android-query's own HTTP needs Apache HttpClient,
// which Android 35 lacks): the HTTP code and message of a model's request.
package com.external.androidquery.callback;

public class AjaxStatus {
	private int code;
	private String message;

	public AjaxStatus(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
