/*
 * Holds content-page entries read from the JSON array cmsData. Each entry is parsed into a nested
 * CMSITEM with its content, slug, title, image, status and meta title.
 */
package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CMSResponse extends BaseResponse {
  @SerializedName("cmsData")
  private ArrayList<CMSITEM> data;

  public ArrayList<CMSITEM> getData() {
    return data;
  }

  public class CMSITEM implements Serializable {
    @SerializedName("CMSContent")
    private String CMSContent;
    @SerializedName("CMSSlug")
    private String CMSSlug;
    @SerializedName("CMSTitle")
    private String CMSTitle;
    @SerializedName("Image")
    private String Image;
    /**
     * This is the only non-String field. Because it is an int, a missing Status key reads as 0
     * rather than null.
     */
    @SerializedName("Status")
    private int Status;
    @SerializedName("MetaTitle")
    private String MetaTitle;
    /**
     * The JSON key CMSID maps to the lower-case field cmsId, which is read through getCmsId.
     */
    @SerializedName("CMSID")
    private String cmsId;


    public String getCmsId() {
      return cmsId;
    }

    public String getCMSTitle() {
      return CMSTitle;
    }

    public String getCMSSlug() {
      return CMSSlug;
    }

    public String getCMSContent() {
      return CMSContent;
    }

    public String getImage() {
      return Image;
    }

    public int getStatus() {
      return Status;
    }

    public String getMetaTitle() {
      return MetaTitle;
    }
  }
}
