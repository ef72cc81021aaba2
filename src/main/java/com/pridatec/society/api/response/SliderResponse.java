/*
 * Gson maps the response's "Images" array into a list of slide entries, each holding an id, an
 * image value and a status as raw strings; the list is read through getData.
 */
package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SliderResponse  extends  BaseResponse{
   @SerializedName("Images")
   private ArrayList<SlideObject> data;

    public ArrayList<SlideObject> getData() {
        return data;
    }

    /**
     * The class is non-static, so each entry keeps a reference to the response that holds it.
     * Every field stays null when its key is missing from the JSON.
     */
    public class SlideObject{
        @SerializedName("SIID")
        String SIID;
        @SerializedName("Image")
        String Image;
        @SerializedName("Status")
        String Status;



        public String getSIID() {
            return SIID;
        }

        public String getImage() {
            return Image;
        }

        public String getStatus() {
            return Status;
        }
    }
}
