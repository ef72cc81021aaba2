package com.pridatec.society.utils;

import com.pridatec.society.model.Address;
import com.pridatec.society.model.GeoCoderResponse.AddressComponent;
import com.pridatec.society.model.GeoCoderResponse.GeoCoderResult;

import java.util.List;

/**
 * Copies the long names of geocoder address components into an Address, choosing the field by each
 * component's type string.
 */
public class GeoCoderDataParcer {

    /**
     * result, its component list and every component's type list must be non-null, or the for-each
     * loops throw. An empty component list returns an Address with only the formatted address set.
     */
    public Address parseGeoCoderResult(GeoCoderResult result){
        List<AddressComponent> addressComponents = result.getAddressComponents();
        Address address=new Address();
        address.setFormatedAddress(result.getFormattedAddress());

        // If two components carry the same type, the later one overwrites the field. A component
        // with several types fills every field it matches.
        for(AddressComponent addressComponent : addressComponents) {

            for(String addressType : addressComponent.getTypes()) {
                // Matching is exact and case-sensitive. Types with no case, such as "political",
                // are skipped, and a null type entry throws from the switch.
                switch (addressType) {
                    case "street_number":  // indicates the precise street number.
                        // Only the long name is stored, never the short name.
                        address.setStreet_number(addressComponent.getLongName());
                        break;
                    case "street_address": // indicates a precise street address.
                        address.setStreet_address(addressComponent.getLongName());
                        break;
                    case "route": // indicates a named route (such as "US 101").
                        address.setRoute(addressComponent.getLongName());
                        break;
                    case "establishment":
                        address.setEstablishment(addressComponent.getLongName());
                        break;
                    case "premise":
                        address.setPremise(addressComponent.getLongName());
                        break;
                    case "subpremise": // indicate first-order entity below a named location, usually a singular building within a collection of buildings with a common name.
                        address.setSubpremise(addressComponent.getLongName());
                        break;
                    case "neighborhood": // indicates a named neighborhood.
                        address.setNeighborhood(addressComponent.getLongName());
                        break;
                    case "sublocality": // indicates a first-order civil entity below the locality, such as a suburb.
                        address.setSublocality(addressComponent.getLongName());
                        break;
                    case "sublocality_level_1":
                        address.setSublocality_level_1(addressComponent.getLongName());
                        break;
                    case "sublocality_level_2":
                        address.setSublocality_level_2(addressComponent.getLongName());
                        break;
                    case "sublocality_level_3":
                        address.setSublocality_level_3(addressComponent.getLongName());
                        break;
                    case "sublocality_level_4":
                        address.setSublocality_level_4(addressComponent.getLongName());
                        break;
                    case "sublocality_level_5":
                        address.setSublocality_level_5(addressComponent.getLongName());
                        break;
                    case "locality": // indicates an incorporated city or town political entity.
                        address.setLocality(addressComponent.getLongName());
                        break;
                    case "colloquial_area": // an alternative name for an area.
                        address.setColloquial_area(addressComponent.getLongName());
                        break;
                    case "administrative_area_level_1": // indicates a first-order civil entity below the country level.
                        address.setAdministrative_area_level_1(addressComponent.getLongName());
                        break;
                    case "administrative_area_level_2":
                        address.setAdministrative_area_level_2(addressComponent.getLongName());
                        break;
                    case "administrative_area_level_3":
                        address.setAdministrative_area_level_3(addressComponent.getLongName());
                        break;
                    case "administrative_area_level_4":
                        address.setAdministrative_area_level_4(addressComponent.getLongName());
                        break;
                    case "administrative_area_level_5":
                        address.setAdministrative_area_level_5(addressComponent.getLongName());
                        break;
                    case "postal_code": // indicates a postal code as used to address postal mail within the country.
                        address.setPostal_code(addressComponent.getLongName());
                        break;
                    case "country": // indicates the national political entity, and is typically the highest order type returned by the Geocoder.
                        address.setCountry(addressComponent.getLongName());
                        break;
                }
            }
        }

        return address;
    }
}
