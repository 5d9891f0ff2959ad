package com.braneza.ecmobile.adapter;

/**
 * The home list's adapter, a type the home screen declares; the home screen shows the mobile
 * site instead.
 */
public class B0_IndexAdapter {
}
