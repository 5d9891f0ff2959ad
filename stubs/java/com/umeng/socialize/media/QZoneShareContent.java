// Stand-in for Umeng's share SDK: share content for one platform.
package com.umeng.socialize.media;

import com.umeng.socialize.media.BaseShareContent;

public class QZoneShareContent extends BaseShareContent {
}
