/*
 * Carries one flat or property listing as read from JSON by Gson. Each field is bound to its JSON
 * key by @SerializedName and exposed through a getter only, so values come only from
 * deserialization. Areas, counts, prices and dates are all kept as strings, so callers parse them
 * before comparing or summing. Images is a list of strings, and any key absent from the JSON
 * leaves its field null.
 */
package com.pridatec.society.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FlatModel implements Serializable {

    /**
     * The JSON key in the annotation, not the Java name, fixes the mapping, so renaming a field
     * does not change what it reads.
     */
    @SerializedName("SRID")
    private String SRID;
    @SerializedName("SocietyID")
    private String societyID;
    @SerializedName("UserID")
    private String UserID;
    /**
     * Mapped from UserName alongside UserID; the two are separate keys and neither is derived from
     * the other here.
     */
    @SerializedName("UserName")
    private String userName;
    @SerializedName("MemberName")
    private String MemberName;
    @SerializedName("MemberType")
    private String MemberType;
    @SerializedName("MemberContactNo")
    private String MemberContactNo;
    @SerializedName("TypeOption")
    private String TypeOption;
    @SerializedName("PropertyType")
    private String PropertyType;
    /**
     * Area values are text, so parse them before any arithmetic or comparison.
     */
    @SerializedName("CoveredArea")
    private String CoveredArea;
    @SerializedName("CarpetArea")
    private String CarpetArea;
    @SerializedName("Bedroom")
    private String Bedroom;
    @SerializedName("Bathroom")
    private String Bathroom;
    @SerializedName("Balcony")
    private String Balcony;
    @SerializedName("Furnishing")
    private String Furnishing;
    /**
     * FloorNo and TotalFloors are separate strings; compare them only after parsing, because as
     * text "10" sorts before "9".
     */
    @SerializedName("FloorNo")
    private String FloorNo;
    @SerializedName("TotalFloors")
    private String TotalFloors;
    @SerializedName("CarParking")
    private String CarParking;
    @SerializedName("DirectionalFacing")
    private String DirectionalFacing;
    @SerializedName("OwnershipType")
    private String OwnershipType;
    @SerializedName("AvailabilityStatus")
    private String AvailabilityStatus;
    @SerializedName("AdditionalRooms")
    private String AdditionalRooms;
    /**
     * Rent, price, maintainance, deposit and token amounts are all strings, so "1000" + "500"
     * would join to "1000500". Convert them before summing.
     */
    @SerializedName("MonthlyRent")
    private String MonthlyRent;
    @SerializedName("PropertyAge")
    private String PropertyAge;
    @SerializedName("TotalPrice")
    private String TotalPrice;
    @SerializedName("Maintainance")
    private String Maintainance;
    @SerializedName("SecurityDeposit")
    private String SecurityDeposit;
    @SerializedName("TokenAmount")
    private String TokenAmount;
    /**
     * Status is free text from the JSON, and no values are checked here.
     */
    @SerializedName("Status")
    private String Status;
    @SerializedName("CreatedDate")
    private String CreatedDate;
    /**
     * Null, not an empty list, when the JSON has no Images key.
     */
    @SerializedName("Images")
    private ArrayList<String> Images;


    public String getSRID() {
        return SRID;
    }

    public String getSocietyID() {
        return societyID;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return userName;
    }

    public String getMemberName() {
        return MemberName;
    }

    public String getMemberType() {
        return MemberType;
    }

    public String getMemberContactNo() {
        return MemberContactNo;
    }

    public String getTypeOption() {
        return TypeOption;
    }

    public String getPropertyType() {
        return PropertyType;
    }

    public String getCoveredArea() {
        return CoveredArea;
    }

    public String getCarpetArea() {
        return CarpetArea;
    }

    public String getBedroom() {
        return Bedroom;
    }

    public String getBathroom() {
        return Bathroom;
    }

    public String getBalcony() {
        return Balcony;
    }

    public String getFurnishing() {
        return Furnishing;
    }

    public String getFloorNo() {
        return FloorNo;
    }

    public String getTotalFloors() {
        return TotalFloors;
    }

    public String getCarParking() {
        return CarParking;
    }

    public String getDirectionalFacing() {
        return DirectionalFacing;
    }

    public String getOwnershipType() {
        return OwnershipType;
    }

    public String getAvailabilityStatus() {
        return AvailabilityStatus;
    }

    public String getAdditionalRooms() {
        return AdditionalRooms;
    }

    public String getMonthlyRent() {
        return MonthlyRent;
    }

    public String getPropertyAge() {
        return PropertyAge;
    }

    public String getTotalPrice() {
        return TotalPrice;
    }

    public String getMaintainance() {
        return Maintainance;
    }

    public String getSecurityDeposit() {
        return SecurityDeposit;
    }

    public String getTokenAmount() {
        return TokenAmount;
    }

    public String getStatus() {
        return Status;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this model.
     */
    public ArrayList<String> getImages() {
        return Images;
    }
}
