package com.elbelio.hscs.focus.rip.fw.base;

/**
 * Two values kept together.
 * @param <T1> type of the first value
 * @param <T2> type of the second value
 */
public class Pair<T1, T2> {

	private final T1 first;
	private final T2 second;

	/**
	 * No null check is made, so either value may be null and toString then shows it as "null".
	 */
	public Pair(T1 first, T2 second) {
		this.first = first;
		this.second = second;
	}

	public T1 getFirst() {
		return first;
	}

	public T2 getSecond() {
		return second;
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
