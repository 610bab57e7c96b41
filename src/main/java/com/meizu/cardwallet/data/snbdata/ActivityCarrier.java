/*
 * Holds one public, mutable Activity reference in a Serializable wrapper; the field starts null.
 */
package com.meizu.cardwallet.data.snbdata;

import android.app.Activity;

import java.io.Serializable;

/**
 * 用于携带Activity引用的载体
 * 
 */
public class ActivityCarrier implements Serializable {
	
	private static final long serialVersionUID = 1L;
	public  Activity mActivity = null;
	

}
