package com.elbelio.hscs.focus.rip.fw.db.base;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * List that converts string elements to lowercase automatically.
 *
 * @param <E>  element type
 */
public class LowerCaseList<E> extends ArrayList<E> {

	/*
	 * (non-Javadoc)
	 * @see java.util.ArrayList#add(java.lang.Object)
	 */
	@Override
    public boolean add(E e) {
    	// Only String elements are lower-cased, and null is added as null.
    	if (e instanceof String) {
    		// addAll and constructor arguments bypass these overrides and keep their case.
    		return super.add((E) StringUtils.lowerCase((String) e));
    	}
    	return super.add(e);
    }

	/*
	 * (non-Javadoc)
	 * @see java.util.ArrayList#add(int, java.lang.Object)
	 */
	@Override
    public void add(int index, E e) {
    	if (e instanceof String) {
    		super.add(index, (E) StringUtils.lowerCase((String) e));
    	}
    	else {
    		super.add(index, e);
    	}
    }

	/*
	 * (non-Javadoc)
	 * @see java.util.ArrayList#set(int, java.lang.Object)
	 */
	@Override
    public E set(int index, E e) {
    	if (e instanceof String) {
    		// The returned previous element is whatever was stored, already lower-cased if it was
    		// a String.
    		return super.set(index, (E) StringUtils.lowerCase((String) e));
    	}
    	return super.set(index, e);
    }
}
