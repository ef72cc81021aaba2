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

    @Override
    public String toString() {
        return "BaseResponse{" +
                "Message='" + Message + '\'' +
                ", status=" + status +
                ", systemCode='" + systemCode + '\'' +
                '}';
    }
}
