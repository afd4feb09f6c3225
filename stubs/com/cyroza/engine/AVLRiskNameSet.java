// Stand-in for the antivirus engine SDK (com.cyroza.engine), which no registry serves: the
// verdict names of one scanned app.
package com.cyroza.engine;

public class AVLRiskNameSet {
    private final String appTypeName;
    private final String[] riskNames;
    private final String[] complaintNames;
    private final String[] riskLabels;

    public AVLRiskNameSet(String appTypeName, String[] riskNames, String[] complaintNames, String[] riskLabels) {
        this.appTypeName = appTypeName;
        this.riskNames = riskNames;
        this.complaintNames = complaintNames;
        this.riskLabels = riskLabels;
    }

    public String getAppTypeName() {
        return appTypeName;
    }

    public String[] getRiskNames() {
        return riskNames;
    }

    public String[] getComplaintNames() {
        return complaintNames;
    }

    public String[] getRiskLabels() {
        return riskLabels;
    }
}
