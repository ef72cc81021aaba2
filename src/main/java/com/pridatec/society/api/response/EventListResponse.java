/*
 * Parses the EventDetails array into nested EventList records, each holding an event's title,
 * dates, description, image, society, creator, venue, donation and coordinates. Every field is a
 * String as sent, and the class does no conversion, so callers parse dates and coordinates before
 * use. Both classes implement Serializable, so a parsed list can be written with Java
 * serialization.
 */
package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EventListResponse extends BaseResponse implements Serializable{
    @SerializedName("EventDetails")
    ArrayList<EventList> eventLists;

    public ArrayList<EventList> getEventLists() {
        return eventLists;
    }

    public class EventList implements Serializable {
        @SerializedName("EventID")
        private String EventID;
        @SerializedName("EventTitle")
        private String EventTitle;
        @SerializedName("EventDate")
        private String EventDate;
        /**
         * EventEndDate is separate from EventDate. Both are raw strings, and no format is checked
         * here.
         */
        @SerializedName("EventEndDate")
        private String EventEndDate;
        @SerializedName("EventDescription")
        private String EventDescription;
        @SerializedName("Image")
        private String Image;
        @SerializedName("SocietyID")
        private String SocietyID;
        @SerializedName("CreatedBy")
        private String createdBy;
        @SerializedName("Venue")
        private String venue;
        @SerializedName("Donation")
        private String donation;

        /**
         * Latitude and Longitude stay as text. To use them as numbers, convert each with
         * Double.parseDouble, so "18.52" becomes 18.52, after handling null or empty values.
         */
        @SerializedName("Latitude")
        private String Latitude;

        @SerializedName("Longitude")
        private String Longitude;

        public String getCreatedBy() {
            return createdBy;
        }

        public String getEventID() {
            return EventID;
        }

        public String getEventTitle() {
            return EventTitle;
        }

        public String getEventDate() {
            return EventDate;
        }

        public String getEventDescription() {
            return EventDescription;
        }

        public String getImage() {
            return Image;
        }

        public String getSocietyID() {
            return SocietyID;
        }

        public String getEventEndDate() {
            return EventEndDate;
        }

        public String getVenue() {
            return venue;
        }

        public String getDonation() {
            return donation;
        }

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }
    }
}
