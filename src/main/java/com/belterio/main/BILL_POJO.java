/*
 * Holds one string field, grahakname, behind a plain getter and setter.
 */
package com.belterio.main;

public class BILL_POJO {

	String grahakname;

	public String getGrahakname() {
		return grahakname;
	}

	public void setGrahakname(String grahakname) {
		this.grahakname = grahakname;
	}
}
