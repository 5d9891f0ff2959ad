// Stand-in for Umeng's shake-to-share service: a plain service that does nothing.
package com.umeng.socialize.sensor.controller.impl;

import com.umeng.socialize.sensor.controller.UMShakeService;

public class UMShakeServiceFactory {
	public static UMShakeService getShakeService(String descriptor) {
		return new UMShakeService();
	}
}
