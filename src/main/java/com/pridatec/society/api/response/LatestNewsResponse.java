/*
 * Parses the LatestNews array into nested LatestNews items, each with a title, description, date,
 * society, image, type and end date. The keys inside use mixed case: title, description and date
 * are lower-case beside SocietyID, Image and Type, and each must match the reply exactly. Both
 * classes are Serializable, and all values remain Strings.
 */
package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LatestNewsResponse extends BaseResponse implements Serializable{
    @SerializedName("LatestNews")
    ArrayList<LatestNews> latestNewsList;

    public ArrayList<LatestNews> getLatestNewsList() {
        return latestNewsList;
    }

    public class LatestNews implements Serializable {
        @SerializedName("title")
        private String title;
        @SerializedName("description")
        private String description;
        @SerializedName("date")
        private String date;
        @SerializedName("SocietyID")
        private String societyID;
        @SerializedName("Image")
        private String image;
        @SerializedName("Type")
        private String type;
        /**
         * Read from the JSON key eventEndDate but exposed as endDate through getEndDate.
         */
        @SerializedName("eventEndDate")
        private String endDate;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getDate() {
            return date;
        }

        public String getSocietyID() {
            return societyID;
        }

        public String getImage() {
            return image;
        }

        public String getType() {
            return type;
        }

        public String getEndDate() {
            return endDate;
        }
    }
}
