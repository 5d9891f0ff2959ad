// Stand-in for Umeng's share SDK: the Facebook platform, a type the home screen declares.
package com.umeng.socialize.facebook.controller;

public class UMFacebookHandler {
}
