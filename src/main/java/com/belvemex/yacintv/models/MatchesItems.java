/*
 * MatchesItems holds one match as six strings: two team names, two flags, a date and a group. Each
 * setter stores its value as given, null included, and each getter returns it unchanged.
 */
package com.belvemex.yacintv.models;

public class MatchesItems {

    private String team_a, team_b, flag_a, flag_b, date, group;

    public String getTeam_a() {
        return team_a;
    }

    public void setTeam_a(String team_a) {
        this.team_a = team_a;
    }

    public String getTeam_b() {
        return team_b;
    }

    public void setTeam_b(String team_b) {
        this.team_b = team_b;
    }

    public String getFlag_a() {
        return flag_a;
    }

    public void setFlag_a(String flag_a) {
        this.flag_a = flag_a;
    }

    public String getFlag_b() {
        return flag_b;
    }

    public void setFlag_b(String flag_b) {
        this.flag_b = flag_b;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}
