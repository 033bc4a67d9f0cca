package com.nortalin.tool.housecalc.bean;

/**
 * The city and district chosen on the pick screens, posted on the EventBus.
 */
public class EventSelectCityMsg {
    private final String city;
    private final String county;

    public EventSelectCityMsg(String city, String county) {
        this.city = city;
        this.county = county;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }
}
