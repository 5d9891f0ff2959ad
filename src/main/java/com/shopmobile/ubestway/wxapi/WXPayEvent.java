package com.shopmobile.ubestway.wxapi;

/**
 * WeChat's pay result, posted on the event bus: 0 paid, -2 cancelled, other codes failed.
 */
public class WXPayEvent {
	private int errCode;

	public WXPayEvent(int errCode) {
		this.errCode = errCode;
	}

	public int getErrCode() {
		return errCode;
	}
}
