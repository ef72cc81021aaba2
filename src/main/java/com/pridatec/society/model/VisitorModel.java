/*
 * Holds one visitor record whose fields map to JSON keys through @SerializedName, so Gson can both
 * read and write it. A record can be built whole through the single constructor or changed one
 * field at a time through setters, and each getter returns the value last stored. All eighteen
 * values are Strings, so times, counts and IDs get no type checks.
 */
package com.pridatec.society.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets a record be passed whole through Java serialization, and since every field is
 * a String no field needs special handling.
 */
public class VisitorModel implements Serializable {

    @SerializedName("VisitorID")
    String visitorID;
    @SerializedName("SocietyID")
    String societyID;
    @SerializedName("Name")
    String name;
    @SerializedName("ContactNo")
    String contactNo;
    /**
     * The field keeps the key's upper-case spelling, but Gson matches by the annotation, so
     * renaming the field would not change the JSON key.
     */
    @SerializedName("VDID")
    String VDID;
    @SerializedName("FlatNo")
    String flatNo;
    @SerializedName("PersonToMeet")
    String personToMeet;
    @SerializedName("VehicleNo")
    String vehicleNo;
    @SerializedName("VehiclePhoto")
    String vehiclePhoto;
    /**
     * This value is text like every other field, so any numeric use must parse it first and cope
     * with null.
     */
    @SerializedName("VisitorsNo")
    String visitorsNo;
    @SerializedName("VisitPurpose")
    String visitPurpose;
    /**
     * Entry and out times are stored as whatever strings the JSON or caller supplied, and nothing
     * here orders them or checks that out follows entry.
     */
    @SerializedName("VisitorEntryTime")
    String visitorEntryTime;
    @SerializedName("VisitorOutTime")
    String visitorOutTime;
    @SerializedName("Signature")
    String signature;
    @SerializedName("CreatedBy")
    String createdBy;
    @SerializedName("CreatedDate")
    String createdDate;
    @SerializedName("UpdatedBy")
    String updatedBy;
    @SerializedName("UpdatedDate")
    String updatedDate;

    /**
     * Arguments come in the same order as the field declarations; all are Strings, so swapping two
     * still compiles and silently stores values under the wrong keys. Gson, finding no no-argument
     * constructor, fills instances without calling this one.
     */
    public VisitorModel(String visitorID, String societyID, String name, String contactNo, String VDID, String flatNo, String personToMeet, String vehicleNo, String vehiclePhoto, String visitorsNo, String visitPurpose, String visitorEntryTime, String visitorOutTime, String signature, String createdBy, String createdDate, String updatedBy, String updatedDate) {
        this.visitorID = visitorID;
        this.societyID = societyID;
        this.name = name;
        this.contactNo = contactNo;
        this.VDID = VDID;
        this.flatNo = flatNo;
        this.personToMeet = personToMeet;
        this.vehicleNo = vehicleNo;
        this.vehiclePhoto = vehiclePhoto;
        this.visitorsNo = visitorsNo;
        this.visitPurpose = visitPurpose;
        this.visitorEntryTime = visitorEntryTime;
        this.visitorOutTime = visitorOutTime;
        this.signature = signature;
        this.createdBy = createdBy;
        this.createdDate = createdDate;
        this.updatedBy = updatedBy;
        this.updatedDate = updatedDate;
    }

    public String getVisitorID() {
        return visitorID;
    }

    /**
     * Setters assign without validation, so a null stays null; by default Gson leaves null fields
     * out of its output, while empty strings are still written.
     */
    public void setVisitorID(String visitorID) {
        this.visitorID = visitorID;
    }

    public String getSocietyID() {
        return societyID;
    }

    public void setSocietyID(String societyID) {
        this.societyID = societyID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getVDID() {
        return VDID;
    }

    public void setVDID(String VDID) {
        this.VDID = VDID;
    }

    public String getFlatNo() {
        return flatNo;
    }

    public void setFlatNo(String flatNo) {
        this.flatNo = flatNo;
    }

    public String getPersonToMeet() {
        return personToMeet;
    }

    public void setPersonToMeet(String personToMeet) {
        this.personToMeet = personToMeet;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getVehiclePhoto() {
        return vehiclePhoto;
    }

    public void setVehiclePhoto(String vehiclePhoto) {
        this.vehiclePhoto = vehiclePhoto;
    }

    public String getVisitorsNo() {
        return visitorsNo;
    }

    public void setVisitorsNo(String visitorsNo) {
        this.visitorsNo = visitorsNo;
    }

    public String getVisitPurpose() {
        return visitPurpose;
    }

    public void setVisitPurpose(String visitPurpose) {
        this.visitPurpose = visitPurpose;
    }

    public String getVisitorEntryTime() {
        return visitorEntryTime;
    }

    public void setVisitorEntryTime(String visitorEntryTime) {
        this.visitorEntryTime = visitorEntryTime;
    }

    public String getVisitorOutTime() {
        return visitorOutTime;
    }

    public void setVisitorOutTime(String visitorOutTime) {
        this.visitorOutTime = visitorOutTime;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    /**
     * UpdatedBy and UpdatedDate are not filled in when other setters run, so the caller must set
     * them.
     */
    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
