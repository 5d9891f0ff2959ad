package com.braneza.ecmobile.adapter;

/**
 * The banners' pager adapter, a type the home screen declares; the home screen shows the mobile
 * site instead.
 */
public class Bee_PageAdapter {
}
