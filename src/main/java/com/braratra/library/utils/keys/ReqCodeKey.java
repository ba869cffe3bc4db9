package com.braratra.library.utils.keys;

/*
 * ResultCode
 */
public interface ReqCodeKey {

}
