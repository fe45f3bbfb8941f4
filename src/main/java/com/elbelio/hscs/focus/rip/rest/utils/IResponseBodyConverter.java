/*
 * Generic one-method contract that converts an item of type T into a response value of type R.
 */
package com.elbelio.hscs.focus.rip.rest.utils;

public interface IResponseBodyConverter<T, R> {

    R convert(T item);
}
