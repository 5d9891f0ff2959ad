// Stand-in for the WeChat SDK: a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public class BaseReq {
}
