/*
 * Holds one address as a Serializable bean so it can travel in an Intent or Bundle. It keeps a
 * string per address part, a formatted one-line address, latitude and longitude, a country id and
 * ISO code, and a save flag. Most string fields start as "" so their getters give blank text
 * rather than null until set, while edit_id, editName and countryId start as null. getId/setId and
 * getEdit_id/setEdit_id read and write the same field, and toString gives a one-line dump for
 * logging.
 */
package com.pridatec.society.model;

import java.io.Serializable;

/**
 * Serializable, and no field is transient, so Java serialization writes every field.
 */
public class Address implements Serializable {

    /**
     * Backs both accessor pairs, getId/setId and getEdit_id/setEdit_id, so a value set through one
     * pair is read through the other.
     */
    String edit_id;
    String editName;
    /**
     * Fields without a modifier are package-private, so classes in this package can set them
     * directly and bypass the setters.
     */
    String street_address = "";
    String route = "";
    String establishment = "";
    String country = "";
    /**
     * The five administrative levels and five sublocality levels are separate fields. Nothing here
     * fills one from another, so each must be set on its own.
     */
    String administrative_area_level_1 = "";
    String administrative_area_level_2 = "";
    String administrative_area_level_3 = "";
    String administrative_area_level_4 = "";
    String administrative_area_level_5 = "";
    String colloquial_area = "";
    String locality = "";
    String sublocality = "";
    String sublocality_level_1 = "";
    String sublocality_level_2 = "";
    String sublocality_level_3 = "";
    String sublocality_level_4 = "";
    String sublocality_level_5 = "";
    String neighborhood = "";
    String premise = "";
    String subpremise = "";
    String postal_code = "";
    /**
     * The full address line is kept apart from the parts and is not rebuilt from them when a part
     * changes.
     */
    String formatedAddress = "";
    /**
     * Private, unlike most fields, so only getStreet_number and setStreet_number reach it.
     */
    private String street_number = "";
    String postal_town = "";
    /**
     * Both coordinates are 0.0 until set, and the class keeps no flag to tell an unset position
     * from a real 0,0.
     */
    double lattitude;
    double longitude;
    /**
     * Starts as null, unlike countryISOCode which starts empty, so callers reading both must
     * handle each default.
     */
    String countryId;
    String countryISOCode = "";
    /**
     * Defaults to false; this class only stores the flag and attaches no behaviour to it.
     */
    private boolean savePermanent = false;


    /**
     * Same value as getEdit_id, since both read edit_id.
     */
    public String getId() {
        return edit_id;
    }

    /**
     * Writes the same field as setEdit_id, so whichever of the two is called later wins.
     */
    public void setId(String id) {
        this.edit_id = id;
    }

    public String getEdit_id() {
        return edit_id;
    }

    public void setEdit_id(String edit_id) {
        this.edit_id = edit_id;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getEditName() {
        return editName;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    /**
     * street_address is independent of street_number and route, and setting it leaves those parts
     * untouched.
     */
    public String getStreet_address() {
        return street_address;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    public String getRoute() {
        return route;
    }

    public String getEstablishment() {
        return establishment;
    }

    public void setEstablishment(String establishment) {
        this.establishment = establishment;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAdministrative_area_level_1() {
        return administrative_area_level_1;
    }

    public void setAdministrative_area_level_1(String administrative_area_level_1) {
        this.administrative_area_level_1 = administrative_area_level_1;
    }

    public String getAdministrative_area_level_2() {
        return administrative_area_level_2;
    }

    public void setAdministrative_area_level_2(String administrative_area_level_2) {
        this.administrative_area_level_2 = administrative_area_level_2;
    }

    public String getAdministrative_area_level_3() {
        return administrative_area_level_3;
    }

    public void setAdministrative_area_level_3(String administrative_area_level_3) {
        this.administrative_area_level_3 = administrative_area_level_3;
    }

    public String getAdministrative_area_level_4() {
        return administrative_area_level_4;
    }

    public void setAdministrative_area_level_4(String administrative_area_level_4) {
        this.administrative_area_level_4 = administrative_area_level_4;
    }

    public String getAdministrative_area_level_5() {
        return administrative_area_level_5;
    }

    public void setAdministrative_area_level_5(String administrative_area_level_5) {
        this.administrative_area_level_5 = administrative_area_level_5;
    }

    public String getColloquial_area() {
        return colloquial_area;
    }

    public void setColloquial_area(String colloquial_area) {
        this.colloquial_area = colloquial_area;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getSublocality() {
        return sublocality;
    }

    public void setSublocality(String sublocality) {
        this.sublocality = sublocality;
    }

    public String getSublocality_level_1() {
        return sublocality_level_1;
    }

    public void setSublocality_level_1(String sublocality_level_1) {
        this.sublocality_level_1 = sublocality_level_1;
    }

    public String getSublocality_level_2() {
        return sublocality_level_2;
    }

    public void setSublocality_level_2(String sublocality_level_2) {
        this.sublocality_level_2 = sublocality_level_2;
    }

    public String getSublocality_level_3() {
        return sublocality_level_3;
    }

    public void setSublocality_level_3(String sublocality_level_3) {
        this.sublocality_level_3 = sublocality_level_3;
    }

    public String getSublocality_level_4() {
        return sublocality_level_4;
    }

    public void setSublocality_level_4(String sublocality_level_4) {
        this.sublocality_level_4 = sublocality_level_4;
    }

    public String getSublocality_level_5() {
        return sublocality_level_5;
    }

    public void setSublocality_level_5(String sublocality_level_5) {
        this.sublocality_level_5 = sublocality_level_5;
    }

    public String getNeighborhood() {
        return neighborhood;
    }

    public void setNeighborhood(String neighborhood) {
        this.neighborhood = neighborhood;
    }

    public String getPremise() {
        return premise;
    }

    public void setPremise(String premise) {
        this.premise = premise;
    }

    public String getSubpremise() {
        return subpremise;
    }

    public void setSubpremise(String subpremise) {
        this.subpremise = subpremise;
    }

    /**
     * Postal code is a string, so leading zeros and letters survive exactly as given.
     */
    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getFormatedAddress() {
        return formatedAddress;
    }

    public void setFormatedAddress(String formatedAddress) {
        this.formatedAddress = formatedAddress;
    }

    public double getLattitude() {
        return lattitude;
    }

    public void setLattitude(double lattitude) {
        this.lattitude = lattitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isSavePermanent() {
        return savePermanent;
    }

    public void setSavePermanent(boolean savePermanent) {
        this.savePermanent = savePermanent;
    }

    public String getStreet_number() {
        return street_number;
    }

    public void setStreet_number(String street_number) {
        this.street_number = street_number;
    }

    public String getPostal_town() {
        return postal_town;
    }

    public void setPostal_town(String postal_town) {
        this.postal_town = postal_town;
    }

    /**
     * countryISOCode, like street_number, postal_town and establishment, is left out of toString,
     * so it never appears in logged output.
     */
    public void setCountryISOCode(String countryISOCode) {
        this.countryISOCode = countryISOCode;
    }

    public String getCountryISOCode() {
        return countryISOCode;
    }

    /**
     * Strings are quoted, while numbers and the flag are bare. A fresh Address prints
     * edit_id='null', route='' and lattitude=0.0.
     */
    @Override
    public String toString() {
        return "Address{" +
                "edit_id='" + edit_id + '\'' +
                ", editName='" + editName + '\'' +
                ", formatedAddress='" + formatedAddress + '\'' +
                ", street_address='" + street_address + '\'' +
                ", route='" + route + '\'' +
                ", country='" + country + '\'' +
                ", administrative_area_level_1='" + administrative_area_level_1 + '\'' +
                ", administrative_area_level_2='" + administrative_area_level_2 + '\'' +
                ", administrative_area_level_3='" + administrative_area_level_3 + '\'' +
                ", administrative_area_level_4='" + administrative_area_level_4 + '\'' +
                ", administrative_area_level_5='" + administrative_area_level_5 + '\'' +
                ", colloquial_area='" + colloquial_area + '\'' +
                ", locality='" + locality + '\'' +
                ", sublocality='" + sublocality + '\'' +
                ", sublocality_level_1='" + sublocality_level_1 + '\'' +
                ", sublocality_level_2='" + sublocality_level_2 + '\'' +
                ", sublocality_level_3='" + sublocality_level_3 + '\'' +
                ", sublocality_level_4='" + sublocality_level_4 + '\'' +
                ", sublocality_level_5='" + sublocality_level_5 + '\'' +
                ", neighborhood='" + neighborhood + '\'' +
                ", premise='" + premise + '\'' +
                ", subpremise='" + subpremise + '\'' +
                ", postal_code='" + postal_code + '\'' +
                ", lattitude=" + lattitude +
                ", longitude=" + longitude +
                ", countryId='" + countryId + '\'' +
                ", savePermanent=" + savePermanent +
                '}';
    }
}
