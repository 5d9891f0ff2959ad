// Stand-in for the WeChat SDK: WeChat's answer; errCode 0 paid, -2 cancelled, other codes failed.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
	public int errCode;
}
