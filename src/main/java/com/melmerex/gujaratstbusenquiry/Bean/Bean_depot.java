/*
 * Holds a depot's name and contact number, set once by the constructor and only read through
 * getters.
 */
package com.melmerex.gujaratstbusenquiry.Bean;

public class Bean_depot {
    private String depotName,depotContact;

    public Bean_depot(String depotName, String depotContact) {
        this.depotName = depotName;
        this.depotContact = depotContact;
    }

    public String getDepotName() {
        return depotName;
    }

    public String getDepotContact() {
        return depotContact;
    }
}
