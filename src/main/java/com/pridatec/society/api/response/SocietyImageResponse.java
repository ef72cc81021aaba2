/*
 * Holds the reply to an image request: the "Image" value plus its own message, status and
 * systemCode. It does not extend BaseResponse, so these are declared here with setters. It is
 * Serializable so it can be passed between components.
 */
package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocietyImageResponse implements Serializable{


  @SerializedName("Image")
    String Image;

    @SerializedName("message")
    String Message;
    /**
     * A primitive int, so a reply without "status" reads as 0 rather than null.
     */
    @SerializedName("status")
    int status;
    @SerializedName("systemCode")
    String systemCode;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getImage() {
        return Image;
    }

    /**
     * The text includes message, status and systemCode but not the Image field.
     */
    @Override
    public String toString() {
        return "BaseResponse{" +
                "Message='" + Message + '\'' +
                ", status=" + status +
                ", systemCode='" + systemCode + '\'' +
                '}';
    }
}
