package com.galvirex.cloud.entity;

import java.util.List;

/**
 * Options of the cloud job form (/api/job/get_enum2): development directions, weekly work hour
 * groups, the company tax rate, and the deposit (intentAmount) a publish needs.
 */
public class CloudEngineerEntity {

    public String companyTaxRate;
    public int forceNeedInvoice;
    public double intentAmount;
    private List<BaseItem> directionsList;
    private List<WorkHourGroup> workHoursGroup;

    public List<BaseItem> getDirectionsList() {
        return directionsList;
    }

    public List<WorkHourGroup> getWorkHoursGroup() {
        return workHoursGroup;
    }

    /**
     * An option the pickers show by name.
     */
    public interface NameObject {
        String getName();
    }

    public static class BaseItem implements NameObject {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class WorkHourGroup implements NameObject {
        private int id;
        private String name;
        public int isDefault;

        public int getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
