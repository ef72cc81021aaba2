/*
 * Reads Token at the top level and the user's profile from the JSON object login. The profile is
 * parsed into the nested User with identity, type, image, status, society and address fields.
 */
package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {
  /**
   * This top-level token is separate from the User object and is null if the reply has no Token
   * key.
   */
  @SerializedName("Token")
  private String Token;

  /**
   * Null when the login key is missing, so check it before calling any User getter.
   */
  @SerializedName("login")
  private User user;

  public User getUser() {
    return user;
  }

  public String getToken() {
    return Token;
  }

  public class User {
    @SerializedName("UserID")
    private String UserID;
    @SerializedName("UserName")
    private String UserName;
    @SerializedName("Email")
    private String email;
    @SerializedName("UserType")
    private String UserType;
    @SerializedName("UserImage")
    private String UserImage;
    /**
     * Status is an int, so a missing key reads as 0, while every other field here is a String that
     * reads as null.
     */
    @SerializedName("Status")
    private int Status;
    @SerializedName("SocietyID")
    private String SocietyID;
    @SerializedName("SocietyName")
    private String SocietyName;
    /**
     * Package-private, unlike the other private fields, and exposed through getFirstName.
     */
    @SerializedName("FirstName")
    String firstName;
    @SerializedName("Address")
    private String Address;
    @SerializedName("City")
    private String city;
    @SerializedName("Pincode")
    private String pincode;
    @SerializedName("Image")
    private String Image;
    @SerializedName("optionsRadios")
    private String optionsRadios;

    public String getEmail() {
      return email;
    }

    public String getUserID() {
      return UserID;
    }

    public String getUserName() {
      return UserName;
    }

    public String getUserType() {
      return UserType;
    }

    public String getUserImage() {
      return UserImage;
    }

    public int getStatus() {
      return Status;
    }

    public String getSocietyID() {
      return SocietyID;
    }

    public String getFirstName() {
      return firstName;
    }

    public String getSocietyName() {
      return SocietyName;
    }

    public String getAddress() {
      return Address;
    }

    public String getCity() {
      return city;
    }

    public String getPincode() {
      return pincode;
    }

    public String getImage() {
      return Image;
    }

    public String getOptionsRadios() {
      return optionsRadios;
    }
  }
}
