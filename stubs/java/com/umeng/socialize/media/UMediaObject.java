// Stand-in for Umeng's share SDK: what a share service can carry.
package com.umeng.socialize.media;

public interface UMediaObject {
}
