/*
 * Static helpers that split an LDEV query's comma-separated detail info type. They test it either
 * for one given name or for repeated names.
 */
package com.elbelio.hscs.focus.rip.rest.handler.ldev;

import com.elbelio.hscs.focus.rip.rest.query.v1.LdevQueryModel;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class LdevQueryUtility {
	
	/**
	 * Matches whole entries case-insensitively without trimming, so "A, B" does not match "B"
	 * because the entry is " B". A null query or an empty type gives false.
	 */
	public static boolean checkIncludeDetailInfo(LdevQueryModel query, String detailInfoName){
		if(query == null){
			return false;
		}
		if(query.getDetailInfoType() == null || query.getDetailInfoType().isEmpty()){
			return false;
		}
		String[] infos = query.getDetailInfoType().split(",");
		for(String info: infos){
			if(info.equalsIgnoreCase(detailInfoName)){
				return true;
			}
		}
		return false;
	}
	
    /**
     * The ordered set ignores case, so "A,a" gives a list of size 2 but a set of size 1, and the
     * result is true.
     */
    public static boolean checkIsDupulicated(LdevQueryModel query) {
		if(query == null){
			return false;
		}
		if(query.getDetailInfoType() == null || query.getDetailInfoType().isEmpty()){
			return false;
		}
		List<String> querys = Arrays.asList(query.getDetailInfoType().split(","));
		Set<String> set = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
        set.addAll(querys);
        if(querys.size() != set.size()){
        	return true;
        }
        return false;
    }

}
