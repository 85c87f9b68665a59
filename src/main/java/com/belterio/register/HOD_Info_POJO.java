/*
 * Holds one record as twelve String fields, each read and written through a plain getter and
 * setter with no validation, conversion or defaults, so any field never set reads as null.
 */
package com.belterio.register;

public class HOD_Info_POJO {

    /**
     * The fields are package-private, so other classes in com.belterio.register can read or assign
     * them directly without going through the accessors.
     */
    String prabhatno;
    String colony;
    String headname;
    String jaat;
    String home;
    String nal;
    /**
     * bday is plain text; nothing here parses it or checks its format.
     */
    String bday;
    String study;
    String work;
    String vote;
    String blood;
    /**
     * mob is kept as text, so whatever string is set comes back unchanged.
     */
    String mob;

    public String getPrabhatno() {
        return prabhatno;
    }

    /**
     * Each setter overwrites the stored value as given, including null or an empty string, without
     * comparing it to the old value.
     */
    public void setPrabhatno(String prabhatno) {
        this.prabhatno = prabhatno;
    }

    public String getColony() {
        return colony;
    }

    public void setColony(String colony) {
        this.colony = colony;
    }

    public String getHeadname() {
        return headname;
    }

    public void setHeadname(String headname) {
        this.headname = headname;
    }

    public String getJaat() {
        return jaat;
    }

    public void setJaat(String jaat) {
        this.jaat = jaat;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getNal() {
        return nal;
    }

    public void setNal(String nal) {
        this.nal = nal;
    }

    public String getBday() {
        return bday;
    }

    public void setBday(String bday) {
        this.bday = bday;
    }

    public String getStudy() {
        return study;
    }

    public void setStudy(String study) {
        this.study = study;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }
}
