/*
 * Bean for one battery: its location, status text and life value, each nullable and set without
 * checks.
 */
package com.elbelio.hscs.focus.rip.rest.model.v1;

/**
 * Battery mounted on a BKMF.
 */
public class ComponentBat {

    private String location;

    private String status;

    /**
     * An Integer, so a life that is not reported stays null rather than 0.
     */
    private Integer life;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getLife() {
        return life;
    }

    public void setLife(Integer life) {
        this.life = life;
    }
}
