/*
 * Request body naming the album to delete, plus the acting user ID and token, serialised by Gson.
 */
package com.pridatec.society.api.request;

import com.google.gson.annotations.SerializedName;

public class DeleteAlbumReq {

    @SerializedName("AlbumID")
    String albumID;
    @SerializedName("UserID")
    String UserID;
    @SerializedName("Token")
    String Token;

    public DeleteAlbumReq(String albumID, String userID, String token) {
        this.albumID = albumID;
        UserID = userID;
        Token = token;
    }
}
