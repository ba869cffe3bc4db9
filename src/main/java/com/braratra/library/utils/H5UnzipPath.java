package com.braratra.library.utils;

/*
 * 文件解压
 */
public class H5UnzipPath {

}
