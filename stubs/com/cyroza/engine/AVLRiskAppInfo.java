// Stand-in for the antivirus engine SDK (com.cyroza.engine), which no registry serves: the scan
// result of one app.
package com.cyroza.engine;

public class AVLRiskAppInfo {
    private final String packageName;
    private final AVLRiskNameSet riskNameSet;

    public AVLRiskAppInfo(String packageName, AVLRiskNameSet riskNameSet) {
        this.packageName = packageName;
        this.riskNameSet = riskNameSet;
    }

    public String getPackageName() {
        return packageName;
    }

    public AVLRiskNameSet getRiskNameSet() {
        return riskNameSet;
    }
}
