package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The keys every answer carries: status 1 is success, any other status comes with a message.
 */
public class BaseResponse implements Serializable {

    @SerializedName("message")
    String Message;
    @SerializedName("status")
    int status;

    public String getMessage() {
        return Message;
    }

    public int getStatus() {
        return status;
    }
}
