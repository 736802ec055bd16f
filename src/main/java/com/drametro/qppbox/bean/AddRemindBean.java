/*
 * Holds one reminder's route, time window, email and on/off flag as plain strings, with getters
 * and setters only. Each city is an id plus a display name that must be kept in step. Fields are
 * null until set.
 */
package com.drametro.qppbox.bean;

/**
 * The user's saved box reminder from common/getPserson_boxremind. The keys are the ones
 * common/addbox_remind is posted with; is_open is "y" or "n".
 */
public class AddRemindBean {
    /**
     * The id and name for each end of the route are set separately, so changing a city means
     * setting both.
     */
    private String leave_city_id;
    private String leave_city_name;
    private String arrive_city_id;
    private String arrive_city_name;
    /**
     * start_time and end_time are kept unparsed, and no order between them is checked here.
     */
    private String start_time;
    private String end_time;
    private String email;
    /**
     * Only the exact strings carry meaning. The value stays null when it was never set.
     */
    private String is_open;

    public String getLeave_city_id() {
        return leave_city_id;
    }

    public void setLeave_city_id(String leave_city_id) {
        this.leave_city_id = leave_city_id;
    }

    public String getLeave_city_name() {
        return leave_city_name;
    }

    public void setLeave_city_name(String leave_city_name) {
        this.leave_city_name = leave_city_name;
    }

    public String getArrive_city_id() {
        return arrive_city_id;
    }

    public void setArrive_city_id(String arrive_city_id) {
        this.arrive_city_id = arrive_city_id;
    }

    public String getArrive_city_name() {
        return arrive_city_name;
    }

    public void setArrive_city_name(String arrive_city_name) {
        this.arrive_city_name = arrive_city_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }
}
