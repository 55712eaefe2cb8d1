/*
 * Holds one map address entry with a location string, a first-entry flag, a snippet and a title.
 * Each field has a getter and a setter, and toString prints all four for logging or debugging.
 */
package com.torlelor.mycommunity.bean;

public class MapAddressBean {

    public String loction;
    public boolean isFrist;
    public String snippet;
    public String title;

    public MapAddressBean(String loction, boolean isFrist, String snippet, String title) {
        this.loction = loction;
        this.isFrist = isFrist;
        this.snippet = snippet;
        this.title = title;
    }

    public String getLoction() {
        return loction;
    }

    /**
     * The boolean getter and setter are named isFrist and setFrist, after the field.
     */
    public boolean isFrist() {
        return isFrist;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getTitle() {
        return title;
    }

    public void setLoction(String loction) {
        this.loction = loction;
    }

    public void setFrist(boolean frist) {
        isFrist = frist;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Quotes the strings but not the flag; for example, ("x", true, "s", "t") gives
        // MapAddressBean{loction='x', isFrist=true, snippet='s', title='t'}, and a null field
        // prints as 'null'.
        return "MapAddressBean{" +
                "loction='" + loction + '\'' +
                ", isFrist=" + isFrist +
                ", snippet='" + snippet + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
