package com.braratra.library.utils.keys;

/*
 * action
 */
public interface ACKeys {

}
