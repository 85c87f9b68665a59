/*
 * Holds one record as seven String fields, each with a plain getter and setter and no checks, so
 * unset fields read as null. CustomAdapter reads only iname from it when filling a row.
 */
package com.belterio.register;

public class IterName_Info {

    /**
     * Package-private fields let code in this package set values without the setters.
     */
    String iname;
    String ibday;
    String istudy;
    String iwork;
    String ivote;
    String iblood;
    String imob;

    /**
     * This is the value CustomAdapter shows in each row; it stays null until setIname is called.
     */
    public String getIname() {
        return iname;
    }

    public void setIname(String iname) {
        this.iname = iname;
    }

    public String getIbday() {
        return ibday;
    }

    public void setIbday(String ibday) {
        this.ibday = ibday;
    }

    public String getIstudy() {
        return istudy;
    }

    public void setIstudy(String istudy) {
        this.istudy = istudy;
    }

    public String getIwork() {
        return iwork;
    }

    public void setIwork(String iwork) {
        this.iwork = iwork;
    }

    public String getIvote() {
        return ivote;
    }

    public void setIvote(String ivote) {
        this.ivote = ivote;
    }

    public String getIblood() {
        return iblood;
    }

    public void setIblood(String iblood) {
        this.iblood = iblood;
    }

    public String getImob() {
        return imob;
    }

    public void setImob(String imob) {
        this.imob = imob;
    }
}
