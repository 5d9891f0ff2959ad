package com.braneza.ecmobile.protocol;

/**
 * A link target as clickUrlLinearLayout reads it: what to open (action, action_id), a page
 * address (url) and a text (description).
 */
public class PLAYER {
	public String action;
	public int action_id;
	public String url;
	public String description;
}
