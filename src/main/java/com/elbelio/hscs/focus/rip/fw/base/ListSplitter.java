/*
 * Splits a list into consecutive chunks of at most size elements, each chunk a new ArrayList.
 */
package com.elbelio.hscs.focus.rip.fw.base;

import java.util.ArrayList;
import java.util.List;

/**
 * ListSplitterクラス
 *
 */
public class ListSplitter {
    private ListSplitter() {}
    
	 public static <E> List<List<E>> split(List<E> originList, int size) {
	    
	     List<List<E>> lists = new ArrayList<List<E>>();
   
	     //分割サイズが0以下の場合、分割せずに処理を抜ける
	     if (size <= 0) {
	         // A size of 0 or below returns the list itself as the only chunk, as does a null list
	         // or one no longer than size.
	         lists.add(originList);
	         return lists;
	     }
	     
	     if (originList == null || originList.size() <= size) {
	    	 lists.add(originList);
	         return lists;
	     }

	     int start = 0;
	     int end = 0;

	     do {
	         start = end;
	         // Example: 7 items with size 3 give chunks of 3, 3 and 1.
	         end = Math.min(start + size, originList.size());
	         lists.add(new ArrayList<E>(originList.subList(start, end)));
	     } while ( end < originList.size() );
	     
	     return lists;
    }
}
