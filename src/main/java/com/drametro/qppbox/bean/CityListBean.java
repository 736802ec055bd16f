/*
 * Holds a two-level list, a country and then its cities, each with an id and a name, behind plain
 * getters and setters.
 */
package com.drametro.qppbox.bean;

import java.util.List;

/**
 * One country from box/get_lin_country/ with its cities. Each city's parent_id is the country's
 * id.
 */
public class CityListBean {
    private String id;
    private String name;
    /**
     * Unlike AddressBean's lists, this one has no default, so it is null when the data has no
     * citys key.
     */
    private List<CitysBean> citys;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CitysBean> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysBean> citys) {
        this.citys = citys;
    }

    public static class CitysBean {
        private String id;
        private String name;
        /**
         * Links a city back to its country by id, not by reference, so a city taken out of the
         * list still knows its country.
         */
        private String parent_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }
    }
}
