package com.braneza.ecmobile.model;

/**
 * The home screen's data model field; the home screen shows the mobile site instead.
 */
public class HomeModel {
}
