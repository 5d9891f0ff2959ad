// Stand-in for Umeng's share SDK: the SMS share platform.
package com.umeng.socialize.sso;

public class SmsHandler extends UMSsoHandler {
}
