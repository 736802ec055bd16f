/*
 * Models a four-level region tree, from country to province to city to area, for reading and
 * picking regions. Each level returns its child list directly, so changes made through a getter
 * alter the tree itself. The nested levels are static, so each can be created on its own without
 * an enclosing AddressBean.
 */
package com.drametro.qppbox.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One country of the region tree in assets/address_file.json:
 * {id, provinces:[{id, name, citys:[{id, name, areas:[{id, name}]}]}]}. The country id is the one
 * CountryTwoActivity returns. Lists start empty, so a missing key reads as [].
 */
public class AddressBean {
    private String id;
    /**
     * The setter puts in the given list as it is, so passing null replaces the empty default with
     * null.
     */
    private List<ProvincesBean> provinces = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    public void setProvinces(List<ProvincesBean> provinces) {
        this.provinces = provinces;
    }

    public static class ProvincesBean {
        private String id;
        private String name;
        private List<CitysBean> citys = new ArrayList<>();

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
    }

    /**
     * This is a different class from CityListBean.CitysBean, which has parent_id and no areas, so
     * check the import when both are in use.
     */
    public static class CitysBean {
        private String id;
        private String name;
        private List<AreasBean> areas = new ArrayList<>();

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

        public List<AreasBean> getAreas() {
            return areas;
        }

        public void setAreas(List<AreasBean> areas) {
            this.areas = areas;
        }
    }

    /**
     * The leaf level holds only an id and a name, with no child list.
     */
    public static class AreasBean {
        private String id;
        private String name;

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
    }
}
