/*
 * TeamsItems holds a team's name and flag as strings, set and read unchanged.
 */
package com.belvemex.yacintv.models;

public class TeamsItems {

    private String name, flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
