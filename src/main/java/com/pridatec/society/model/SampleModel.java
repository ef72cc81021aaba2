/*
 * Pairs a key tag with a value, both fixed by the constructor; passing null replaces the empty
 * defaults.
 */
package com.pridatec.society.model;

public class SampleModel {

    private String keyTag="";
    private String keyValue="";

    public SampleModel(String keyTag, String keyValue) {
        this.keyTag = keyTag;
        this.keyValue = keyValue;
    }

    public String getKeyTag() {
        return keyTag;
    }

    public String getKeyValue() {
        return keyValue;
    }
}
