/*
 * Reads summary counts from the JSON object ReportDetails into the nested ReportDetail: admins,
 * complaints, family members, events, notices, tenants and families. Each count is a String as
 * sent, so callers convert it before doing arithmetic. Every count has a setter except the tenant
 * total, which is read-only.
 */
package com.pridatec.society.api.response;

import com.google.gson.annotations.SerializedName;

public class ReportResponse extends BaseResponse {
    /**
     * Null if the reply has no ReportDetails object, and setReportDetail can replace it.
     */
    @SerializedName("ReportDetails")
    ReportDetail reportDetail;


    public ReportDetail getReportDetail() {
        return reportDetail;
    }

    public void setReportDetail(ReportDetail reportDetail) {
        this.reportDetail = reportDetail;
    }

    public class ReportDetail {
        /**
         * Counts parse with Integer.parseInt, so "12" gives 12. A null or empty value throws
         * NumberFormatException, so guard each count before summing.
         */
        @SerializedName("TotalAdmins")
        String totalAdmin;
        @SerializedName("TotalComplaints")
        String totalComplaint;
        @SerializedName("TotalFamilyMembers")
        String totalFamilyMemeber;
        /**
         * Stored in totlaEvents and read with getTotlaEvents, while the JSON key is TotalEvents.
         */
        @SerializedName("TotalEvents")
        String totlaEvents;
        @SerializedName("TotalNotices")
        String totalNotice;
        @SerializedName("TotalTenants")
        String totalTenants;
        @SerializedName("TotalFamilies")
        String totalFamilies;

        /**
         * The getters and setters here read and write the package-private fields directly, with no
         * conversion or checks.
         */
        public String getTotalFamilies() {
            return totalFamilies;
        }

        public void setTotalFamilies(String totalFamilies) {
            this.totalFamilies = totalFamilies;
        }

        public String getTotalNotice() {
            return totalNotice;
        }

        public void setTotalNotice(String totalNotice) {
            this.totalNotice = totalNotice;
        }

        public String getTotlaEvents() {
            return totlaEvents;
        }

        public void setTotlaEvents(String totlaEvents) {
            this.totlaEvents = totlaEvents;
        }

        public String getTotalComplaint() {
            return totalComplaint;
        }

        public void setTotalComplaint(String totalComplaint) {
            this.totalComplaint = totalComplaint;
        }

        public String getTotalAdmin() {
            return totalAdmin;
        }

        public void setTotalAdmin(String totalAdmin) {
            this.totalAdmin = totalAdmin;
        }



        public String getTotalFamilyMemeber() {
            return totalFamilyMemeber;
        }

        public void setTotalFamilyMemeber(String totalFamilyMemeber) {
            this.totalFamilyMemeber = totalFamilyMemeber;
        }

        public String getTotalTenants() {
            return totalTenants;
        }
    }
}
