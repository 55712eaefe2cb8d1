/*
 * Pairs two ClearEditText widget references with a ticket id through getters and setters, so input
 * rows can be matched to tickets.
 */
package com.torlelor.mycommunity.bean;

import com.torlelor.mylibrary.widget.ClearEditText;

public class EditTextBean {

    private ClearEditText editName;
    private ClearEditText editID;
    private String ticket_id;


    public EditTextBean(){

    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

    public ClearEditText getEditName() {
        return editName;
    }

    public void setEditName(ClearEditText editName) {
        this.editName = editName;
    }

    public ClearEditText getEditID() {
        return editID;
    }

    public void setEditID(ClearEditText editID) {
        this.editID = editID;
    }


    /**
     * Holds the same row as plain strings in place of widgets, with ticket_id appearing in both
     * classes.
     */
    public static class EditTextContent{
        public String u_card;
        public String name;
        public String ticket_id;

    }
}
