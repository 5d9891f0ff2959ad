// Stand-in for Umeng's shake-to-share service, a type the home screen declares.
package com.umeng.socialize.sensor.controller;

public class UMShakeService {
}
