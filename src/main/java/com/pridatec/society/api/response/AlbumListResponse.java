/*
 * Wraps the album list the server sends under AlbumDetails, and getData returns it, or null if
 * that key is absent.
 */
package com.pridatec.society.api.response;

import com.pridatec.society.model.AlbumModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AlbumListResponse extends BaseResponse {
    @SerializedName("AlbumDetails")
    private ArrayList<AlbumModel> data;

    public ArrayList<AlbumModel> getData() {
        return data;
    }
}
