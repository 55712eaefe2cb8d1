/*
 * Carries an order's activity details, insurance fee, total price and a list of ticket lines
 * between Android components as a Parcelable. writeToParcel flattens the fields into a Parcel in a
 * fixed order. The protected Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order. The nested TicketDataBean does the same for each ticket, through its own
 * CREATOR, inside the outer parcel. Order-level money amounts are strings, while each ticket's
 * price is a double.
 */
package com.torlelor.mycommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommitOrderBeanParcel implements Parcelable {

    public String activity_id;
    public String activity_image;
    public String activity_place;
    public String activity_title;
    public int activity_type;
    public String end_time;
    public String start_time;
    public String insuranceFee;
    public String insuranceCompany;
    public String totalPrice;
    /**
     * Written last as a typed list; a null list is stored as a length of -1 and comes back null,
     * and an empty list comes back as an empty ArrayList.
     */
    public List<TicketDataBean> mDataBeanList;

    public CommitOrderBeanParcel() {
    }


    /**
     * One ticket line with name, unit price, quantity and id; its parcel layout is string, double,
     * int, string.
     */
    public static class TicketDataBean implements Parcelable {

        public String ticketName;
        public double ticketPrice;
        public int ticketNumber;
        public String ticketId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ticketName);
            dest.writeDouble(this.ticketPrice);
            dest.writeInt(this.ticketNumber);
            dest.writeString(this.ticketId);
        }

        public TicketDataBean() {
        }

        /**
         * Reads the fields in the same order writeToParcel wrote them; changing either side alone
         * shifts every later read.
         */
        protected TicketDataBean(Parcel in) {
            this.ticketName = in.readString();
            this.ticketPrice = in.readDouble();
            this.ticketNumber = in.readInt();
            this.ticketId = in.readString();
        }

        public static final Creator<TicketDataBean> CREATOR = new Creator<TicketDataBean>() {
            @Override
            public TicketDataBean createFromParcel(Parcel source) {
                return new TicketDataBean(source);
            }

            @Override
            public TicketDataBean[] newArray(int size) {
                return new TicketDataBean[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence here must match the Parcel constructor one for one.
        dest.writeString(this.activity_id);
        dest.writeString(this.activity_image);
        dest.writeString(this.activity_place);
        dest.writeString(this.activity_title);
        dest.writeInt(this.activity_type);
        dest.writeString(this.end_time);
        dest.writeString(this.start_time);
        dest.writeString(this.insuranceFee);
        dest.writeString(this.insuranceCompany);
        dest.writeString(this.totalPrice);
        dest.writeTypedList(this.mDataBeanList);
    }

    protected CommitOrderBeanParcel(Parcel in) {
        this.activity_id = in.readString();
        this.activity_image = in.readString();
        this.activity_place = in.readString();
        this.activity_title = in.readString();
        this.activity_type = in.readInt();
        this.end_time = in.readString();
        this.start_time = in.readString();
        this.insuranceFee = in.readString();
        this.insuranceCompany = in.readString();
        this.totalPrice = in.readString();
        // Rebuilds each element with TicketDataBean.CREATOR, so the nested class's layout must
        // stay in step with what writeTypedList wrote.
        this.mDataBeanList = in.createTypedArrayList(TicketDataBean.CREATOR);
    }

    public static final Creator<CommitOrderBeanParcel> CREATOR = new Creator<CommitOrderBeanParcel>() {
        @Override
        public CommitOrderBeanParcel createFromParcel(Parcel source) {
            return new CommitOrderBeanParcel(source);
        }

        @Override
        public CommitOrderBeanParcel[] newArray(int size) {
            return new CommitOrderBeanParcel[size];
        }
    };
}
