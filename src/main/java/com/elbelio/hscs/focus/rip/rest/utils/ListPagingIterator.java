/*
 * Iterates over a private copy of a list in pages of up to count elements, removing each page from
 * the copy; e.g. five items with count 2 give pages of 2, 2 and 1, after which hasNext is false.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListPagingIterator<T> implements Iterator<List<T>> {
	private List<T> list;
	private int count;

	public ListPagingIterator(List<T> list, int count) {
		// 引数listそのものに対して削除をかけるため、リスト自体はコピーする
		this.list = new ArrayList<T>(list);
		this.count = count;
	}

	@Override
	public boolean hasNext() {
		return !this.list.isEmpty();
	}

	@Override
	public List<T> next() {
		List<T> ret = new ArrayList<T>();
		int loop = 0;
		Iterator<T> it = this.list.iterator();
		while (it.hasNext() && loop < this.count) {
			loop++;
			ret.add(it.next());
			it.remove();
		}
		return ret;
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
