/*
 * Shared names plus the mutable redirecturl; PayPageClient ends payment when a loaded URL contains
 * it.
 */
package com.fentenix.h5.utils;

public class Constants {

	public final static String PLATFORMID = "h5_sdk";	
	public final static String PLATFORMID_ACID = "acid";
	public final static String SDK_FOLDER = "SDK";
	public final static String PLATFORMID_FOLDER = "."+PLATFORMID;
	
	public static String redirecturl = "";
	
}
