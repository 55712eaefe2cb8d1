/*
 * A Parcelable carrier for an activity order with place, descriptions, coordinates, issuer and
 * answer ids, number bounds, a time window and ticket lines. writeToParcel writes every field in
 * one fixed sequence. The protected Parcel constructor, called by CREATOR, reads them back in the
 * same sequence. The nested TicketDataBean repeats this pattern per ticket. Coordinates are
 * strings, and each ticket carries two separate double prices.
 */
package com.torlelor.mycommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GrabOrderBeanParcel implements Parcelable {

    public String ids;
    public String activity_image;
    public String activity_place;
    public String activity_title;
    public int activity_type;
    public String activity_detail;
    public String activity_park_detail;
    public String end_time;
    public String start_time;
    /**
     * Declared before lat and the later fields but written and read after all of them, so the
     * parcel order, not the declaration order, is what must stay in sync.
     */
    public List<TicketDataBean> mDataBeanList;

    public String lat;
    public String lng;
    public String issuer_id;
    public String answer_id;
    public int height_number;
    public int lowest_number;
    public String category_id;
    public String startting_time;
    public String closing_time;

    public GrabOrderBeanParcel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are interleaved; a new field must go in the same position here and in
        // the Parcel constructor.
        dest.writeString(this.ids);
        dest.writeString(this.activity_image);
        dest.writeString(this.activity_place);
        dest.writeString(this.activity_title);
        dest.writeInt(this.activity_type);
        dest.writeString(this.activity_detail);
        dest.writeString(this.activity_park_detail);
        dest.writeString(this.end_time);
        dest.writeString(this.start_time);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.issuer_id);
        dest.writeString(this.answer_id);
        dest.writeInt(this.height_number);
        dest.writeInt(this.lowest_number);
        dest.writeString(this.category_id);
        dest.writeString(this.startting_time);
        dest.writeString(this.closing_time);
        // The typed list goes last; a null list is written as -1 and read back as null.
        dest.writeTypedList(this.mDataBeanList);
    }

    protected GrabOrderBeanParcel(Parcel in) {
        this.ids = in.readString();
        this.activity_image = in.readString();
        this.activity_place = in.readString();
        this.activity_title = in.readString();
        this.activity_type = in.readInt();
        this.activity_detail = in.readString();
        this.activity_park_detail = in.readString();
        this.end_time = in.readString();
        this.start_time = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.issuer_id = in.readString();
        this.answer_id = in.readString();
        this.height_number = in.readInt();
        this.lowest_number = in.readInt();
        this.category_id = in.readString();
        this.startting_time = in.readString();
        this.closing_time = in.readString();
        // This resolves to this class's own nested TicketDataBean.CREATOR, not the one in
        // CommitOrderBeanParcel, whose layout differs.
        this.mDataBeanList = in.createTypedArrayList(TicketDataBean.CREATOR);
    }

    public static final Creator<GrabOrderBeanParcel> CREATOR = new Creator<GrabOrderBeanParcel>() {
        @Override
        public GrabOrderBeanParcel createFromParcel(Parcel source) {
            return new GrabOrderBeanParcel(source);
        }

        @Override
        public GrabOrderBeanParcel[] newArray(int size) {
            return new GrabOrderBeanParcel[size];
        }
    };

    /**
     * Each ticket is parceled as string, double, int, double, string, with the answer price before
     * the issuer price. Both prices are doubles, so swapping them on one side only would exchange
     * the values without any error.
     */
    public static class TicketDataBean implements Parcelable {

        public String ticket_name;
        public double ticket_answer_price;
        public int ticket_number;
        public double ticket_issuer_price;
        public String ticketId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.ticket_name);
            dest.writeDouble(this.ticket_answer_price);
            dest.writeInt(this.ticket_number);
            dest.writeDouble(this.ticket_issuer_price);
            dest.writeString(this.ticketId);
        }

        public TicketDataBean() {
        }

        /**
         * Reads in the write order of writeToParcel above.
         */
        protected TicketDataBean(Parcel in) {
            this.ticket_name = in.readString();
            this.ticket_answer_price = in.readDouble();
            this.ticket_number = in.readInt();
            this.ticket_issuer_price = in.readDouble();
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
}
