/*
 * Picks a body parser from the affected resource type and the URL; only "resource-groups" with a
 * URL containing "actions" gets a ResourceGroupModifyParser, and every other case returns null.
 */
package com.elbelio.hscs.focus.rip.dmn.job.func.body;

import com.elbelio.hscs.focus.rip.dmn.job.func.body.resourceGroup.ResourceGroupModifyParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BodyParserFactory { 
	
	private static final String ACTIONS = "actions";
	private static final Pattern PATTERN = Pattern.compile(ACTIONS);

	public static BodyParser createInstance(String affectedResourceType, String url){
		BodyParser parser = null;
		// A null resource type makes this switch throw NullPointerException.
		switch(affectedResourceType){
		case "resource-groups":
			if(isAction(url)){
				parser = new ResourceGroupModifyParser();
			}
			break;
		default:
			break;
		}
		return parser;
	}
	
	/**
	 * find() matches "actions" anywhere in the URL, not just as a whole path segment.
	 */
	private static boolean isAction(String url){
		Matcher actions = PATTERN.matcher(url);
		if(actions.find()){
			return true;
		}
		return false;
	}
}
